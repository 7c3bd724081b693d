/*
 * Turns a raw response frame into a ParsedResponse for the battery life-cycle test API version.
 * The type is found by a linear search of ResponseType, and its handler class is instantiated
 * reflectively. An optional error code is then checked, and the new object parses the whole frame
 * through withBytes.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class ResponseDecoder2 extends ObserverHost {
    @Override
    public ApiVersion getVersion() {
        return ApiVersion.Version28_Battery_LifeCycle_Test;
    }

    /**
     * The first byte selects the type. All ResponseType values are searched, and an
     * empty array throws. An unknown code or a failed instantiation returns null.
     */
    @Override
    public ParsedResponse decode(byte[] bArr) {
        ResponseType unknownType = ResponseType.UNKNOWN;
        byte b = bArr[0];
        ResponseType[] values = ResponseType.values();
        int i = 0;
        ResponseType responseType;
        // The first type in declaration order whose id equals the byte wins. No match falls back
        // to UNKNOWN, and a match on UNKNOWN itself is treated the same way.
        while (true) {
            if (i >= values.length) {
                responseType = unknownType;
                break;
            }
            responseType = values[i];
            if (responseType.id == b) {
                break;
            }
            i++;
        }
        ParsedResponse parsedResponse = null;
        if (unknownType != responseType) {
            try {
                parsedResponse = (ParsedResponse) responseType.handlerClass.newInstance();
            } catch (IllegalAccessException | InstantiationException unused) {
                StringBuilder sb = new StringBuilder();
                sb.append(responseType);
                sb.append(", exception occurred");
            }
            if (parsedResponse != null) {
                // The error code is read only for handlers that report a positive size: a
                // little-endian int at byte offset 2. For example, bytes 05 00 00 00 there give 5,
                // which becomes a MessageCode passed to checkStatus; zero skips the check.
                if (parsedResponse.getSize() > 0) {
                    int readIntAt = StringBuilderUtils.readIntAt(ByteBuffer.wrap(bArr), ByteOrder.LITTLE_ENDIAN, 2);
                    if (readIntAt != 0) {
                        MessageCode fromCode = MessageCode.fromCode(readIntAt);
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append(responseType);
                        sb2.append(", errorCode 0x");
                        sb2.append(Integer.toHexString(readIntAt));
                        sb2.append(" ");
                        sb2.append(fromCode);
                        MessageCode.checkStatus(fromCode);
                    }
                }
                // The full frame, type byte included, goes to the handler, which parses it from
                // its own offsets.
                parsedResponse.withBytes(bArr);
            } else {
                Arrays.toString(bArr);
            }
        }
        return parsedResponse;
    }
}
