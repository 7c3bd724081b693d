/*
 * Protobuf-lite message holding a repeated list of pack state entries. The protobuf runtime drives
 * it through dynamicMethod, which supplies new instances, builders, schema info, the shared
 * default instance and a lazily built parser.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal.ProtobufList;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * Protobuf message holding a list of {@link AssetPackState2} entries.
 */
public final class AssetPackStates extends GeneratedMessageLite<AssetPackStates, AssetPackStates.Builder> implements MessageLiteOrBuilder {

    private static final AssetPackStates DEFAULT_INSTANCE;

    static {
        // The default instance is created and registered in the static initializer, so the runtime
        // can find it by class before any message is built or parsed.
        AssetPackStates assetPackStates = new AssetPackStates();
        DEFAULT_INSTANCE = assetPackStates;
        registerDefaultInstance(AssetPackStates.class, assetPackStates);
    }

    /**
     * Declared volatile so that the double-checked locking in GET_PARSER publishes a fully built
     * parser to other threads.
     */
    private static volatile Parser<AssetPackStates> PARSER;
    /**
     * Starts as the runtime's empty list rather than null.
     */
    private ProtobufList<AssetPackState2> packStates_ = emptyProtobufList();

    public static AssetPackStates getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(final MethodToInvoke method, final Object arg0, final Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AssetPackStates();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // The object array names the element class of the repeated field and is passed to
                // newMessageInfo together with the default instance.
                Object[] objects = new Object[]{"", AssetPackState2.class};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: read the volatile field once, and only if it is still
                // null under the class lock build a parser tied to the default instance.
                Parser<AssetPackStates> parser = PARSER;
                if (parser == null) {
                    synchronized (AssetPackStates.class) {
                        parser = PARSER;
                        if (parser == null) {
                            DefaultInstanceBasedParser<AssetPackStates> parserFactory = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            parser = parserFactory;
                            PARSER = parserFactory;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports the message as initialized; SET is a no-op that returns null
                // because nothing is memoized.
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Builder seeded with the shared default instance, as GeneratedMessageLite.Builder expects.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<AssetPackStates, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(AssetPackStates.getDefaultInstance());
        }
    }
}
