package unnamed;

import android.nfc.TagLostException;

import de.quavarix.api.translateable.NoIntellilogHardware;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Root of the engine's protocol messages (also named BaseConfigMessage, CommandResponse,
 * IncomingMessage): the message id, the raw response bytes, request encoding and response
 * parsing. A request is the id byte followed by its payload; a response starts with the id byte,
 * then the direction byte and a 32-bit little-endian error code.
 */
public class BaseMessage2 implements ParsedResponse {

    /** A protocol message id. */
    public interface ProtocolId {
        int getValue();
    }

    public ProtocolId messageId;
    public byte[] data;
    /** The frame header (id and direction bytes) of the request or response, when kept. */
    public byte[] header;

    /** Stores the raw response. */
    @Override
    public ParsedResponse parse(byte[] bytes) {
        // Keeps the caller's array itself; later changes to it show here.
        this.data = bytes;
        return this;
    }

    @Override
    public ParsedResponse withBytes(byte[] bytes) {
        return parse(bytes);
    }

    /**
     * Size of the error-code field after the id and direction bytes; the decoders check that code
     * only when this is positive. Replies without one (the UID replies) return 0.
     */
    @Override
    public int getSize() {
        return 4;
    }

    /** Expected response length; 0 = not fixed. */
    @Override
    public int getLength() {
        return 0;
    }

    /** Payload length of the response structure after the header; 0 = not fixed. */
    public int getPayloadLength() {
        return 0;
    }

    public int getMessageId() {
        // A null messageId encodes and compares as 0.
        return messageId == null ? 0 : messageId.getValue();
    }

    /** The request payload after the id byte; none by default. */
    public byte[] getPayload() {
        // The default payload is a single 0 byte, so encode() yields two bytes: the id, then 0.
        return new byte[]{0};
    }

    /** The request: id byte + payload. */
    public byte[] encode() {
        byte[] payload = getPayload();
        byte[] out = new byte[1 + payload.length];
        // Only the low 8 bits of the id are sent.
        out[0] = (byte) getMessageId();
        System.arraycopy(payload, 0, out, 1, payload.length);
        return out;
    }

    public byte[] toBytes() {
        return encode();
    }

    /** A response is valid when it has data whose first byte is the given id. */
    public static boolean isValid(byte[] data, int id) {
        // Compared as unsigned bytes, so id 200 matches the byte that Java reads as -56.
        return data != null && data.length > 0 && (data[0] & 0xFF) == (id & 0xFF);
    }

    /** Throws when fewer than expected responses arrived. */
    public static void checkResponses(List<?> responses, int expected) throws IOException {
        // Extra responses pass; a null list counts as zero responses.
        if (responses == null || responses.size() < expected) {
            throw new IOException("Expected " + expected + " responses, got "
                    + (responses == null ? 0 : responses.size()));
        }
    }

    /**
     * Sends the encoded message, hands every valid reply to the sink and returns true when one of
     * them carries the sent message id; otherwise throws IOException (label names the request). A
     * lost tag during write or read becomes NoIntellilogHardware.
     */
    public static boolean sendRequest(BaseMessage2 message, String label, ByteTransport channel, ResponseSink sink) throws IOException {
        try {
            channel.write(message.encode());
        } catch (TagLostException e) {
            throw new NoIntellilogHardware();
        }
        List<Object> responses;
        try {
            responses = channel.read();
        } catch (TagLostException e) {
            throw new NoIntellilogHardware();
        }
        Set<Integer> messageIds = new LinkedHashSet<>();
        for (Object response : responses) {
            messageIds = notifyListeners(response, sink, messageIds);
        }
        // Only the id is matched here; the error code in the reply is not checked.
        if (!messageIds.contains(message.getMessageId())) {
            throw new IOException(label + ": expected correct answer to command:" + message.getClass().getCanonicalName());
        }
        // Never returns false; every failure is thrown.
        return true;
    }

    /**
     * Hands a valid message (data starting with its id) to the sink and records its id in
     * messageIds, which is returned; others are dropped.
     */
    public static Set<Integer> notifyListeners(Object object, ResponseSink sink, Set<Integer> messageIds) {
        if (object == null) {
            return messageIds;
        }
        // The id comes from the reply itself, so a reply to another command still reaches the sink
        // but does not satisfy the caller's check.
        int id = BaseMessage.getCommandId(object);
        if (!isValid(BaseMessage.getCommandData(object), id)) {
            return messageIds;
        }
        sink.accept(object);
        messageIds.add(id);
        return messageIds;
    }

    @Override
    public String toString() {
        return "{messageId : " + messageId + ", data : [" + HexFormatter.toHexString(data) + "]}";
    }
}
