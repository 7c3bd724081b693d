package unnamed;

public final class VersionMessage extends LiteMessage<VersionMessage, VersionMessage.Builder> implements LiteMessageView {


	private static final VersionMessage DEFAULT_INSTANCE = new VersionMessage();
	private static volatile MessageParser<VersionMessage> PARSER;


	private int bitField0;
	private int version;
	private long timestamp;

	static {
		LiteMessage.registerDefaultInstance(VersionMessage.class, DEFAULT_INSTANCE);
	}

	public static Builder newBuilder() {
		return (Builder) DEFAULT_INSTANCE.createBuilder();
	}

	public static VersionMessage getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public static void setVersion(VersionMessage message, int i) {
		message.bitField0 |= 1;
		message.version = i;
	}

	public static void setTimestamp(VersionMessage message, long j) {
		message.bitField0 |= 2;
		message.timestamp = j;
	}

	@Override
	public final Object dynamicMethod(int i, Object obj, Object obj2) {


		switch (InvocationMap.ordinals[i - 1]) {
			case 1:
				return new VersionMessage();
			case 2:
				return new Builder(null);
			case 3:
				Object[] objArr = {"", "", ""};
				return new MessageInfo(DEFAULT_INSTANCE, "", objArr);
			case 4:
				return DEFAULT_INSTANCE;
			case 5:
				// lazily created parser, double-checked
				MessageParser<VersionMessage> o00VersionMessage = PARSER;
				if (o00VersionMessage == null) {
					synchronized (VersionMessage.class) {
						o00VersionMessage = PARSER;
						if (o00VersionMessage == null) {
							o00VersionMessage = new LiteMessage.DefaultParser<>(DEFAULT_INSTANCE);
							VersionMessage.PARSER = o00VersionMessage;
						}
					}
				}

				return o00VersionMessage;
			case 6:
				return (byte) 1;
			case 7:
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

	public static final class Builder extends LiteMessage.BaseBuilder<VersionMessage, Builder> implements LiteMessageView {

		public Builder() {
			super(VersionMessage.getDefaultInstance());
		}

		/* passed null in a methods arg
		 * */
		public Builder(InvocationMap fvVar) {
			super(VersionMessage.getDefaultInstance());
		}
	}
}
