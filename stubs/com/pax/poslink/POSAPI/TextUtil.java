// Stand-in for the PAX POSLink SDK helper com.pax.poslink.POSAPI.TextUtil (not in the first
// commit): the string joining used by the bundled PaymentPacker.
package com.pax.poslink.POSAPI;

public class TextUtil {

    public static String concat(String a, String b) {
        return String.valueOf(a) + b;
    }

    public static String combine(String a, String b) {
        return String.valueOf(a) + b;
    }

    public static StringBuilder builderOf(String s) {
        return new StringBuilder(String.valueOf(s));
    }

    public static void appendAll(StringBuilder sb, String... parts) {
        for (String part : parts) {
            sb.append(part);
        }
    }
}
