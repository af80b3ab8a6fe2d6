/*
 * Carries a string value (field 1) and a long expiration timestamp (field 2) as a protobuf-lite
 * message with a registered shared default instance. It keeps no presence bits, so a field holding
 * its default value cannot be told apart from one never set. newBuilder obtains its builder
 * through the NEW_BUILDER case of dynamicMethod. The static setters change the token passed to
 * them in place, so passing the shared default would change it for every caller.
 */
package ads.identity;

import protobuf.GeneratedMessageLite;
import protobuf.MessageLiteOrBuilder;
import protobuf.Parser;
import protobuf.RawMessageInfo;

public final class ExpiringToken extends GeneratedMessageLite<ExpiringToken, ExpiringToken.ExpiringTokenBuilder> implements MessageLiteOrBuilder {
    public static final int EXPIRATIONTIMESTAMP_FIELD_NUMBER = 2;
    private static final ExpiringToken DEFAULT_INSTANCE;
    private static volatile Parser<ExpiringToken> PARSER = null;
    public static final int VALUE_FIELD_NUMBER = 1;
    private long expirationTimestamp_;
    private String value_;

    static {
        ExpiringToken instance = new ExpiringToken();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(ExpiringToken.class, instance);
    }

    public ExpiringToken() {
        // value_ starts non-null so getValue never returns null on a fresh or default instance;
        // expirationTimestamp_ starts at Java's default of 0.
        this.value_ = "";
    }

    @Override // GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        // Dispatch on the protobuf-lite method ordinal
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"value_", "expirationTimestamp_"});
            case 3:
                return new ExpiringToken();
            case 4:
                return new ExpiringTokenBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The unlocked read serves the common case once the parser exists, and the locked
                // recheck below keeps racing threads from each building their own.
                Parser<ExpiringToken> parser = PARSER;
                if (parser == null) {
                    synchronized (ExpiringToken.class) {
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

    public static final class ExpiringTokenBuilder extends GeneratedMessageLite.Builder<ExpiringToken, ExpiringTokenBuilder> implements MessageLiteOrBuilder {
        public ExpiringTokenBuilder() {
            super(ExpiringToken.getDefaultInstance());
        }
    }

    public String getValue() {
        return this.value_;
    }

    public long getExpirationTimestamp() {
        return this.expirationTimestamp_;
    }

    public static ExpiringToken getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ExpiringToken getBlankInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ExpiringTokenBuilder newBuilder() {
        // The cast holds because dynamicMethod answers NEW_BUILDER from case 4, which always
        // returns a new ExpiringTokenBuilder.
        return (ExpiringTokenBuilder) DEFAULT_INSTANCE.dynamicMethod(GeneratedMessageLite.MethodToInvoke.NEW_BUILDER, null, null);
    }

    public static void setValue(ExpiringToken token, String value) {
        // getClass throws NullPointerException for null before value_ is assigned, so value_ never
        // becomes null.
        value.getClass();
        token.value_ = value;
    }

    /**
     * Accepts any long, including negative values, with no check against the current time.
     */
    public static void setExpirationTimestamp(ExpiringToken token, long value) {
        token.expirationTimestamp_ = value;
    }
}
