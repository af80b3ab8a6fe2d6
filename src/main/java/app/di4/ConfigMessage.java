/*
 * A lite protobuf message with three int fields, whose generic runtime operations all go through
 * dynamicMethod. A static block creates the single default instance and registers it before any
 * other use. That instance also seeds every builder and the lazily created parser.
 */
package app.di4;

public final class ConfigMessage extends LiteMessage<ConfigMessage, ConfigMessage.Builder> implements LiteMessageOrBuilder {
    /**
     * Shared immutable template returned for default-instance requests and copied by builders.
     */
    private static final ConfigMessage DEFAULT_INSTANCE;
    private int status;
    private int count;
    private int version;
    /**
     * Volatile so that the double-checked creation below publishes a fully built parser to other
     * threads.
     */
    private static volatile MessageParser<ConfigMessage> PARSER;


    static {
        ConfigMessage configMessage = new ConfigMessage();
        registerDefaultInstance(ConfigMessage.class, configMessage);
        DEFAULT_INSTANCE = configMessage;
    }


    public static final class Builder extends LiteMessage.LiteMessageBuilder<ConfigMessage, Builder> {

        /**
         * The switch map argument is ignored, and every builder starts from the default instance.
         */
        public Builder(InvokeSwitchMap switchMap) {
            super(ConfigMessage.getDefaultInstance());
        }
    }



    @Override
    public final Object dynamicMethod(int n, Object object, Object object2) {
        MessageParser<ConfigMessage> parser;
        switch (InvokeSwitchMap.values[n - 1]) {
            default: {
                throw new UnsupportedOperationException();
            }
            case 7: {
                return null;
            }
            case 6: {
                return (byte) 1;
            }
            case 5: {
                MessageParser<ConfigMessage> parser2;
                // The first check avoids locking once the parser exists; the second check inside
                // the lock keeps two racing threads from both creating one.
                parser = parser2 = PARSER;
                if (parser != null) return parser;
                synchronized (ConfigMessage.class) {
                    parser2 = PARSER;
                    if (parser2 != null) return parser2;
                    PARSER = parser2 = new LiteMessage.LiteDefaultBuilder<>(DEFAULT_INSTANCE);
                }
                return parser2;
            }
            case 4: {
                return DEFAULT_INSTANCE;
            }
            case 3: {
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            }
            case 2: {
                return new Builder(null);
            }
            case 1: 
        }
        return new ConfigMessage();
    }


    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

}
