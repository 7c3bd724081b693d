package unnamed;

import java.nio.ByteBuffer;

/**
 * Holds twelve short values: six scale thresholds named minimum, lower, low, up, upper and
 * maximum, and six st_ companions. createDefault fills a fixed starting set. readFrom overwrites
 * all twelve from a buffer. The wire order used by readFrom and toString is all thresholds first,
 * then all st_ values in the same sequence, which differs from the order the fields are declared.
 */
public class TempScales {
  public short up;
  
  public short minimum;
  
  public short st_minimum;
  
  public short lower;
  
  public short st_lower;
  
  public short upper;
  
  public short st_maximum;
  
  public short st_low;
  
  public short maximum;
  
  public short st_upper;
  
  public short low;
  
  public short st_up;
  
  /**
   * Returns a new instance; the values are fixed literals, and low, up, upper and maximum share
   * the same default as lower.
   */
  public static TempScales createDefault() {
    TempScales temps = new TempScales();
    temps.minimum = -400;
    temps.st_minimum = 3;
    temps.lower = 850;
    temps.st_lower = 1253;
    temps.low = 850;
    temps.st_low = 0;
    temps.up = 850;
    temps.st_up = 0;
    temps.upper = 850;
    temps.st_upper = 0;
    temps.maximum = 850;
    temps.st_maximum = 0;
    return temps;
  }
  
  /**
   * Reads 24 bytes in the buffer's current byte order and advances its position by 24. With fewer
   * than 24 bytes remaining, getShort throws BufferUnderflowException partway, leaving earlier
   * fields already overwritten.
   */
  public void readFrom(ByteBuffer byteBuffer) {
    this.minimum = byteBuffer.getShort();
    this.lower = byteBuffer.getShort();
    this.low = byteBuffer.getShort();
    this.up = byteBuffer.getShort();
    this.upper = byteBuffer.getShort();
    this.maximum = byteBuffer.getShort();
    this.st_minimum = byteBuffer.getShort();
    this.st_lower = byteBuffer.getShort();
    this.st_low = byteBuffer.getShort();
    this.st_up = byteBuffer.getShort();
    this.st_upper = byteBuffer.getShort();
    this.st_maximum = byteBuffer.getShort();
  }
  
  /**
   * Prints fields in the readFrom order under a fixed label, with each value as a signed decimal.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append('{');
    builder.append("classname");
    builder.append(" : ");
    builder.append("A_TEMP_SCALES_T");
    builder.append(", \r\n");
    builder.append("minimum");
    builder.append(" : ");
    builder.append(this.minimum);
    builder.append(", \r\n");
    builder.append("lower");
    builder.append(" : ");
    builder.append(this.lower);
    builder.append(", \r\n");
    builder.append("low");
    builder.append(" : ");
    builder.append(this.low);
    builder.append(", \r\n");
    builder.append("up");
    builder.append(" : ");
    builder.append(this.up);
    builder.append(", \r\n");
    builder.append("upper");
    builder.append(" : ");
    builder.append(this.upper);
    builder.append(", \r\n");
    builder.append("maximum");
    builder.append(" : ");
    builder.append(this.maximum);
    builder.append(", \r\n");
    builder.append("st_minimum");
    builder.append(" : ");
    builder.append(this.st_minimum);
    builder.append(", \r\n");
    builder.append("st_lower");
    builder.append(" : ");
    builder.append(this.st_lower);
    builder.append(", \r\n");
    builder.append("st_low");
    builder.append(" : ");
    builder.append(this.st_low);
    builder.append(", \r\n");
    builder.append("st_up");
    builder.append(" : ");
    builder.append(this.st_up);
    builder.append(", \r\n");
    builder.append("st_upper");
    builder.append(" : ");
    builder.append(this.st_upper);
    builder.append(", \r\n");
    builder.append("st_maximum");
    builder.append(" : ");
    builder.append(this.st_maximum);
    builder.append(" \r\n");
    builder.append('}');
    return builder.toString();
  }
}
