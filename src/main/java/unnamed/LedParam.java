package unnamed;

/**
 * One LED-timer table entry: four bytes, read in this order from the reply.
 */
public class LedParam {
    /**
     * A Java byte is signed, so raw values above 127 appear negative.
     */
    public byte first;
    public byte second;
    public byte third;
    public byte fourth;

    @Override
    public String toString() {
        return "{classname : LED_PARAM_T, \r\nfirst : " + first + ", \r\nsecond : " + second
                + ", \r\nthird : " + third + ", \r\nfourth : " + fourth + " \r\n}";
    }
}
