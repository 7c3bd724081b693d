/*
 * Decodes a fixed-length 446-byte response frame into a typed response. It first reads a
 * little-endian header holding a result code and an access token whose command selects the
 * response type. It then copies the remaining bytes into a fresh buffer and hands that buffer to a
 * reflectively created subclass through setResponseTlv. The subclass's result is passed to
 * VersionSwitcher before being returned.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Objects;

public class BaseTlvResponse extends BaseMessage2 {
    public ResponseStructure structure;

    public BaseTlvResponse() {
        messageId = MessageType3.APP_ID_SET_TLV;
    }

    @Override
    public ParsedResponse parse(byte[] paramArrayOfByte) {
        // The superclass parse runs first, so its state is filled in even when this method returns
        // early.
        super.parse(paramArrayOfByte);
        this.structure = new ResponseStructure(paramArrayOfByte);
        // Only the low 8 bits of the int command are used for the lookup; a command of 0x105 would
        // look up type 0x05.
        MessageType3 messageType = MessageType3.fromId((byte) this.structure.response.token.command);
        if (MessageType3.UNKNOWN == messageType) {
            String message = messageType + ", is unknown";
            // For an unrecognised command, this object itself is returned, with structure filled
            // in but no typed payload.
            return this;
        }

        // payload of the response without its 24-byte header
        byte[] buffer = new byte[446-24];
        ByteBuffer buffer2 = ByteBuffer.wrap(buffer);
        buffer2.order(ByteOrder.LITTLE_ENDIAN);
        ((Buffer) buffer2).position(2);
        buffer2.put(this.structure.response.freeBuffer.values);
        ParsedResponse parsedResponse;
        try {
            // The type needs an accessible no-arg constructor. If reflection fails, the method
            // ends up returning null.
            parsedResponse = (ParsedResponse) messageType.messageClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            String message = messageType + ", exception occurred";
            parsedResponse = null;
        }

        if (parsedResponse instanceof BaseTlvResponse) {
            // The subclass must override setResponseTlv; whatever it returns is both reported to
            // VersionSwitcher and returned to the caller.
            parsedResponse = ((BaseTlvResponse) parsedResponse).setResponseTlv(buffer);

            VersionSwitcher.INSTANCE.handleResponse(parsedResponse);
        } else {
            Arrays.toString(buffer);
        }
        return parsedResponse;
    }

    @Override
    public byte[] encode() {
        byte[] tlvDebug = super.encode();
        // Byte 0 of the superclass encoding is overwritten with 111 for this message family.
        tlvDebug[0] = (byte) 111;
        return tlvDebug;
    }

    public ParsedResponse setResponseTlv(byte[] responseTlvArray) {
        // Every response subclass reached through parse has to override this, otherwise parsing
        // that command throws.
        throw new RuntimeException("Inherited class should not call super.setResponseTlv()");
    }

    @Override
    public int getLength() {
        // Fixed frame size, in bytes, for every message of this family.
        return 446;
    }

    public static class ResponseStructure {
        public TlvResult response;

        public ResponseStructure(byte[] paramArrayOfByte) {
            ByteBuffer buffer = ByteBuffer.wrap(paramArrayOfByte);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            ((Buffer) buffer).position(2);
            this.response = new TlvResult();
            TlvResult tlvResult = this.response;
            tlvResult.result = buffer.getInt();
            TlvAccessT tlvAccessT = tlvResult.token;
            Objects.requireNonNull(tlvAccessT);
            tlvAccessT.version = buffer.getInt();
            tlvAccessT.token = buffer.getInt();
            tlvAccessT.time = buffer.getInt();
            tlvAccessT.command = buffer.getInt();
            tlvAccessT.length = buffer.getInt();
            buffer.get(this.response.freeBuffer.values);
        }

        @Override
        public String toString() {
            return StringBuilderUtils.newBuilderWithTwo("{classname : ResponseStructure", ", \r\n", "config : ").append(response).append(" \r\n").append('}').toString();
        }
    }
}
