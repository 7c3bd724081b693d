package unnamed;

/**
 * Version-25 form of the configuration (password, options, data.body with the version-28 body),
 * the last step of MessageCodec's conversion chain.
 */
public class StatusResponse {
    public byte[] password;
    public int options;
    public Data data;

    public static class Data {
        public ConfigBodyV28 body;
    }

    /** The current protocol's form: no newer form of this configuration is known, so itself. */
    public DtoWrapper<StatusResponse, StatusResponse> toCurrentVersion() {
        // The current and version-25 slots hold the same object, so a change through either one
        // shows in both.
        return DtoWrapper.create(ApiVersion.Current, this, ApiVersion.Version25, this);
    }
}
