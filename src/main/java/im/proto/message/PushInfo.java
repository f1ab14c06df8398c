package im.proto.message;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class PushInfo extends GeneratedMessageLite<PushInfo, PushInfo.Builder> implements MessageLiteOrBuilder {
    public static final int ACTION_FIELD_NUMBER = 3;
    private static final PushInfo DEFAULT_INSTANCE;
    private static volatile Parser<PushInfo> PARSER = null;
    public static final int PUSHCONTENT_FIELD_NUMBER = 2;
    public static final int PUSHEXTRA_FIELD_NUMBER = 4;
    public static final int PUSHTITLE_FIELD_NUMBER = 1;
    private PushAction action_;
    private String pushTitle_ = "";
    private String pushContent_ = "";
    private String pushExtra_ = "";

    static {
        PushInfo pushInfo = new PushInfo();
        DEFAULT_INSTANCE = pushInfo;
        GeneratedMessageLite.registerDefaultInstance(PushInfo.class, pushInfo);
    }

    public static PushInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"pushTitle_", "pushContent_", "action_", "pushExtra_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\t\u0004\u0208", objects);
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case NEW_BUILDER:
                return new Builder();
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case NEW_MUTABLE_INSTANCE:
                return new PushInfo();
            case GET_PARSER:
                Parser<PushInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (PushInfo.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<PushInfo, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(PushInfo.getDefaultInstance());
        }
    }
}
