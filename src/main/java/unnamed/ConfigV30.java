package unnamed;

/**
 * Version-30 configuration (password, options, data.body), converted by MessageCodec to the older
 * versions.
 */
public class ConfigV30 {
    public byte[] password;
    public int options;
    /**
     * The body is reached through data.body, and either level may be null.
     */
    public Data data;

    public static class Data {
        public ConfigBodyV30 body;
    }
}
