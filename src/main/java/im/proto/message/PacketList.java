package im.proto.message;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.util.List;

public final class PacketList extends GeneratedMessageLite<PacketList, PacketList.Builder> implements MessageLiteOrBuilder {
    private static final PacketList DEFAULT_INSTANCE;
    public static final int LIST_FIELD_NUMBER = 1;
    private static volatile Parser<PacketList> PARSER;
    private Internal.ProtobufList<ImMessage> list_ = GeneratedMessageLite.emptyProtobufList();

    static {
        PacketList packetList = new PacketList();
        DEFAULT_INSTANCE = packetList;
        GeneratedMessageLite.registerDefaultInstance(PacketList.class, packetList);
    }

    public static PacketList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static PacketList parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (PacketList) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"list_", ImMessage.class};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", objects);
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case NEW_BUILDER:
                return new Builder();
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case NEW_MUTABLE_INSTANCE:
                return new PacketList();
            case GET_PARSER:
                Parser<PacketList> parser = PARSER;
                if (parser == null) {
                    synchronized (PacketList.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<PacketList, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(PacketList.getDefaultInstance());
        }
    }

    public List<ImMessage> getListList() {
        return this.list_;
    }
}
