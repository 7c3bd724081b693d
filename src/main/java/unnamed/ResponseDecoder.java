/*
 * Turns a raw response frame into a typed ParsedResponse for API version 28. The first byte
 * selects an AppMessageId whose message class is instantiated reflectively. A non-zero status read
 * at offset 2 is mapped and passed to MessageCode.checkStatus, and then the object parses the
 * whole buffer. An unmatched id or a failed instantiation returns null.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class ResponseDecoder extends ObserverHost {

    @Override
    public ApiVersion getVersion() {
        return ApiVersion.Version28_BlackHolm2;
    }

    @Override
    public ParsedResponse decode(byte[] rawByteBuffer) {
        ParsedResponse response = null;
        AppMessageId appMessageType = AppMessageId.UNKNOWN;
        // An empty array throws ArrayIndexOutOfBoundsException here.
        byte codeValue = rawByteBuffer[0];
        AppMessageId[] messageTypes = AppMessageId.values();
        // Only the first 15 enum constants are searched; a byte matching none leaves UNKNOWN, and
        // null is returned.
        for (int i = 0; i < 15; i++) {
            AppMessageId messageType = messageTypes[i];
            if (messageType.id == codeValue) {
                appMessageType = messageType;
                break;
            }
        }

        if (AppMessageId.UNKNOWN != appMessageType) {

            // Create object based on mapping.
            try {
                response = (ParsedResponse) appMessageType.messageClass.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                String message = appMessageType + ", exception occurred";
            }

            // Extract message code value.
            if (response != null) {
                // The message code value starts at offset 2.
                if (response.getSize() > 0) {
                    // The status check runs only for responses whose getSize() is positive.
                    int messageCodeValue = StringBuilderUtils.readIntAt(ByteBuffer.wrap(rawByteBuffer), ByteOrder.LITTLE_ENDIAN, 2);
                    // Check a non-zero code value.
                    if (messageCodeValue != 0) {
                        MessageCode messageCode = MessageCode.fromCode(messageCodeValue);
                        String message = appMessageType + ", errorCode 0x" + Integer.toHexString(messageCodeValue) + " " + messageCode;
                        MessageCode.checkStatus(messageCode);
                    }
                }
                // Parsing still runs after a non-zero status unless checkStatus throws.
                response.parse(rawByteBuffer);
            } else {
                Arrays.toString(rawByteBuffer);
            }
        }
        return response;
    }
}
