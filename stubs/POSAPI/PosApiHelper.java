// Stand-in for the helper POSAPI.PosApiHelper (not in the first commit): builder appends used by
// the bundled PAX entity and exception classes.
package POSAPI;

public class PosApiHelper {

    public static String appendTwo(StringBuilder sb, String a, String b) {
        sb.append(a).append(b);
        return sb.toString();
    }

    public static String appendThree(StringBuilder sb, String a, String b, String c) {
        sb.append(a).append(b).append(c);
        return sb.toString();
    }
}
