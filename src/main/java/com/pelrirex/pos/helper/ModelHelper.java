/*
 * Builds ids scoped by a channels string in two forms: dot-joined (Fs) or with dots replaced by
 * underscores (Fb). It also converts models to and from JSON and maps through one lazily created
 * Jackson ObjectMapper, which reads Date fields with TimeStampCustomDeserializer. Features
 * switched by modelForMap and modelFromJson stay set on that shared mapper for every later call.
 * validate checks required BaseModel fields and throws unchecked on failure.
 */
package com.pelrirex.pos.helper;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.pelrirex.pos.model.BaseModel;
import com.pelrirex.pos.model.RTBaseModel;

import java.io.IOException;
import java.util.Date;
import java.util.Map;
import java.util.UUID;

public class ModelHelper {

    /**
     * Shared mapper, created by getObjectMapper on first use; its construction is not
     * synchronized.
     */
    private static ObjectMapper oMapper;

    /**
     * channels must be non-null. An empty id becomes a random UUID prefixed by the escaped
     * channels, so "a.b" gives "a_b_<uuid>". An existing id is prefixed only when it doesn't
     * already contain the escaped channels, so "x1" gives "a_b_x1" and "a_b_x1" is left as it is.
     */
    public static String formatIdFb(String id, String channels) {
        String newChannels = channels.replace(".", "_");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            if (!TextUtils.isEmpty(newChannels)) {
                id = String.format("%s_%s", newChannels, id);
            }
        } else {
            if (!TextUtils.isEmpty(escapeToFB(channels))) {
                if (!id.contains(newChannels)) {
                    id = String.format("%s_%s", escapeToFB(channels), id);
                }
            }
        }
        return id;
    }

    /**
     * Dot form of the same scheme. An existing id containing "corp" or "store" is left unchanged;
     * otherwise it gets the channels and a dot in front.
     */
    public static String formatIdFs(String id, String channels) {
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            if (!TextUtils.isEmpty(channels)) {
                id = String.format("%s.%s", channels, id);
            }
        } else {
            if (!TextUtils.isEmpty(channels) && !id.contains("corp") && !id.contains("store")) {
                id = String.format("%s.%s", channels, id);
            }
        }
        return id;
    }

    /**
     * Slashes are removed from id only, so payrollDate "P" with id "a/b" gives "P-ab".
     */
    public static String formatPayrollId(String id, String payrollDate) {
        return String.format("%s-%s", payrollDate, id.replace("/", ""));
    }

    public static String escapeToFB(String value) {
        return value.replace(".", "_");
    }

    /**
     * Strips every "channel." occurrence, then applies the Fb rules: "a.b.x1" with channel "a.b"
     * gives "x1" and then "a_b_x1". An id that was only the channel prefix ends up empty and is
     * replaced by a new UUID.
     */
    public static String convertFsToFb(String modelId, String channel) {
        String id = modelId.replace(channel + ".", "");//remove channel
        String channelId = channel.replace(".", "_");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            if (!TextUtils.isEmpty(channel)) {
                id = String.format("%s_%s", channelId, id);
            }
        } else {
            if (!TextUtils.isEmpty(channel)) {
                if (!id.contains(channelId)) {
                    id = String.format("%s_%s", channelId, id);
                }
            }
        }
        return id;
    }

    /**
     * Reverses escapeToFB only when the original had no underscores, since every underscore
     * becomes a dot.
     */
    public static String escapeToFS(String value) {
        return value.replace("_", ".");
    }

    /**
     * Unknown JSON properties are skipped, and unknown enum names become null instead of failing.
     * Conversion errors are not caught here.
     */
    public static <T> T modelForMap(Map<String, Object> data, Class<T> valueType) {
        ObjectMapper objectMapper = getObjectMapper();
        objectMapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
        objectMapper.enable(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_AS_NULL);
        return objectMapper.convertValue(data, valueType);
    }

    /**
     * Returns null when the JSON can't be read or bound, after printing the stack trace, so
     * callers must handle null.
     */
    public static <T> T modelFromJson(String jsonData, Class<T> valueType) {
        try {
            ObjectMapper objectMapper = getObjectMapper();
            objectMapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
            return objectMapper.readValue(jsonData, valueType);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * entity must be an RTBaseModel, otherwise the cast throws. Ids starting with "corp" only have
     * their dots escaped, and all others go through formatIdFb; the id is changed on the entity in
     * place.
     */
    public static <T> void formatModelFb(T entity, String channels) {
        RTBaseModel model = (RTBaseModel) entity;
        if (TextUtils.isEmpty(model.getId()) || !model.getId().startsWith("corp")) {
            model.setId(formatIdFb(model.getId(), channels));
        } else {
            model.setId(escapeToFB(model.getId()));
        }
    }

    public static String modelToJson(Object entity) {
        try {
            ObjectMapper objectMapper = getObjectMapper();
            return objectMapper.writeValueAsString(entity);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns a raw Map; null comes back both when conversion throws and when it yields nothing.
     */
    public static Map modelToMap(Object entity) {
        try {
            ObjectMapper objectMapper = getObjectMapper();
            Map mapObject = objectMapper.convertValue(entity, Map.class);
            if (mapObject != null) {
                return mapObject;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The Date deserializer expects JSON objects with seconds and nanoseconds fields; writing
     * Dates is left to Jackson's default.
     */
    private static ObjectMapper getObjectMapper() {
        if (oMapper == null) {
            oMapper = new ObjectMapper();
            SimpleModule module = new SimpleModule();
            module.addDeserializer(Date.class, new TimeStampCustomDeserializer());
            oMapper.registerModule(module);
        }
        return oMapper;
    }

    /**
     * Only BaseModel instances are checked, and any other object passes. An empty channels value
     * or a null or empty uid collection raises a checked Exception, which the catch rethrows
     * unchecked through sneakyThrow.
     */
    public static <T> void validate(T entity) {
        try {
            if (entity instanceof BaseModel) {
                BaseModel model = (BaseModel) entity;
                if (TextUtils.isEmpty(model.getChannels()))
                    throw new Exception("Channel not set");
                if (model.getUid() == null || model.getUid().size() == 0)
                    throw new Exception("UID not set");
            }
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
