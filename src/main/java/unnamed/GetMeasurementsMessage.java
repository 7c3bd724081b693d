/*
 * Builds the 4-byte get-measurements request and decodes its little-endian reply: error code,
 * offset, a count, a header block and count*2 data bytes.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class GetMeasurementsMessage extends BaseMessage {
    public int measureFlags;
    public ResponseStructure responseStructure;

    public static class ResponseStructure {
        public MeasurementData respData;

        public ResponseStructure(byte[] received) {
            ByteBuffer buffer = ByteBuffer.wrap(received);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            // skip header
            buffer.position(2);

            // After the 2-byte header, errorCode sits at 2-5, offset at 6-7 and the count byte at
            // 8; the count is read unsigned, so 0x05 gives 10 data bytes and 0xFF gives 510.
            respData = new MeasurementData();
            respData.errorCode = buffer.getInt();
            respData.offset = buffer.getShort();
            respData.length = buffer.get();
            respData.data = new byte[(respData.length & 0xFF) * 2];
            // The header block fills respData.header to its preset size before the data, matching
            // the wire order.
            buffer.get(respData.header);
            buffer.get(respData.data);
        }

        @Override
        public String toString() {
            return "{classname : ResponseStructure" + ", \r\n" +
                    "respData : " + respData + " \r\n" +
                    '}';
        }
    }

    public GetMeasurementsMessage() {
        messageId = MessageType3.APP_MSG_ID_GETMEASUREMENTS;
        data = new byte[4];
    }

    @Override
    public ParsedResponse parse(byte[] received) {
        super.parse(received);
        responseStructure = new ResponseStructure(received);
        return this;
    }

    @Override
    public int getLength() {
        // Byte 8 matches the count position in the reply layout; a count of 3 gives 12 + 6 = 18.
        return 12 + ((this.data[8] & 0xFF) * 2);
    }

    @Override
    public byte[] encode() {
        super.encode();
        data[0] = (byte) getMessageId();
        // measureFlags goes low byte first into bytes 2-3, so 0x0102 gives 0x02 then 0x01; higher
        // bits are dropped.
        data[2] = (byte) ((measureFlags) & 0xFF);
        data[3] = (byte) ((measureFlags >> 8) & 0xFF);
        return data;
    }

    @Override
    public String toString() {
        return "{classname : GetMeasurements" + ", \r\n" +
                "responseStructure : " + responseStructure + " \r\n" +
                '}';
    }
}
