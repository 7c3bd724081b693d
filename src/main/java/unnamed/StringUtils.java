/*
 * Text helper: isBlank is true for null, empty or whitespace-only strings.
 */
package unnamed;

import java.util.regex.Pattern;

public class StringUtils {

    static {
        Pattern.compile("\\$\\{(.*?)\\}");
    }

    public static boolean isBlank(String string) {
        return string == null || string.trim().isEmpty();
    }
}
