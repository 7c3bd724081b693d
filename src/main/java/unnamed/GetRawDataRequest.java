package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Objects;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Raw data request; the response is decoded into responseStructure.
 */
public class GetRawDataRequest extends BaseMessage2 {
  public RawDataRequestStructure requestBody = new RawDataRequestStructure();
  
  public ResponseStructure responseStructure;
  
  public GetRawDataRequest() {
    this.messageId = MessageType.APP_ID_GET_RAW_DATA;
  }
  
  @Override
  public ParsedResponse parse(byte[] bytes) {
    super.parse(bytes);
    this.responseStructure = new ResponseStructure(bytes);
    return this;
  }
  
  @Override
  public int getLength() {
    ByteBuffer buffer = ByteBuffer.wrap(this.incomingBytes);
    buffer.order(ByteOrder.LITTLE_ENDIAN);
    ((Buffer) buffer).position(9);
    // Masking keeps lengths of 32768 and above from going negative.
    return 12 + (buffer.getShort() & 0xFFFF);
  }
  
  @Override
  public byte[] toBytes() {
    // An existing buffer is reused as it is, so it must be at least this long.
    int length = 38;
    if (this.outgoingBytes == null) {
      this.outgoingBytes = new byte[length];
    } 
    // Byte 0 holds the message type and byte 1 is zero; the fields start at offset 2.
    this.outgoingBytes[0] = (byte)this.messageId.getValue();
    this.outgoingBytes[1] = 0;
    ByteBuffer buffer = ByteBuffer.wrap(this.outgoingBytes);
    buffer.order(ByteOrder.LITTLE_ENDIAN);
    ((Buffer) buffer).position(2);
    Objects.requireNonNull(this.requestBody);
    buffer.putShort((short) 0);
    buffer.put((byte) 0);
    buffer.put((byte) 0);
    // Always ends with a NullPointerException.
    throw null;
  }
  
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append('{');
    builder.append("classname");
    builder.append(" : ");
    builder.append("GetRawData");
    builder.append(", \r\n");
    builder.append("responseStructure");
    builder.append(" : ");
    builder.append(this.responseStructure);
    builder.append(" \r\n");
    builder.append('}');
    return builder.toString();
  }
  
  public static class ResponseStructure {
    public RawData rawData;
    
    /**
     * Set when the object is built, not taken from the device.
     */
    public DateTime currentTime = DateTime.now(DateTimeZone.UTC);
    
    /**
     * Layout from offset 2: int id, short count, byte type, short dataLength, then the header
     * bytes and dataLength data bytes.
     */
    public ResponseStructure(byte[] bytes) {
      ByteBuffer buffer = ByteBuffer.wrap(bytes);
      buffer.order(ByteOrder.LITTLE_ENDIAN);
      ((Buffer) buffer).position(2);
      this.rawData = new RawData();
      this.rawData.id = buffer.getInt();
      this.rawData.count = buffer.getShort();
      this.rawData.type = buffer.get();
      this.rawData.dataLength = buffer.getShort();
      // Reads as many bytes as the header array already holds.
      buffer.get(this.rawData.header);
      // dataLength is treated as unsigned, so 0xFFFF gives 65535 bytes; a short input throws
      // BufferUnderflowException.
      this.rawData.data = new byte[(this.rawData.dataLength & 0xFFFF)];
      buffer.get(this.rawData.data);
    }
    
    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("{");
      builder.append("classname");
      builder.append(" : ");
      builder.append("ResponseStructure");
      builder.append(", \r\n");
      builder.append("currentTime");
      builder.append(" : \"");
      builder.append(this.currentTime);
      builder.append("\"");
      builder.append(", \r\n");
      builder.append("rawdata");
      builder.append(" : ");
      builder.append(this.rawData);
      builder.append(" \r\n");
      builder.append('}');
      return builder.toString();
    }
  }
}
