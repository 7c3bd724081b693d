/*
 * Config entry for boolean values that accepts Boolean objects or strings matching the true or
 * false patterns.
 */
package unnamed;

public final class BooleanTypeAdapter extends ConfigEntry {
    public BooleanTypeAdapter(final ConfigSource configSource, final String str, final Boolean bool) {
        super(configSource, str, bool, true, null);
    }

    @Override // unnamed.ConfigEntry
    public final Object parseValue(final Object obj) {
        if (obj instanceof Boolean) {
            return (Boolean) obj;
        }
        if (obj instanceof String) {
            String value = (String) obj;
            if (BooleanPatterns.TRUE_PATTERN.matcher(value).matches()) {
                return true;
            }
            if (BooleanPatterns.FALSE_PATTERN.matcher(value).matches()) {
                return false;
            }
        }
        return null;
    }
}
