// Stand-in for the PAX POSLink SDK class com.pax.poslink.util.KillNullUtil (not in the first
// commit): replaces null String fields of a request by "" before it is packed.
package com.pax.poslink.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class KillNullUtil {

    public static void killNull(Object object) throws IllegalAccessException {
        if (object == null) {
            return;
        }
        for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getType() != String.class || Modifier.isStatic(field.getModifiers())
                        || Modifier.isFinal(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                if (field.get(object) == null) {
                    field.set(object, "");
                }
            }
        }
    }
}
