/*
 * Jackson deserializer that reads a JSON object with numeric "seconds" and "nanoseconds" fields
 * and returns the matching Date through Firebase's Timestamp.
 */
package com.pelrirex.pos.helper;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.google.firebase.Timestamp;

import java.io.IOException;
import java.util.Date;

public class TimeStampCustomDeserializer extends StdDeserializer<Date> {

    public TimeStampCustomDeserializer() {
        this(null);
    }

    private TimeStampCustomDeserializer(Class<?> vc) {
        super(vc);
    }

    @Override
    public Date deserialize(
            JsonParser jsonParser,
            DeserializationContext deserializationContext) throws IOException {

        // Reads the whole object as a tree; a missing "seconds" or "nanoseconds" field gives null
        // here and fails on the asLong or asInt call below.
        JsonNode node = jsonParser.getCodec().readTree(jsonParser);
        JsonNode seconds = node.get("seconds");
        JsonNode nanoseconds = node.get("nanoseconds");
        // toDate keeps millisecond precision, so 10 seconds with 1,500,000 nanoseconds gives
        // 10,001 ms after the epoch.
        return new Timestamp(seconds.asLong(), nanoseconds.asInt()).toDate();
    }
}
