/*
 * Builds and decodes the get-raw-data exchange. The constructor sets the message id, encode
 * produces a fixed 38-byte request, and parse hands the reply bytes to ResponseStructure.
 * getLength works on the inherited data field rather than on a parse argument, reading the count
 * stored in the reply header to give the full reply size. toString prints the parsed response, so
 * it shows null until parse has run.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Objects;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class GetRawDataRequest extends BaseMessage2 {
  public RawDataRequestStructure requestBody = new RawDataRequestStructure();
  
  public ResponseStructure responseStructure;

  private byte[] outgoingBytes;
  
  public GetRawDataRequest() {
    this.messageId = MessageType.APP_ID_GET_RAW_DATA;
  }
  
  @Override
  public ParsedResponse parse(byte[] bytes) {
    // The base parse runs first, then the same array is decoded again into the response structure;
    // the returned value is this object.
    super.parse(bytes);
    this.responseStructure = new ResponseStructure(bytes);
    return this;
  }
  
  @Override
  public int getLength() {
    // Offset 9 is where ResponseStructure reads count, taken as unsigned here. For example, bytes
    // 0x10 0x00 there give 16 + 12 = 28. data needs at least 11 bytes or the read throws.
    ByteBuffer buffer = ByteBuffer.wrap(this.data);
    buffer.order(ByteOrder.LITTLE_ENDIAN);
    ((Buffer) buffer).position(9);
    return 12 + (buffer.getShort() & 0xFFFF);
  }
  
  @Override
  public byte[] encode() {
    int length = 38;
    // The array is made on the first call and reused, so every call returns the same 38-byte
    // array.
    if (this.outgoingBytes == null) {
      this.outgoingBytes = new byte[length];
    } 
    // Byte 0 is the low byte of the message id, byte 1 is zero, and the body starts at offset 2.
    this.outgoingBytes[0] = (byte)this.messageId.getValue();
    this.outgoingBytes[1] = 0;
    ByteBuffer buffer = ByteBuffer.wrap(this.outgoingBytes);
    buffer.order(ByteOrder.LITTLE_ENDIAN);
    ((Buffer) buffer).position(2);
    // The request body carries no values, so its fields are written as zeros and the rest of
    // the buffer stays zero.
    Objects.requireNonNull(this.requestBody);
    buffer.putShort((short) 0);
    buffer.put((byte) 0);
    buffer.put((byte) 0);
    return this.outgoingBytes;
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
    public GetRawDataResponse rawData;
    
    /**
     * Taken in UTC when the structure is created, not read from the reply bytes.
     */
    public DateTime currentTime = DateTime.now(DateTimeZone.UTC);
    
    /**
     * Layout from offset 2: int errorCode, short cursor, byte storageRegion, short count, then the
     * status bytes and count data bytes.
     */
    public ResponseStructure(byte[] bytes) {
      ByteBuffer buffer = ByteBuffer.wrap(bytes);
      buffer.order(ByteOrder.LITTLE_ENDIAN);
      ((Buffer) buffer).position(2);
      // Multi-byte fields are read little-endian, and cursor, storageRegion and count are stored
      // signed as read.
      this.rawData = new GetRawDataResponse();
      this.rawData.errorCode = buffer.getInt();
      this.rawData.cursor = buffer.getShort();
      this.rawData.storageRegion = buffer.get();
      this.rawData.count = buffer.getShort();
      // Reads as many bytes as the status array already holds.
      buffer.get(this.rawData.status);
      // count is treated as unsigned, so 0xFFFF gives 65535 bytes; a short input throws
      // BufferUnderflowException.
      this.rawData.data = new byte[(this.rawData.count & 0xFFFF)];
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
