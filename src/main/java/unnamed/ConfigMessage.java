package unnamed;

import java.util.List;
import java.util.Objects;

public final class ConfigMessage extends ProtoMessage<ConfigMessage, ConfigMessage.Builder> implements MessageLiteOrBuilder {
    private int bitField0;
    private String name = "";
    private ProtoList<EntryMessage> entries;
    private ProtoList<ItemMessage> items;
    private ProtoList<TagMessage> tags;
    private boolean enabled;
    private String description = "";
    private ProtoList<ExtraMessage> extras;
    private long timestamp;
    private static final ConfigMessage DEFAULT_INSTANCE;
    private int status;
    private static volatile Parser<ConfigMessage> PARSER;

    static {
        DEFAULT_INSTANCE = new ConfigMessage();
        ProtoMessage.registerDefaultInstance(ConfigMessage.class, DEFAULT_INSTANCE);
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
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        Object result;
        switch (ProtoMethodMap.ordinals[method - 1]) {
            case 1:
                result = new ConfigMessage();
                break;
            case 2:
                result = new ConfigMessage.Builder((ProtoMethodMap) null);
                break;
            case 3:
                Object[] objects = new Object[]{"", "", "", "", "", EntryMessage.class, "", ItemMessage.class, "", TagMessage.class, "", "", "", ExtraMessage.class};
                result = new MessageInfo(DEFAULT_INSTANCE, "", objects);
                break;
            case 4:
                result = DEFAULT_INSTANCE;
                break;
            case 5:
                Parser<ConfigMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (ConfigMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ProtoMessage.ParserFactory<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                result = parser;
                break;
            case 6:
                result = (byte) 1;
                break;
            case 7:
                result = null;
                break;
            default:
                throw new UnsupportedOperationException();
        }

        return result;
    }

    public ConfigMessage() {
        this.entries = (ProtoList) EmptyLists.EMPTY;
        this.items = (ProtoList) EmptyLists.EMPTY;
        this.tags = (ProtoList) EmptyLists.EMPTY;
        this.extras = (ProtoList) EmptyLists.EMPTY;
    }

    public final boolean hasTimestamp() {
        return (this.bitField0 & 1) != 0;
    }

    public static void clearTags(ConfigMessage configMessage) {
        Objects.requireNonNull(configMessage);
        configMessage.tags = (ProtoList) EmptyLists.EMPTY;
    }

    public final ItemMessage getItem(int index) {
        return this.items.get(index);
    }

    public static void setItem(ConfigMessage message, int index, ItemMessage item) {
        Objects.requireNonNull(message);
        ProtoList<ItemMessage> protoList = message.items;
        if (!protoList.isModifiable()) {
            message.items = ProtoMessage.mutableCopy(protoList);
        }

        message.items.set(index, item);
    }

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ConfigMessage getBuilderDefault() {
        return DEFAULT_INSTANCE;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final boolean hasName() {
        return (this.bitField0 & 2) != 0;
    }

    public static final class Builder extends ProtoMessage.MessageBuilder<ConfigMessage, ConfigMessage.Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(ConfigMessage.getBuilderDefault());
        }

        public Builder(ProtoMethodMap map) {
            super(ConfigMessage.getBuilderDefault());
        }
    }
}
