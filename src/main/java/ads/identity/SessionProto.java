package ads.identity;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * The stored session: its id (the session_start event's id), its duration in seconds and whether
 * its end has been logged. Message (proto3): optional string session_id = 1; double duration = 2;
 * bool has_been_logged = 3.
 */
public final class SessionProto extends GeneratedMessageLite<SessionProto, SessionProto.Builder> implements MessageLiteOrBuilder {
    public static final int SESSION_ID_FIELD_NUMBER = 1;
    public static final int DURATION_FIELD_NUMBER = 2;
    public static final int HAS_BEEN_LOGGED_FIELD_NUMBER = 3;
    private static final SessionProto DEFAULT_INSTANCE;
    private static volatile Parser<SessionProto> PARSER = null;
    private int bitField0_;
    private String sessionId_ = "";
    private double duration_;
    private boolean hasBeenLogged_;

    static {
        SessionProto instance = new SessionProto();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(SessionProto.class, instance);
    }

    private SessionProto() {
    }

    public boolean hasSessionId() {
        return (bitField0_ & 0x1) != 0;
    }

    public String getSessionId() {
        return sessionId_;
    }

    private void setSessionId(String value) {
        value.getClass();
        bitField0_ |= 0x1;
        sessionId_ = value;
    }

    public double getDuration() {
        return duration_;
    }

    private void setDuration(double value) {
        duration_ = value;
    }

    public boolean getHasBeenLogged() {
        return hasBeenLogged_;
    }

    private void setHasBeenLogged(boolean value) {
        hasBeenLogged_ = value;
    }

    public static SessionProto parseFrom(java.io.InputStream input) throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static SessionProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<SessionProto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<SessionProto, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public boolean hasSessionId() {
            return instance.hasSessionId();
        }

        public String getSessionId() {
            return instance.getSessionId();
        }

        public void setSessionId(String value) {
            copyOnWrite();
            instance.setSessionId(value);
        }

        public double getDuration() {
            return instance.getDuration();
        }

        public void setDuration(double value) {
            copyOnWrite();
            instance.setDuration(value);
        }

        public boolean getHasBeenLogged() {
            return instance.getHasBeenLogged();
        }

        public void setHasBeenLogged(boolean value) {
            copyOnWrite();
            instance.setHasBeenLogged(value);
        }
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SessionProto();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{"bitField0_", "sessionId_", "duration_", "hasBeenLogged_"};
                String info = "\u0000\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u1208\u0000\u0002\u0000\u0003\u0007";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<SessionProto> parser = PARSER;
                if (parser == null) {
                    synchronized (SessionProto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
        }
        throw new UnsupportedOperationException();
    }
}
