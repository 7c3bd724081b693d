package unnamed;

/**
 * Version-31 configuration (password, options, data.body), converted by MessageCodec to the older
 * versions.
 */
public class ConfigV31 {
    public byte[] password;
    public int options;
    /**
     * The body is reached through data.body, and either level may be null.
     */
    public Data data;

    public static class Data {
        public ConfigBodyV31 body;
    }
}
