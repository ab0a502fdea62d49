package util;

/**
 * String checks used by the device-service client.
 */
public class StringUtils {

    /**
     * True when the string is not empty and holds only the decimal digits 0-9.
     */
    public static boolean isDecStr(String str) {
        if (str == null || str.length() == 0) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            // Only ASCII '0'-'9' pass, so signs, points, spaces and other digits fail. Length is
            // unbounded, so a true answer does not mean the value fits in an int.
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }
}
