/*
 * Holds one optional nested ExpiringToken under field number 1 as a protobuf-lite message, with
 * bit 0 of bitField0_ recording whether it is set. The static block creates a single shared
 * default instance and registers it with GeneratedMessageLite. That instance backs
 * getDefaultInstance, getBlankInstance, the builder's starting state and the prototype used by
 * parseFrom. The static setAaid and clearAaid change the instance passed to them in place, always
 * updating aaid_ and its presence bit together.
 */
package ads.identity;

import java.io.InputStream;

import protobuf.GeneratedMessageLite;
import protobuf.InvalidProtocolBufferException;
import protobuf.MessageLiteOrBuilder;
import protobuf.Parser;
import protobuf.RawMessageInfo;

public final class AdvertisingIdInfo extends GeneratedMessageLite<AdvertisingIdInfo, AdvertisingIdInfo.AdvertisingIdInfoBuilder> implements MessageLiteOrBuilder {
    public static final int AAID_FIELD_NUMBER = 1;
    private static final AdvertisingIdInfo DEFAULT_INSTANCE;
    /**
     * Filled lazily by the parser case of dynamicMethod; volatile so a parser stored under the
     * lock is fully visible to threads that read it without locking.
     */
    private static volatile Parser<AdvertisingIdInfo> PARSER = null;
    private ExpiringToken aaid_;
    /**
     * Only bit 0 is used; setAaid sets it and clearAaid clears it.
     */
    private int bitField0_;

    static {
        AdvertisingIdInfo instance = new AdvertisingIdInfo();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(AdvertisingIdInfo.class, instance);
    }

    public AdvertisingIdInfo() {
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
                // Names the fields in layout order, the presence word first and then aaid_.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "aaid_"});
            case 3:
                return new AdvertisingIdInfo();
            case 4:
                return new AdvertisingIdInfoBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<AdvertisingIdInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (AdvertisingIdInfo.class) {
                        // Rechecks under the lock so two threads that both saw null still create
                        // only one parser.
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

    public static final class AdvertisingIdInfoBuilder extends GeneratedMessageLite.Builder<AdvertisingIdInfo, AdvertisingIdInfoBuilder> implements MessageLiteOrBuilder {
        public AdvertisingIdInfoBuilder() {
            super(AdvertisingIdInfo.getDefaultInstance());
        }
    }

    public ExpiringToken getAaid() {
        // Never returns null because an unset field yields the shared blank ExpiringToken, so only
        // hasAaid tells an unset field from a set one.
        return this.aaid_ == null ? ExpiringToken.getBlankInstance() : this.aaid_;
    }

    public boolean hasAaid() {
        return (this.bitField0_ & 1) != 0;
    }

    public static AdvertisingIdInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static AdvertisingIdInfo getBlankInstance() {
        return DEFAULT_INSTANCE;
    }

    public static AdvertisingIdInfo parseFrom(InputStream data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    /**
     * getClass throws NullPointerException on a null value before any state changes; passing the
     * shared default instance here would alter what every getDefaultInstance caller sees.
     */
    public static void setAaid(AdvertisingIdInfo info, ExpiringToken value) {
        value.getClass();
        info.aaid_ = value;
        info.bitField0_ |= 1;
    }

    public static void clearAaid(AdvertisingIdInfo info) {
        info.aaid_ = null;
        // -2 has every bit set except bit 0, so only the aaid presence bit is cleared; for
        // example, 1 becomes 0.
        info.bitField0_ &= -2;
    }
}
