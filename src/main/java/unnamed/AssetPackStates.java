package unnamed;

/**
 * Protobuf message holding a list of {@link AssetPackState2} entries.
 */
public final class AssetPackStates extends ProtoMessage<AssetPackStates, AssetPackStates.Builder> implements MessageLiteOrBuilder {

    private static final AssetPackStates DEFAULT_INSTANCE;

    static {
        AssetPackStates assetPackStates = new AssetPackStates();
        DEFAULT_INSTANCE = assetPackStates;
        ProtoMessage.registerDefaultInstance(AssetPackStates.class, assetPackStates);
    }

    private static volatile Parser<AssetPackStates> PARSER;
    private ProtoList<AssetPackState2> packStates_ = (ProtoList<AssetPackState2>) (ProtoList) ArrayProtoList.EMPTY;

    public static AssetPackStates getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(final int method, final Object arg0, final Object arg1) {
        switch (MethodSwitchTable.ORDINALS[method - 1]) {
            case 1:
                return new AssetPackStates();
            case 2:
                return new Builder(null);
            case 3:
                Object[] objects = new Object[]{"", AssetPackState2.class};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                Parser<AssetPackStates> parser = PARSER;
                if (parser == null) {
                    synchronized (AssetPackStates.class) {
                        parser = PARSER;
                        if (parser == null) {
                            ProtoMessage.ParserFactory<AssetPackStates> parserFactory = new ProtoMessage.ParserFactory<>(DEFAULT_INSTANCE);
                            parser = parserFactory;
                            PARSER = parserFactory;
                        }
                    }
                }
                return parser;
            case 6:
                return Byte.valueOf((byte) 1);
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends ProtoMessage.MessageBuilder<AssetPackStates, Builder> implements MessageLiteOrBuilder {
        public Builder(MethodSwitchTable methodSwitchTable) {
            super(AssetPackStates.getDefaultInstance());
        }
    }
}
