package unnamed;

import java.util.regex.Pattern;

/** Stand-in for Firebase/GMS measurement's (not served) patterns that read a stored flag as true or false. */
public final class BooleanPatterns {
    public static final Pattern TRUE_PATTERN = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    public static final Pattern FALSE_PATTERN = Pattern.compile("^(0|false|f|no|n|off)$", Pattern.CASE_INSENSITIVE);
}
