/*
 * Wraps one optional string id (field 1) as a protobuf-lite message, with bit 0 of bitField0_
 * recording whether it was set. The static block registers a shared default instance. That
 * instance supplies getDefaultInstance, getBlankInstance, the builder's starting state and the
 * prototype for parseFrom. setId is the one mutator and no clear method exists, so once hasId is
 * true on an instance it stays true.
 */
package ads.identity;

import java.io.InputStream;

import protobuf.GeneratedMessageLite;
import protobuf.InvalidProtocolBufferException;
import protobuf.MessageLiteOrBuilder;
import protobuf.Parser;
import protobuf.RawMessageInfo;

public final class IdRecord extends GeneratedMessageLite<IdRecord, IdRecord.IdRecordBuilder> implements MessageLiteOrBuilder {
    public static final int ID_FIELD_NUMBER = 1;
    private static final IdRecord DEFAULT_INSTANCE;
    private static volatile Parser<IdRecord> PARSER = null;
    private int bitField0_;
    private String id_;

    static {
        IdRecord instance = new IdRecord();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(IdRecord.class, instance);
    }

    public IdRecord() {
        this.id_ = "";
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
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"bitField0_", ""});
            case 3:
                return new IdRecord();
            case 4:
                return new IdRecordBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Reads the volatile field once into a local so the fast path checks and returns
                // the same value.
                Parser<IdRecord> parser = PARSER;
                if (parser == null) {
                    synchronized (IdRecord.class) {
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

    public static final class IdRecordBuilder extends GeneratedMessageLite.Builder<IdRecord, IdRecordBuilder> implements MessageLiteOrBuilder {
        public IdRecordBuilder() {
            super(IdRecord.getDefaultInstance());
        }
    }

    /**
     * An unset id reads the same as one set to an empty string; only hasId tells them apart.
     */
    public String getId() {
        return this.id_;
    }

    public boolean hasId() {
        return (this.bitField0_ & 1) != 0;
    }

    public static IdRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static IdRecord getBlankInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Parses with the shared default instance as the prototype; malformed input surfaces as the
     * declared InvalidProtocolBufferException.
     */
    public static IdRecord parseFrom(InputStream data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static void setId(IdRecord record, String value) {
        // The null check runs first, so a null value throws before either the presence bit or id_
        // changes.
        value.getClass();
        record.bitField0_ |= 1;
        record.id_ = value;
    }
}
