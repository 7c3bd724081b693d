package unnamed;

/**
 * Parameter words of the version-28 configuration body (MessageCodec converts them between
 * versions; the first word keeps only the upper 16 bits of the version-30 one).
 */
public class ConfigParamsV28 {
    public int first;
    public int second;
    public int third;
    public int fourth;
    public int fifth;
    public int sixth;
    public int seventh;
    /**
     * Eight words, two fewer than the version-30 and version-31 forms.
     */
    public int eighth;
}
