package unnamed;

/**
 * Body of the version-30 configuration: two words and the parameter words.
 */
public class ConfigBodyV30 {
    /**
     * These two words come before params in the body.
     */
    public int first;
    public int second;
    public ConfigParamsV30 params;
}
