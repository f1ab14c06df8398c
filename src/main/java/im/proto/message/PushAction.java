package im.proto.message;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class PushAction extends GeneratedMessageLite<PushAction, PushAction.Builder> implements MessageLiteOrBuilder {
    public static final int ACTIONTYPE_FIELD_NUMBER = 1;
    private static final PushAction DEFAULT_INSTANCE;
    public static final int EXTRA_FIELD_NUMBER = 2;
    private static volatile Parser<PushAction> PARSER = null;
    private int actionType_;
    private String extra_ = "";

    static {
        PushAction pushAction = new PushAction();
        DEFAULT_INSTANCE = pushAction;
        GeneratedMessageLite.registerDefaultInstance(PushAction.class, pushAction);
    }

    public static PushAction getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"actionType_", "extra_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0004\u0002\u0208", objects);
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case NEW_BUILDER:
                return new Builder();
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case NEW_MUTABLE_INSTANCE:
                return new PushAction();
            case GET_PARSER:
                Parser<PushAction> parser = PARSER;
                if (parser == null) {
                    synchronized (PushAction.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<PushAction, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(PushAction.getDefaultInstance());
        }
    }
}
