package com.pelrirex.pos.testsupport;

import com.pelrirex.pos.model.SubBaseEmptyModel;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Records as the back office stores them: every settings group embedded in a record (the model
 * classes under SubBaseEmptyModel: the company's salon settings, a profile's printer options, an
 * employee's salon settings, ...) is present, with the values a new group starts with. The fixture
 * then sets what the store needs.
 */
public final class Documents {
    private Documents() {
    }

    /** Fills each null settings-group field of the model, and of those groups, with a new group. */
    public static <T> T complete(T model) throws Exception {
        for (Class<?> type = model.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())
                        || !SubBaseEmptyModel.class.isAssignableFrom(field.getType())) {
                    continue;
                }
                field.setAccessible(true);
                if (field.get(model) == null) {
                    field.set(model, complete(field.getType().getDeclaredConstructor().newInstance()));
                }
            }
        }
        return model;
    }
}
