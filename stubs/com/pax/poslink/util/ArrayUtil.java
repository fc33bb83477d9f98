// Stand-in for the PAX POSLink SDK class com.pax.poslink.util.ArrayUtil (not in the first commit):
// byte-list and collection helpers used by the bundled transport code.
package com.pax.poslink.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ArrayUtil {

    public static byte[] byteListToArray(List<Byte> list) {
        byte[] bytes = new byte[list.size()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = list.get(i);
        }
        return bytes;
    }

    public static void addByteArray(List<Byte> list, byte[] data, int offset, int length) {
        for (int i = offset; i < offset + length; i++) {
            list.add(data[i]);
        }
    }

    public static void addByteArray(List<Byte> list, byte[] data) {
        addByteArray(list, data, 0, data.length);
    }

    public static int countOccurrences(Byte[] array, byte value) {
        int count = 0;
        for (Byte b : array) {
            if (b != null && b == value) {
                count++;
            }
        }
        return count;
    }

    public static <K, V> List<K> getKeyListFromValue(Map<K, V> map, V value) {
        List<K> keys = new ArrayList<>();
        for (Map.Entry<K, V> entry : map.entrySet()) {
            if (value == null ? entry.getValue() == null : value.equals(entry.getValue())) {
                keys.add(entry.getKey());
            }
        }
        return keys;
    }

    public static <T> boolean listContainsSubList(List<T> list, List<T> subList) {
        return list.containsAll(subList);
    }
}
