// Stand-in helper shared by the in-process Firestore and Realtime Database stand-ins (their SDKs are
// served by no registry here): turns model objects into the plain values the two stores keep
// (String, Boolean, Long, Double, Timestamp, List, Map) and plain values back into model objects.
// Properties are found by public getters/setters ("getX"/"isX"/"setX") and by fields that are public
// or carry @PropertyName; the key is the @PropertyName of the accessor or of the matching field.
// Enum constants are stored by the @PropertyName on the constant, else by name().
package com.google.firebase.standin;

import com.google.firebase.Timestamp;
import com.google.firebase.firestore.PropertyName;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ValueMapper {

    /** How dates are kept: Firestore keeps Timestamps, the Realtime Database epoch milliseconds. */
    public enum DateForm { TIMESTAMP, MILLIS }

    private static final int MAX_DEPTH = 500;
    private static final Map<Class<?>, Bean> BEANS = new ConcurrentHashMap<>();

    private ValueMapper() {
    }

    /** Model object, map, list or scalar to its plain stored form. */
    public static Object toPlain(Object value, DateForm dates) {
        return toPlain(value, dates, 0);
    }

    /** A model object or map to the plain map of a document. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> toPlainMap(Object value, DateForm dates) {
        Object plain = toPlain(value, dates, 0);
        if (!(plain instanceof Map)) {
            throw new IllegalArgumentException("Invalid data: a document must be a map or an object with properties, got " + value);
        }
        return (Map<String, Object>) plain;
    }

    private static Object toPlain(Object value, DateForm dates, int depth) {
        if (depth > MAX_DEPTH) {
            throw new IllegalArgumentException("Exceeded maximum depth of " + MAX_DEPTH + ", which likely indicates a self-referencing object");
        }
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        // A Character is stored as a one-letter String here. Firestore's mapper throws instead,
        // since Characters are not supported.
        if (value instanceof Character) {
            return value.toString();
        }
        // Float and BigDecimal become a Double here and any other Number a Long, so BigDecimal,
        // BigInteger, Short and Byte are all accepted. Firestore's mapper throws for number types
        // other than int, long, float and double.
        if (value instanceof Double || value instanceof Float || value instanceof BigDecimal) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof Date) {
            return dates == DateForm.TIMESTAMP ? new Timestamp((Date) value) : (Object) ((Date) value).getTime();
        }
        if (value instanceof Timestamp) {
            return dates == DateForm.TIMESTAMP ? value : (Object) ((Timestamp) value).toDate().getTime();
        }
        if (value instanceof Enum) {
            return enumKey((Enum<?>) value);
        }
        if (value instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                // Keys of any type are turned into Strings here, whereas Firestore's mapper throws
                // for a map whose keys are not Strings.
                out.put(String.valueOf(e.getKey()), toPlain(e.getValue(), dates, depth + 1));
            }
            return out;
        }
        // Any Collection, a Set included, is stored as a list here. Firestore's mapper serializes
        // only Lists and throws for other Collections.
        if (value instanceof Collection) {
            List<Object> out = new ArrayList<>();
            for (Object o : (Collection<?>) value) {
                out.add(toPlain(o, dates, depth + 1));
            }
            return out;
        }
        // Arrays are stored as lists here and read back into arrays by fromPlain. Firestore's
        // mapper throws for arrays in both directions.
        if (value.getClass().isArray()) {
            List<Object> out = new ArrayList<>();
            for (int i = 0, n = Array.getLength(value); i < n; i++) {
                out.add(toPlain(Array.get(value, i), dates, depth + 1));
            }
            return out;
        }
        if (isPassThrough(value)) {
            return value;
        }
        // An object with no readable properties becomes an empty map here, while Firestore's
        // mapper throws when it finds no properties to serialize.
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Accessor> e : bean(value.getClass()).getters.entrySet()) {
            out.put(e.getKey(), toPlain(e.getValue().get(value), dates, depth + 1));
        }
        return out;
    }

    /** Values the stores handle themselves (FieldValue sentinels). */
    private static boolean isPassThrough(Object value) {
        return value instanceof com.google.firebase.firestore.FieldValue;
    }

    private static String enumKey(Enum<?> constant) {
        try {
            Field f = constant.getDeclaringClass().getField(constant.name());
            PropertyName p = f.getAnnotation(PropertyName.class);
            if (p != null) {
                return p.value();
            }
        } catch (NoSuchFieldException ignored) {
        }
        return constant.name();
    }

    /** A copy of a plain value in which maps and lists are new containers. */
    @SuppressWarnings("unchecked")
    public static Object copyPlain(Object value) {
        if (value instanceof Map) {
            Map<String, Object> out = new HashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                out.put(e.getKey(), copyPlain(e.getValue()));
            }
            return out;
        }
        if (value instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object o : (List<Object>) value) {
                out.add(copyPlain(o));
            }
            return out;
        }
        return value;
    }

    /** Plain value to an instance of type (class, List<X>, Map<String, X>...). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> T fromPlain(Object value, Type type) {
        if (type instanceof WildcardType) {
            Type[] upper = ((WildcardType) type).getUpperBounds();
            return fromPlain(value, upper.length > 0 ? upper[0] : Object.class);
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) type;
            Class<?> raw = (Class<?>) p.getRawType();
            Type[] args = p.getActualTypeArguments();
            if (Collection.class.isAssignableFrom(raw)) {
                return (T) toCollection(value, raw, args[0]);
            }
            if (Map.class.isAssignableFrom(raw)) {
                return (T) toMap(value, raw, args[1]);
            }
            return (T) fromPlain(value, raw);
        }
        if (type instanceof GenericArrayType) {
            return (T) toArray(value, ((GenericArrayType) type).getGenericComponentType());
        }
        if (!(type instanceof Class)) {
            return (T) copyPlain(value);
        }
        Class<?> c = (Class<?>) type;
        if (value == null) {
            return null;
        }
        if (c == Object.class) {
            return (T) copyPlain(value);
        }
        // Any non-String value is turned into a String with String.valueOf here. Firestore's
        // mapper throws when a String property receives another type.
        if (c == String.class) {
            return (T) (value instanceof String ? value : String.valueOf(value));
        }
        if (c == Boolean.class || c == boolean.class) {
            if (value instanceof Boolean) {
                return (T) value;
            }
            throw new IllegalArgumentException("Failed to convert value of type " + value.getClass().getName() + " to boolean");
        }
        if (c.isPrimitive() || Number.class.isAssignableFrom(c)) {
            return (T) toNumber(value, c);
        }
        if (c == Date.class) {
            if (value instanceof Timestamp) {
                return (T) ((Timestamp) value).toDate();
            }
            if (value instanceof Number) {
                return (T) new Date(((Number) value).longValue());
            }
            throw new IllegalArgumentException("Failed to convert value of type " + value.getClass().getName() + " to Date");
        }
        if (c == Timestamp.class) {
            if (value instanceof Timestamp) {
                return (T) value;
            }
            if (value instanceof Number) {
                return (T) new Timestamp(new Date(((Number) value).longValue()));
            }
            throw new IllegalArgumentException("Failed to convert value of type " + value.getClass().getName() + " to Timestamp");
        }
        if (c.isEnum()) {
            String key = String.valueOf(value);
            for (Object constant : c.getEnumConstants()) {
                if (enumKey((Enum<?>) constant).equals(key)) {
                    return (T) constant;
                }
            }
            // A key that matches no constant gives null here, while Firestore's mapper throws.
            return null;
        }
        if (Collection.class.isAssignableFrom(c)) {
            return (T) toCollection(value, c, Object.class);
        }
        if (Map.class.isAssignableFrom(c)) {
            return (T) toMap(value, c, Object.class);
        }
        if (c.isArray()) {
            return (T) toArray(value, c.getComponentType());
        }
        if (!(value instanceof Map)) {
            throw new IllegalArgumentException("Failed to convert value of type " + value.getClass().getName() + " to " + c.getName());
        }
        Object bean = newInstance(c);
        Bean b = bean(c);
        for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
            Accessor setter = b.setters.get(e.getKey());
            // Keys with no setter or settable field are skipped silently here, while Firestore's
            // mapper logs a warning for each one.
            if (setter != null) {
                Object v = fromPlain(e.getValue(), setter.type);
                if (v != null || !rawClass(setter.type).isPrimitive()) {
                    setter.set(bean, v);
                }
            }
        }
        return (T) bean;
    }

    private static Class<?> rawClass(Type t) {
        if (t instanceof Class) {
            return (Class<?>) t;
        }
        if (t instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) t).getRawType();
        }
        return Object.class;
    }

    private static Object toNumber(Object value, Class<?> c) {
        if (!(value instanceof Number)) {
            throw new IllegalArgumentException("Failed to convert value of type " + value.getClass().getName() + " to " + c.getName());
        }
        Number n = (Number) value;
        // A value outside the int range is narrowed by intValue and so wraps or truncates here.
        // Firestore's mapper throws when the value does not fit a 32-bit int.
        if (c == int.class || c == Integer.class) return n.intValue();
        if (c == long.class || c == Long.class) return n.longValue();
        if (c == double.class || c == Double.class) return n.doubleValue();
        if (c == float.class || c == Float.class) return n.floatValue();
        if (c == short.class || c == Short.class) return n.shortValue();
        if (c == byte.class || c == Byte.class) return n.byteValue();
        if (c == BigDecimal.class) return BigDecimal.valueOf(n.doubleValue());
        if (c == BigInteger.class) return BigInteger.valueOf(n.longValue());
        return n;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Collection<Object> toCollection(Object value, Class<?> raw, Type element) {
        if (value == null) {
            return null;
        }
        Collection<Object> out;
        if (!raw.isInterface() && !Modifier.isAbstract(raw.getModifiers())) {
            out = (Collection<Object>) newInstance(raw);
        } else if (Set.class.isAssignableFrom(raw)) {
            out = new LinkedHashSet<>();
        } else {
            out = new ArrayList<>();
        }
        Collection<?> source = value instanceof Map ? ((Map<?, ?>) value).values() : (Collection<?>) value;
        for (Object o : source) {
            out.add(fromPlain(o, element));
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> toMap(Object value, Class<?> raw, Type valueType) {
        if (!(value instanceof Map)) {
            throw new IllegalArgumentException("Failed to convert value of type " + value.getClass().getName() + " to Map");
        }
        Map<String, Object> out = !raw.isInterface() && !Modifier.isAbstract(raw.getModifiers())
                ? (Map<String, Object>) newInstance(raw) : new HashMap<>();
        for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
            out.put(e.getKey(), fromPlain(e.getValue(), valueType));
        }
        return out;
    }

    private static Object toArray(Object value, Type component) {
        Collection<Object> items = toCollection(value, List.class, component);
        Object out = Array.newInstance(rawClass(component), items.size());
        int i = 0;
        for (Object o : items) {
            Array.set(out, i++, o);
        }
        return out;
    }

    private static Object newInstance(Class<?> c) {
        try {
            Constructor<?> ctor = c.getDeclaredConstructor();
            ctor.setAccessible(true);
            return ctor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Class " + c.getName() + " does not define a no-argument constructor", e);
        }
    }

    // ---- property discovery ----

    private static Bean bean(Class<?> c) {
        Bean b = BEANS.get(c);
        if (b == null) {
            b = new Bean(c);
            BEANS.put(c, b);
        }
        return b;
    }

    private static final class Accessor {
        final Method method;
        final Field field;
        final Type type;

        Accessor(Method method, Field field, Type type) {
            this.method = method;
            this.field = field;
            this.type = type;
            // public members of a class that is not public can only be used this way
            try {
                (method != null ? method : field).setAccessible(true);
            } catch (RuntimeException ignored) {
            }
        }

        Object get(Object target) {
            try {
                return method != null ? method.invoke(target) : field.get(target);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Could not read property of " + target.getClass().getName(), e);
            }
        }

        void set(Object target, Object value) {
            try {
                if (method != null) {
                    method.invoke(target, value);
                } else {
                    field.set(target, value);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Could not set property of " + target.getClass().getName(), e);
            }
        }
    }

    private static final class Bean {
        final Map<String, Accessor> getters = new LinkedHashMap<>();
        final Map<String, Accessor> setters = new LinkedHashMap<>();

        Bean(Class<?> c) {
            Map<String, Field> fields = new LinkedHashMap<>();
            for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
                for (Field f : k.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && !f.isSynthetic() && !fields.containsKey(f.getName())) {
                        fields.put(f.getName(), f);
                    }
                }
            }
            for (Method m : c.getMethods()) {
                if (Modifier.isStatic(m.getModifiers()) || m.isBridge() || m.isSynthetic()
                        || m.getDeclaringClass() == Object.class
                        || m.isAnnotationPresent(com.google.firebase.firestore.Exclude.class)) {
                    continue;
                }
                String name = m.getName();
                if (m.getParameterCount() == 0 && m.getReturnType() != void.class) {
                    String base = name.startsWith("get") && name.length() > 3 ? name.substring(3)
                            : name.startsWith("is") && name.length() > 2 ? name.substring(2) : null;
                    if (base != null) {
                        String key = key(m.getAnnotation(PropertyName.class), base, fields);
                        // A second getter for the same key is ignored here, while Firestore's
                        // mapper throws on conflicting getters.
                        if (!getters.containsKey(key)) {
                            getters.put(key, new Accessor(m, null, m.getGenericReturnType()));
                        }
                    }
                } else if (m.getParameterCount() == 1 && name.startsWith("set") && name.length() > 3) {
                    String key = key(m.getAnnotation(PropertyName.class), name.substring(3), fields);
                    if (!setters.containsKey(key)) {
                        setters.put(key, new Accessor(m, null, m.getGenericParameterTypes()[0]));
                    }
                }
            }
            // Fields the model reads or writes without an accessor.
            for (Field f : fields.values()) {
                // Fields are not checked for @Exclude. A public or @PropertyName field that
                // carries it is still mapped here, whereas Firestore leaves it out.
                PropertyName p = f.getAnnotation(PropertyName.class);
                if (p == null && !Modifier.isPublic(f.getModifiers())) {
                    continue;
                }
                String key = p != null ? p.value() : f.getName();
                if (!getters.containsKey(key)) {
                    getters.put(key, new Accessor(null, f, f.getGenericType()));
                }
                if (!setters.containsKey(key) && !Modifier.isFinal(f.getModifiers())) {
                    setters.put(key, new Accessor(null, f, f.getGenericType()));
                }
            }
        }

        /** Key of an accessor: its own @PropertyName, else that of the field it reads, else its name. */
        private static String key(PropertyName own, String base, Map<String, Field> fields) {
            if (own != null) {
                return own.value();
            }
            String lower = Character.toLowerCase(base.charAt(0)) + base.substring(1);
            for (String candidate : new String[]{lower, base, "is" + base}) {
                Field f = fields.get(candidate);
                if (f != null && f.getAnnotation(PropertyName.class) != null) {
                    return f.getAnnotation(PropertyName.class).value();
                }
            }
            return lower;
        }
    }
}
