package im.proto.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class MessageContentUtil extends GeneratedMessageLite<MessageContentUtil, MessageContentUtil.Builder> implements MessageLiteOrBuilder {
    public static final int CONTENT_FIELD_NUMBER = 1;
    private static final MessageContentUtil DEFAULT_INSTANCE;
    private static volatile Parser<MessageContentUtil> PARSER = null;
    private String content_ = "";

    static {
        MessageContentUtil messageContentUtil = new MessageContentUtil();
        DEFAULT_INSTANCE = messageContentUtil;
        GeneratedMessageLite.registerDefaultInstance(MessageContentUtil.class, messageContentUtil);
    }

    public static MessageContentUtil getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageContentUtil parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (MessageContentUtil) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"content_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208", objects);
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case NEW_BUILDER:
                return new Builder();
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case NEW_MUTABLE_INSTANCE:
                return new MessageContentUtil();
            case GET_PARSER:
                Parser<MessageContentUtil> parser = PARSER;
                if (parser == null) {
                    synchronized (MessageContentUtil.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<MessageContentUtil, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(MessageContentUtil.getDefaultInstance());
        }
    }

    public String getContent() {
        return this.content_;
    }
}
