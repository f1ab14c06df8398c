package im.proto.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class ImMessage extends GeneratedMessageLite<ImMessage, ImMessage.Builder> implements MessageLiteOrBuilder {
    public static final int DATA_FIELD_NUMBER = 2;
    public static final int HEADER_FIELD_NUMBER = 1;
    private static volatile Parser<ImMessage> PARSER = null;
    private static final ImMessage DEFAULT_INSTANCE = new ImMessage();
    private ImMessageHeader header_;
    private ByteString data_ = ByteString.EMPTY;

    static {
        GeneratedMessageLite.registerDefaultInstance(ImMessage.class, DEFAULT_INSTANCE);
    }

    public static ImMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ImMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (ImMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"header_", "data_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\t\u0002\n", objects);
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case NEW_BUILDER:
                return new Builder();
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case NEW_MUTABLE_INSTANCE:
                return new ImMessage();
            case GET_PARSER:
                Parser<ImMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (ImMessage.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<ImMessage, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(ImMessage.getDefaultInstance());
        }
    }

    public ImMessageHeader getHeader() {
        ImMessageHeader imMessageHeader = this.header_;
        return imMessageHeader == null ? ImMessageHeader.getEmptyInstance() : imMessageHeader;
    }

    public ByteString getData() {
        return this.data_;
    }
}
