package unnamed;

public class WayIntentionInfo {
    public boolean oneWay;
    public boolean multiWay;
    public int count;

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
