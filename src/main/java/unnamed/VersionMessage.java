/*
 * Protobuf lite message with two optional fields, an int version and a long timestamp, whose
 * presence is tracked in bitField0. The static setters change a message and set its presence bit.
 * The protobuf runtime creates, builds and parses instances through dynamicMethod, sharing one
 * default instance and one lazily built parser.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class VersionMessage extends GeneratedMessageLite<VersionMessage, VersionMessage.Builder> implements MessageLiteOrBuilder {


	private static final VersionMessage DEFAULT_INSTANCE = new VersionMessage();
	private static volatile Parser<VersionMessage> PARSER;


	private int bitField0;
	private int version;
	private long timestamp;

	static {
		registerDefaultInstance(VersionMessage.class, DEFAULT_INSTANCE);
	}

	public static Builder newBuilder() {
		return (Builder) DEFAULT_INSTANCE.createBuilder();
	}

	public static VersionMessage getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static void setVersion(VersionMessage message, int i) {
		// Bit 1 marks version as set, so hasVersion reports true even when the value stored is 0.
		message.bitField0 |= 1;
		message.version = i;
	}

	public static void setTimestamp(VersionMessage message, long j) {
		// Bit 2 marks timestamp as set; the bits are independent, so setting both fields leaves
		// bitField0 at 3.
		message.bitField0 |= 2;
		message.timestamp = j;
	}

	@Override
	public final Object dynamicMethod(MethodToInvoke i, Object obj, Object obj2) {


		switch (i) {
			case NEW_MUTABLE_INSTANCE:
				return new VersionMessage();
			case NEW_BUILDER:
				return new Builder();
			case BUILD_MESSAGE_INFO:
				Object[] objArr = {"", "", ""};
				return newMessageInfo(DEFAULT_INSTANCE, "", objArr);
			case GET_DEFAULT_INSTANCE:
				return DEFAULT_INSTANCE;
			case GET_PARSER:
				// lazily created parser, double-checked
				Parser<VersionMessage> o00VersionMessage = PARSER;
				// The volatile read skips the lock once a parser exists; the second read inside
				// the lock keeps two racing threads from each building and publishing one.
				if (o00VersionMessage == null) {
					synchronized (VersionMessage.class) {
						o00VersionMessage = PARSER;
						if (o00VersionMessage == null) {
							o00VersionMessage = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
							VersionMessage.PARSER = o00VersionMessage;
						}
					}
				}

				return o00VersionMessage;
			case GET_MEMOIZED_IS_INITIALIZED:
				// Returning 1 makes the runtime treat every instance as initialised without
				// checking fields, and the set request that follows is ignored.
				return (byte) 1;
			case SET_MEMOIZED_IS_INITIALIZED:
				return null;
			default:
				throw new UnsupportedOperationException();
		}
	}

	public final boolean hasVersion() {
		return (this.bitField0 & 1) != 0;
	}

	public final int getVersion() {
		return this.version;
	}

	public final boolean hasTimestamp() {
		return (this.bitField0 & 2) != 0;
	}

	public final long getTimestamp() {
		return this.timestamp;
	}

	public static final class Builder extends GeneratedMessageLite.Builder<VersionMessage, Builder> implements MessageLiteOrBuilder {

		public Builder() {
			super(VersionMessage.getDefaultInstance());
		}
	}
}
