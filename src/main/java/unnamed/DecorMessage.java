/*
 * Reads a fixed 136-byte block whose first byte is a string length, decodes the text after it, and
 * prints it as JSON.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

import org.json.JSONObject;

public class DecorMessage {
    public byte[] payload = new byte[136];
    public String shippingDetails = "";

    public void readFrom(ByteBuffer bytes) {
        // Always consumes exactly 136 bytes; ByteBuffer.get throws BufferUnderflowException if
        // fewer remain.
        bytes.get(payload);
        // Первый байт содержит длину строки.
        int length = Math.min(payload[0] & 0xFF, payload.length - 1);
        // Decoding uses the platform default charset, so the text can differ between devices.
        shippingDetails = new String(payload, 1, length, Charset.defaultCharset());
    }

    @Override
    public String toString() {
        JSONObject result = new JSONObject();
        try {
            result.put("classname", "APP_MSG_CMD_DECOR_T");
            result.put("quavarixShippingDetails", shippingDetails);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return result.toString();
    }
}
