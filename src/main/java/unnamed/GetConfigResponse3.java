/*
 * Holds the decoded fields of a configuration reply, with small holder classes for the raw id, the
 * flags, the status word and the counter. toString renders the reply as a brace-delimited block
 * with one "name : value" pair per CRLF-separated line. It prints the NFC id through ByteArrayData
 * with byte 3 removed.
 */
package unnamed;

public class GetConfigResponse3 {

  public int errorCode;
  public int token;
  /**
   * Starts as eight zero bytes; getDataWithoutIndex3 relies on that length.
   */
  public ByteArrayData nfcUid = new ByteArrayData();
  public MeasurementConfig bc;
  public RsTimingStatus rs;
  public WriteProtectedStatus wpdata;
  public RsdData rsd;
  public TargetLoggerState sTargetLoggerState;
  public ShippingConfig shipping;
  public FreeMeasurementConfig bcFree;
  public DecorExtra decorExtra;
  /** Intention word: bit 0 one way, bit 1 multi way, bits 2-9 count. */
  public Flags intention = new Flags();
  /** Status word; bit 15 and bits 13-14 set = QP50 present. */
  public Bits status = new Bits();
  /** Sample counter. */
  public Counter counter = new Counter();

  public static class Flags {
    /**
     * A single-element array, which toString prints in the form [5].
     */
    public int[] flags = new int[1];

    @Override
    public String toString() {
      return java.util.Arrays.toString(flags);
    }
  }

  public static class Bits {
    public int bits;

    @Override
    public String toString() {
      return HexFormatter.formatHexWord(bits);
    }
  }

  public static class Counter {
    public int value;

    @Override
    public String toString() {
      return String.valueOf(value);
    }
  }

  public static class ByteArrayData {

    public byte[] rawArray = new byte[8];

    /**
     * Returns a new 7-byte array holding rawArray without its byte at index 3, so bytes 0 1 2 3 4
     * 5 6 7 give 0 1 2 4 5 6 7. The output size is fixed. A rawArray longer than eight bytes makes
     * the copy throw ArrayIndexOutOfBoundsException, and a shorter one leaves trailing zeros.
     */
    public byte[] getDataWithoutIndex3() {
      byte[] originalBytes = rawArray;
      byte[] transformedBytes = new byte[7];
      int j = 0;

      for (int i = 0; i < originalBytes.length; i++) {
        if (i != 3) {
          transformedBytes[j++] = originalBytes[i];
        }
      }

      return transformedBytes;
    }

    @Override
    public String toString() {
      return "{" +
          "classname" + " : " + "ByteArrayData" + ", \r\n" +
          "rawArray" + " : " + "[" + HexFormatter.toHexString(rawArray) + "]" + ", \r\n" +
          '}';
    }
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("{");
    sb.append("classname").append(" : ").append("GET_CONFIG_T").append(", \r\n");
    sb.append("errorCode").append(" : ").append(errorCode).append(", \r\n");
    sb.append("token").append(" : ").append(token).append(", \r\n");
    // Unlike ByteArrayData.toString, this prints the id with byte 3 dropped.
    sb.append("nfcUid").append(" : ").append(HexFormatter.toHexString(nfcUid.getDataWithoutIndex3())).append(", \r\n");
    // Sub-structures are printed through their own toString, and any left unset print as null.
    sb.append("bc").append(" : ").append(bc).append(", \r\n");
    sb.append("rs").append(" : ").append(rs).append(", \r\n");
    sb.append("wpdata").append(" : ").append(wpdata).append(", \r\n");
    sb.append("rsd").append(" : ").append(rsd).append(", \r\n");
    sb.append("sTargetLoggerState").append(" : ").append(sTargetLoggerState).append(", \r\n");
    sb.append("shipping").append(" : ").append(shipping).append(", \r\n");
    sb.append("bcFree").append(" : ").append(bcFree).append(", \r\n");
    sb.append("decorExtra").append(" : ").append(decorExtra).append(", \r\n");
    sb.append('}');
    return sb.toString();
  }

}
