/*
 * Holds one measurements reply: header bytes, an error code, an offset, a sample count in length
 * and the raw sample bytes. toShortArray turns those bytes into signed 16-bit samples.
 */
package unnamed;

import com.ralvelor.nhs31xx.demo.tlogger.Helper.Util;

public class MeasurementData {

  public byte[] header = new byte[3];
  public int errorCode;
  public short offset;
  public byte length;
  public byte[] data = new byte[0];

  public short[] toShortArray() {
    // length is a byte, so it is masked to read as an unsigned count from 0 to 255. data must hold
    // at least twice that many bytes, or the loop throws ArrayIndexOutOfBoundsException.
    int iLength = (int) (length & 0xFF);
    short[] shortData = new short[iLength];
    for (int i = 0; i < (length & 0xFF); i++) {
      byte[] temp2 = new byte[2];
      temp2[0] = data[2 * i];
      temp2[1] = data[2 * i + 1];

      int temperature = Util.bytesToInt(temp2);
      // Values of 32768 or more are taken as negative two's-complement numbers, so 65535 becomes
      // -1 and 32768 becomes -32768.
      if (temperature >= 32768) {
        temperature -= 65536;
      }
      shortData[i] = (short) temperature;
    }
    return shortData;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder("{");
    sb.append("classname").append(" : ").append("APP_GET_MEASUREMENTS_T").append(", \r\n");
    sb.append("errorCode").append(" : ").append(errorCode).append(", \r\n");
    sb.append("offset").append(" : ").append(offset).append(", \r\n");
    sb.append("length").append(" : ").append((int) (length & 0xFF)).append(", \r\n");
    sb
        .append("data")
        .append(" : ")
        .append("[")
        .append(HexFormatter.toHexString(data))
        .append("]")
        .append(" \r\n");
    sb.append('}');
    return sb.toString();
  }
}
