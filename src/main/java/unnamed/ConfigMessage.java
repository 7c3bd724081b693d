/*
 * A protobuf-lite message with a name, a description, flags, a timestamp, a status and four
 * repeated fields. It plugs into the GeneratedMessageLite runtime: the runtime calls dynamicMethod
 * to obtain instances, builders, the default instance and a shared parser. Repeated fields start
 * as shared empty lists, and static mutators copy them into a mutable list before the first write.
 * Presence of scalar fields is tracked in bitField0.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal.ProtobufList;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.util.List;
import java.util.Objects;

public final class ConfigMessage extends GeneratedMessageLite<ConfigMessage, ConfigMessage.Builder> implements MessageLiteOrBuilder {
    /**
     * Bit 0 records that a timestamp is present and bit 1 that a name is present, as read by
     * hasTimestamp and hasName.
     */
    private int bitField0;
    private String name = "";
    private ProtobufList<EntryMessage> entries;
    private ProtobufList<ItemMessage> items;
    private ProtobufList<TagMessage> tags;
    private boolean enabled;
    private String description = "";
    private ProtobufList<ExtraMessage> extras;
    private long timestamp;
    private static final ConfigMessage DEFAULT_INSTANCE;
    private int status;
    /**
     * volatile so that the double-checked creation in dynamicMethod publishes a fully built parser
     * to other threads.
     */
    private static volatile Parser<ConfigMessage> PARSER;

    static {
        DEFAULT_INSTANCE = new ConfigMessage();
        // Registers the default instance with the runtime so it can be found by class during
        // parsing and building.
        registerDefaultInstance(ConfigMessage.class, DEFAULT_INSTANCE);
    }

    public static ConfigMessage.Builder newBuilder() {
        return (ConfigMessage.Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public final String getName() {
        return this.name;
    }

    public final List<EntryMessage> getEntriesList() {
        return this.entries;
    }

    public final int getItemsCount() {
        return this.items.size();
    }

    public final List<TagMessage> getTagsList() {
        return this.tags;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        Object result;
        // The protobuf runtime calls this with one of its MethodToInvoke operations. Any operation
        // not handled here throws UnsupportedOperationException.
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                result = new ConfigMessage();
                break;
            case NEW_BUILDER:
                result = new ConfigMessage.Builder();
                break;
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{"", "", "", "", "", EntryMessage.class, "", ItemMessage.class, "", TagMessage.class, "", "", "", ExtraMessage.class};
                result = newMessageInfo(DEFAULT_INSTANCE, "", objects);
                break;
            case GET_DEFAULT_INSTANCE:
                result = DEFAULT_INSTANCE;
                break;
            case GET_PARSER:
                Parser<ConfigMessage> parser = PARSER;
                if (parser == null) {
                    // Double-checked locking: the class lock is taken only while no parser exists,
                    // and the value is re-read under the lock so that just one parser is stored.
                    synchronized (ConfigMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                result = parser;
                break;
            case GET_MEMOIZED_IS_INITIALIZED:
                // A value of 1 reports the message as always initialized, and setting the memo is
                // a no-op.
                result = (byte) 1;
                break;
            case SET_MEMOIZED_IS_INITIALIZED:
                result = null;
                break;
            default:
                throw new UnsupportedOperationException();
        }

        return result;
    }

    public ConfigMessage() {
        // All four repeated fields start as the runtime's empty lists, which are not modifiable
        // until copied.
        this.entries = emptyProtobufList();
        this.items = emptyProtobufList();
        this.tags = emptyProtobufList();
        this.extras = emptyProtobufList();
    }

    public final boolean hasTimestamp() {
        // Timestamp presence comes from bit 0 of bitField0, not from the value itself, so a
        // timestamp of 0 can still count as present.
        return (this.bitField0 & 1) != 0;
    }

    public static void clearTags(ConfigMessage configMessage) {
        Objects.requireNonNull(configMessage);
        // The tags field is replaced with an empty list rather than cleared in place, so a list
        // already handed out by getTagsList keeps its elements.
        configMessage.tags = emptyProtobufList();
    }

    public final ItemMessage getItem(int index) {
        return this.items.get(index);
    }

    public static void setItem(ConfigMessage message, int index, ItemMessage item) {
        Objects.requireNonNull(message);
        ProtobufList<ItemMessage> protoList = message.items;
        // Copy-on-write: a shared, unmodifiable list is replaced by a mutable copy before the
        // first change. The index must already exist, because List.set cannot append.
        if (!protoList.isModifiable()) {
            message.items = mutableCopy(protoList);
        }

        message.items.set(index, item);
    }

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ConfigMessage getBuilderDefault() {
        // Returns the same object as getDefaultInstance; the Builder uses it as its starting
        // prototype.
        return DEFAULT_INSTANCE;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final boolean hasName() {
        // Name presence comes from bit 1 of bitField0.
        return (this.bitField0 & 2) != 0;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ConfigMessage, ConfigMessage.Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(ConfigMessage.getBuilderDefault());
        }
    }
}
