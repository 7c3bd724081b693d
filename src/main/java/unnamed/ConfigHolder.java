/*
 * Mutable holder for a TempScales reference; callers may replace config at any time.
 */
package unnamed;

public class ConfigHolder {

    public TempScales config;

    public ConfigHolder(TempScales config) {
        this.config = config;
    }
}
