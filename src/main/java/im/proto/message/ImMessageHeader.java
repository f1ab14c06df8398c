package im.proto.message;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class ImMessageHeader extends GeneratedMessageLite<ImMessageHeader, ImMessageHeader.Builder> implements MessageLiteOrBuilder {
    public static final int ATUSERIDS_FIELD_NUMBER = 16;
    public static final int BIZCONTENTTYPE_FIELD_NUMBER = 10;
    public static final int BIZDIRECTION_FIELD_NUMBER = 5;
    public static final int BOXSEQID_FIELD_NUMBER = 15;
    public static final int CLIMSGID_FIELD_NUMBER = 6;
    public static final int CONTENTTYPE_FIELD_NUMBER = 9;
    public static final int CONVID_FIELD_NUMBER = 1;
    public static final int CONVSEQID_FIELD_NUMBER = 11;
    public static final int CONVTYPE_FIELD_NUMBER = 8;
    public static final int EXTRA_FIELD_NUMBER = 17;
    public static final int FLAGS_FIELD_NUMBER = 13;
    private static final ImMessageHeader DEFAULT_INSTANCE;
    private static volatile Parser<ImMessageHeader> PARSER = null;
    public static final int PRIORITY_FIELD_NUMBER = 14;
    public static final int PUSHINFO_FIELD_NUMBER = 18;
    public static final int RECVID_FIELD_NUMBER = 4;
    public static final int SENDID_FIELD_NUMBER = 2;
    public static final int SENDTIME_FIELD_NUMBER = 12;
    public static final int SPECRECVIDS_FIELD_NUMBER = 3;
    public static final int SVRMSGID_FIELD_NUMBER = 7;
    private long boxSeqId_;
    private int contentType_;
    private long convSeqId_;
    private int convType_;
    private long flags_;
    private int priority_;
    private PushInfo pushInfo_;
    private long sendTime_;
    private long svrMsgId_;
    private String convId_ = "";
    private String sendId_ = "";
    private Internal.ProtobufList<String> specRecvIds_ = GeneratedMessageLite.emptyProtobufList();
    private String recvId_ = "";
    private int bizDirection_;
    private String cliMsgId_ = "";
    private int bizContentType_;
    private Internal.ProtobufList<String> atUserIds_ = GeneratedMessageLite.emptyProtobufList();
    private String extra_ = "";

    static {
        ImMessageHeader imMessageHeader = new ImMessageHeader();
        DEFAULT_INSTANCE = imMessageHeader;
        GeneratedMessageLite.registerDefaultInstance(ImMessageHeader.class, imMessageHeader);
    }

    public static ImMessageHeader getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case BUILD_MESSAGE_INFO:
                Object[] objects = {"convId_", "sendId_", "specRecvIds_", "recvId_", "bizDirection_", "cliMsgId_", "svrMsgId_", "convType_", "contentType_", "bizContentType_", "convSeqId_", "sendTime_", "flags_", "priority_", "boxSeqId_", "atUserIds_", "extra_", "pushInfo_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0012\u0000\u0000\u0001\u0012\u0012\u0000\u0002\u0000\u0001\u0208\u0002\u0208\u0003\u021a\u0004\u0208\u0005\u0004\u0006\u0208\u0007\u0002\b\u0004\t\u0004\n\u0004\u000b\u0002\f\u0002\r\u0002\u000e\u0004\u000f\u0002\u0010\u021a\u0011\u0208\u0012\t", objects);
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case NEW_BUILDER:
                return new Builder();
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case NEW_MUTABLE_INSTANCE:
                return new ImMessageHeader();
            case GET_PARSER:
                Parser<ImMessageHeader> parser = PARSER;
                if (parser == null) {
                    synchronized (ImMessageHeader.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<ImMessageHeader, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(ImMessageHeader.getDefaultInstance());
        }
    }

    public static ImMessageHeader getEmptyInstance() {
        return DEFAULT_INSTANCE;
    }

    public String getConvId() {
        return this.convId_;
    }

    public String getSendId() {
        return this.sendId_;
    }

    public String getRecvId() {
        return this.recvId_;
    }

    public String getCliMsgId() {
        return this.cliMsgId_;
    }

    public long getSvrMsgId() {
        return this.svrMsgId_;
    }

    public int getConvType() {
        return this.convType_;
    }

    public int getContentType() {
        return this.contentType_;
    }

    public long getConvSeqId() {
        return this.convSeqId_;
    }

    public long getSendTime() {
        return this.sendTime_;
    }

    public long getFlags() {
        return this.flags_;
    }

    public long getBoxSeqId() {
        return this.boxSeqId_;
    }
}
