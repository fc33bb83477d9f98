// Stand-in for the helper POSAPI.StringHelper (not in the first commit): the string joining used
// by the bundled PAX ReportPacker.
package POSAPI;

public class StringHelper {

    public static String concat(String a, String b) {
        return String.valueOf(a) + b;
    }

    public static StringBuilder toBuilder(String s) {
        return new StringBuilder(String.valueOf(s));
    }

    public static void append(StringBuilder sb, String... parts) {
        for (String part : parts) {
            sb.append(part);
        }
    }
}
