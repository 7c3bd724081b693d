/*
 * Parses the reply to the APP_MSG_ID_NFC_RID message. withBytes first lets BaseMessage2 process
 * the frame, then builds a ResponseStructure that copies the payload into payloadData.rawArray,
 * starting at byte 2.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class GetNfcUidResponse extends BaseMessage2 {
    public ResponseStructure responseStructure;

    public static class ResponseStructure {
        /**
         * Stamped with the UTC time at which the structure is created, not read from the frame.
         */
        public DateTime currentTime = DateTime.now(DateTimeZone.UTC);
        public GetConfigResponse3.ByteArrayData payloadData = new GetConfigResponse3.ByteArrayData();

        public ResponseStructure(byte[] bArr) {
            ByteBuffer wrap = ByteBuffer.wrap(bArr);
            wrap.order(ByteOrder.LITTLE_ENDIAN);
            ((Buffer) wrap).position(2);
            // Fills the whole rawArray, so the frame must hold at least 2 plus rawArray's length
            // bytes, or ByteBuffer throws BufferUnderflowException.
            wrap.get(this.payloadData.rawArray);
        }

        @Override
        public String toString() {
            return "{classname : ResponseStructure, \r\ncurrentTime : \"" + this.currentTime + "\", \r\npayloadData : " + this.payloadData + " \r\n}";
        }
    }

    public GetNfcUidResponse() {
        this.messageId = MessageType.APP_MSG_ID_NFC_RID;
    }

    /**
     * A size of zero makes ResponseDecoder2 skip its little-endian error-code check for this type
     * before it calls withBytes.
     */
    @Override
    public int getSize() {
        return 0;
    }

    @Override
    public ParsedResponse withBytes(byte[] bArr) {
        super.withBytes(bArr);
        this.responseStructure = new ResponseStructure(bArr);
        return this;
    }

    @Override
    public int getLength() {
        return 10;
    }

    @Override
    public String toString() {
        return StringBuilderUtils.appendTwoToString(StringBuilderUtils.newBuilderWithTwo("[{classname : GetNfcUid, ", ", \r\n", "responseStructure : ")
                .append(this.responseStructure).append(" \r\n").append("},"), super.toString(), "]");
    }
}
