package POSAPI;

/**
 * Text join used by the turn history table.
 */
public class AttendanceNickComparator {

    public static String concat(String a, int b, String c, int d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e).toString();
    }
}
