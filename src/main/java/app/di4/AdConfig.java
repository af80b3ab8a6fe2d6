/*
 * Holds three retry settings as a lite message whose generic runtime drives it through dispatch.
 * The static setters write a field and mark it present in bitField0_, and dispatch hands out new
 * instances, builders, the shared default instance and a lazily created parser.
 */
package app.di4;

public final class AdConfig extends LiteMessage<AdConfig, AdConfig.Builder> implements MessageLiteOrBuilder {
    private static final AdConfig DEFAULT_INSTANCE = new AdConfig();
    private static volatile Parser<AdConfig> PARSER;
    private int backoffMillis_;
    /**
     * Presence bits: 1 for minRetries_, 2 for maxRetries_, 4 for backoffMillis_, so setting all
     * three leaves 7.
     */
    private int bitField0_;
    private int maxRetries_;
    private int minRetries_;

    static {
        LiteMessage.registerDefaultInstance(AdConfig.class, DEFAULT_INSTANCE);
    }

    public static AdConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setBackoffMillis(AdConfig adConfig, int value) {
        adConfig.bitField0_ |= 4;
        adConfig.backoffMillis_ = value;
    }

    public static void setMaxRetries(AdConfig adConfig, int value) {
        adConfig.bitField0_ |= 2;
        adConfig.maxRetries_ = value;
    }

    public static void setMinRetries(AdConfig adConfig, int value) {
        adConfig.bitField0_ |= 1;
        adConfig.minRetries_ = value;
    }

    // Performs the message operation selected by the given method index.
    @Override
    public final Object dispatch(int i, Object obj, Object obj2) {
        // The method index is one-based: dispatch(1, ...) reads methodKinds[0], and a kind with no
        // case throws UnsupportedOperationException.
        switch (SwitchMap.methodKinds[i - 1]) {
            case 1:
                return new AdConfig();
            case 2:
                return new Builder(null);
            case 3:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked locking on the volatile field: it is read once outside the lock
                // and again inside, so concurrent first callers end up sharing one parser.
                Parser<AdConfig> parser = PARSER;
                if (parser == null) {
                    synchronized (AdConfig.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LiteMessage.LiteDefaultBuilder<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return Byte.valueOf((byte) 1);
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends LiteMessage.LiteMessageBuilder<AdConfig, Builder> {
        public Builder() {
            super(AdConfig.getDefaultInstance());
        }

        /**
         * The SwitchMap argument is ignored; both constructors start from the default instance.
         */
        public Builder(SwitchMap switchMap) {
            super(AdConfig.getDefaultInstance());
        }
    }
}
