package unnamed;

/**
 * Body of the version-28 configuration: two words and the parameter words.
 */
public class ConfigBodyV28 {
    /**
     * These two words come before params in the body.
     */
    public int first;
    public int second;
    public ConfigParamsV28 params;
}
