/*
 * Response type bound to the APP_ID_SET_BC_RFID message; parsing runs the base parse and then
 * returns the same object, and toString nests a field dump around the base class text.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class BcRfidResponse extends BaseTlvResponse {
	public static final String TAG = "on1";

	public BcRfidResponse(){
		messageId = MessageType.APP_ID_SET_BC_RFID;
	}
	
	@Override
	public ParsedResponse parse(byte[] bytes) {
		// The base parse runs first, then setResponseTlv runs on the same bytes, and the same
		// object is returned.
		super.parse(bytes);
		setResponseTlv(bytes);
		return this;
	}

	@Override
	public ParsedResponse setResponseTlv(byte[] bytes) {
		messageId.getValue();
		ByteBuffer buffer = ByteBuffer.wrap(bytes);
		
		buffer.get(0);
		buffer.get(1);
        ((Buffer) buffer).position(2);
		buffer.getInt();
		
		return this;
	}
	
	@Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("[{classname : ");
        StringBuilderUtils.appendTwoToString(builder, TAG, ", ");
        builder.append(", \r\n");
        builder.append("responseStructure : ");
        builder.append(structure);
        builder.append(", \r\n");
        builder.append("config : ");
        // The config entry is always printed as null.
        builder.append((Object) null);
        builder.append(" \r\n");

        builder.append("},");
        return StringBuilderUtils.appendTwoToString(builder, super.toString(), "]");
    }

}
