/*
 * Formatting helpers built on a few core routines: hex renders a value, plain strips spaces from
 * it, format prefixes numbers with their decimal value, and formatSeconds adds h:mm:ss. The many
 * public names are aliases that choose one of these.
 */
package unnamed;

import java.util.List;
import java.util.Locale;

/**
 * Hex and debug formatting helpers of the NFC engine (TagUtils is folded in here).
 */
public final class HexFormatter {

    private HexFormatter() {
    }

    /**
     * byte[]/short[]/int[]/long[] as spaced hex bytes or words, numbers as 0x hex, anything else
     * via String.valueOf.
     */
    private static String hex(Object o) {
        // Each byte is masked to unsigned and padded to two uppercase digits, so -1 becomes FF.
        if (o instanceof byte[]) {
            byte[] b = (byte[]) o;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < b.length; i++) {
                if (i > 0) sb.append(' ');
                sb.append(String.format(Locale.ROOT, "%02X", b[i] & 0xFF));
            }
            return sb.toString();
        }
        // Elements are boxed through reflection and rendered recursively. int[]{10, 255} becomes
        // "0xA 0xFF", because Integer is not padded.
        if (o instanceof short[] || o instanceof int[] || o instanceof long[]) {
            StringBuilder sb = new StringBuilder();
            int n = java.lang.reflect.Array.getLength(o);
            for (int i = 0; i < n; i++) {
                if (i > 0) sb.append(' ');
                sb.append(hex(java.lang.reflect.Array.get(o, i)));
            }
            return sb.toString();
        }
        // Byte and Short are padded to 2 and 4 digits, while Integer and Long are not. A negative
        // Integer shows its two's complement, so -1 becomes 0xFFFFFFFF.
        if (o instanceof Byte) return String.format(Locale.ROOT, "0x%02X", ((Byte) o) & 0xFF);
        if (o instanceof Short) return String.format(Locale.ROOT, "0x%04X", ((Short) o) & 0xFFFF);
        if (o instanceof Integer) return "0x" + Integer.toHexString((Integer) o).toUpperCase(Locale.ROOT);
        if (o instanceof Long) return "0x" + Long.toHexString((Long) o).toUpperCase(Locale.ROOT);
        return String.valueOf(o);
    }

    private static String plain(Object o) {
        // byte[]{0x0A, (byte) 0xFF} becomes "0AFF". Spaces inside a String.valueOf result are
        // removed as well.
        return hex(o).replace(" ", "");
    }

    public static String toHex(Object o) { return plain(o); }

    public static String toHexString(Object o) { return plain(o); }

    public static String formatBytes(Object o) { return hex(o); }

    public static String bytesToHex(Object o) { return plain(o); }

    public static String arrayToHex(Object o) { return hex(o); }

    public static String intToHex(Object o) { return hex(o); }

    public static String byteToHex(Object o) { return hex(o); }

    public static String formatHex(Object o) { return hex(o); }

    public static String formatHexWord(Object o) {
        // Only the low 16 bits are kept, so 0x12345 becomes 0x2345.
        return o instanceof Number ? String.format(Locale.ROOT, "0x%04X", ((Number) o).intValue() & 0xFFFF) : hex(o);
    }

    /** value and its hex form, e.g. "10 (0xA)"; arrays as hex. */
    public static String format(Object o) {
        return o instanceof Number ? o + " (" + hex(o) + ")" : hex(o);
    }

    public static String errorCodeToString(Object o) { return format(o); }

    public static String loggerStateToString(Object o) { return format(o); }

    public static String formatBreaches(Object o) { return format(o); }

    /** seconds as value and h:mm:ss. */
    public static String formatSeconds(Object o) {
        if (!(o instanceof Number)) return String.valueOf(o);
        long s = ((Number) o).longValue();
        // 3725 becomes "3725s (1:02:05)".
        return s + "s (" + String.format(Locale.ROOT, "%d:%02d:%02d", s / 3600, (s / 60) % 60, Math.abs(s % 60)) + ")";
    }

    public static String formatTime(Object o) { return formatSeconds(o); }

    public static String formatValidation(Object o) { return format(o); }

    public static String toBinary(Object o) {
        return o instanceof Number ? Long.toBinaryString(((Number) o).longValue()) : hex(o);
    }

    /** The list's items as hex, one per line, each line indented by indent spaces. */
    public static String hexString(List<?> list, int indent) {
        // An empty list gives an empty string, unlike null.
        if (list == null) return "null";
        StringBuilder sb = new StringBuilder();
        for (Object o : list) {
            for (int i = 0; i < indent; i++) sb.append(' ');
            sb.append(hex(o)).append('\n');
        }
        return sb.toString();
    }

    /** Maps value from [inMin, inMax] linearly onto [outMin, outMax]. */
    public static float mapRange(float value, float inMin, float inMax, float outMin, float outMax) {
        // Returning outMin when the input range is empty avoids a division by zero. Otherwise
        // mapRange(5, 0, 10, 0, 100) gives 50.
        if (inMax == inMin) return outMin;
        return outMin + (value - inMin) * (outMax - outMin) / (inMax - inMin);
    }
}
