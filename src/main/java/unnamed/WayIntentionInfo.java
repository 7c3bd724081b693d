package unnamed;

public class WayIntentionInfo {
    public boolean oneWay;
    public boolean multiWay;
    public int count;

    /**
     * Quick status needs the current GET_CONFIG layout (intention and status words), which the
     * firmware has from API major 7 on.
     */
    public boolean isSupported(com.ralvelor.nhs31xx.demo.tlogger.Message.Response.GetVersionResponse versionResponse) {
        return versionResponse != null && versionResponse.getApiMajor() >= 7;
    }

    @Override
    public String toString() {
        // The error code is always printed as 0; this class holds no error field.
        return "{classname : IntentionOneOrMultiWay" + ", \r\n" +
                "errorcode : " + 0 + ", \r\n" +
                "oneway : " + oneWay + ", \r\n" +
                "multiway : " + multiWay + ", \r\n" +
                "count : " + count + ", \r\n" +
                '}';
    }
}
