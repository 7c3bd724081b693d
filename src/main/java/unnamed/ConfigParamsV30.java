package unnamed;

/**
 * Parameter words of the version-30 configuration body (MessageCodec converts them between
 * versions).
 */
public class ConfigParamsV30 {
    public int first;
    public int second;
    public int third;
    public int fourth;
    public int fifth;
    public int sixth;
    public int seventh;
    public int eighth;
    /**
     * ninth and tenth have no counterpart in ConfigParamsV28.
     */
    public int ninth;
    public int tenth;
}
