/*
 * Decodes the device's NXP UID reply. parse runs the base-class parse first, then wraps the same
 * bytes in a ResponseStructure that copies out the 16-byte payload. ResponseStructure also records
 * the UTC time at which it was built, not a time read from the data. getLength reports the full
 * 18-byte frame that this parsing expects: a 2-byte header followed by the payload.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * 18-byte response that carries a 16-byte payload. It has no error-code field of its own (size 0).
 */
public class GetNxpUidResponse extends BaseMessage2
{
	public GetNxpUidResponse()
	{
		// Tags the instance with its message type so base-class code can identify it.
		this.messageId = MessageType.APP_MSG_ID_NXP_UID;
	}

	public ResponseStructure responseData;

	@Override
	public ParsedResponse parse(byte[] data)
	{
		// The base parse must run first; responseData is null until parse has been called.
		super.parse(data);
		responseData = new ResponseStructure(data);
		return this;
	}

	public static class ByteArrayData16
	{
		/**
		 * Fixed at 16 bytes, so the copy in ResponseStructure always reads exactly 16 bytes.
		 */
		public byte[] rawData = new byte[16];

		@Override
		public String toString()
		{
			StringBuilder byteArray16StringBuilder = new StringBuilder();
			byteArray16StringBuilder.append("{classname : ByteArrayData16, \r\n");
			byteArray16StringBuilder.append("rawArray : [");
			byteArray16StringBuilder.append(HexFormatter.toHex(rawData));
			byteArray16StringBuilder.append("], \r\n");
			byteArray16StringBuilder.append('}');
			return byteArray16StringBuilder.toString();
		}
	}

	public static class ResponseStructure
	{
		/**
		 * Holds the local time when the response was decoded, not when the device produced it.
		 */
		public DateTime currentTime = DateTime.now(DateTimeZone.UTC);
		public GetNxpUidResponse.ByteArrayData16 payloadData = new GetNxpUidResponse.ByteArrayData16();

		public ResponseStructure(byte[] data)
		{
			ByteBuffer buffer = ByteBuffer.wrap(data);
			buffer.order(ByteOrder.LITTLE_ENDIAN);
			((Buffer) buffer).position(2);
			// Bulk get takes bytes 2 to 17, so input shorter than 18 bytes throws
			// BufferUnderflowException; the little-endian order has no effect on a raw byte copy.
			buffer.get(this.payloadData.rawData);
		}

		@Override
		public String toString()
		{
			StringBuilder responseStringBuilder = new StringBuilder();
			responseStringBuilder.append("{classname : ResponseStructure, \r\n");
			responseStringBuilder.append("currentTime : \"");
			responseStringBuilder.append(this.currentTime);
			responseStringBuilder.append("\", \r\n");
			responseStringBuilder.append("payloadData : ");
			responseStringBuilder.append(this.payloadData);
			responseStringBuilder.append(" \r\n");
			responseStringBuilder.append('}');
			return responseStringBuilder.toString();
		}
	}

	@Override
	public String toString()
	{
		// The output is wrapped in brackets, and the base class's own text follows this class's
		// block after a comma.
		StringBuilder getNxpUidResponseStringBuilder = new StringBuilder("[");
		getNxpUidResponseStringBuilder.append("{classname : GetNxpUid, ");
		getNxpUidResponseStringBuilder.append(", \r\n");
		getNxpUidResponseStringBuilder.append("responseStructure : ");
		getNxpUidResponseStringBuilder.append(this.responseData);
		getNxpUidResponseStringBuilder.append(" \r\n");
		getNxpUidResponseStringBuilder.append("},");
		getNxpUidResponseStringBuilder.append(super.toString());
		getNxpUidResponseStringBuilder.append("]");
		return getNxpUidResponseStringBuilder.toString();

	}

	@Override
	public int getSize() {
		return 0;
	}

	@Override
	public int getLength() {
		return 18;
	}
}
