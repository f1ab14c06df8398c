package im.proto.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class MessageAck extends GeneratedMessageLite<MessageAck, MessageAck.Builder> implements MessageLiteOrBuilder {
    public static final int AUDITSTATUS_FIELD_NUMBER = 4;
    public static final int CLIMSGID_FIELD_NUMBER = 1;
    public static final int CONVSEQID_FIELD_NUMBER = 2;
    private static final MessageAck DEFAULT_INSTANCE;
    public static final int ERRCODE_FIELD_NUMBER = 5;
    public static final int ERRMSG_FIELD_NUMBER = 6;
    private static volatile Parser<MessageAck> PARSER = null;
    public static final int SVRMSGID_FIELD_NUMBER = 3;
    private int auditStatus_;
    private long convSeqId_;
    private int errCode_;
    private long svrMsgId_;
    private String cliMsgId_ = "";
    private String errMsg_ = "";

    static {
        MessageAck messageAck = new MessageAck();
        DEFAULT_INSTANCE = messageAck;
        GeneratedMessageLite.registerDefaultInstance(MessageAck.class, messageAck);
    }

    public static MessageAck getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageAck parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (MessageAck) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"cliMsgId_", "convSeqId_", "svrMsgId_", "auditStatus_", "errCode_", "errMsg_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u0208\u0002\u0002\u0003\u0002\u0004\u0004\u0005\u0004\u0006\u0208", objects);
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case NEW_BUILDER:
                return new Builder();
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case NEW_MUTABLE_INSTANCE:
                return new MessageAck();
            case GET_PARSER:
                Parser<MessageAck> parser = PARSER;
                if (parser == null) {
                    synchronized (MessageAck.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<MessageAck, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(MessageAck.getDefaultInstance());
        }
    }

    public int getErrCode() {
        return this.errCode_;
    }

    public String getErrMsg() {
        return this.errMsg_;
    }
}
