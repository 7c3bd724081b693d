package unnamed;

/**
 * Body of the version-31 configuration: two words and the parameter words.
 */
public class ConfigBodyV31 {
    /**
     * These two words come before params in the body.
     */
    public int first;
    public int second;
    public ConfigParamsV31 params;
}
