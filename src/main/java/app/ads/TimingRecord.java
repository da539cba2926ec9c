/*
 * Message type holding a retry count, start and end times, an interval and a state. All of its
 * behaviour goes through dispatchMethod, which branches on the ordinal that SwitchMaps gives the
 * requested mode and always works against one shared default instance.
 */
package app.ads;

public final class TimingRecord extends ProtoMessage implements ProtoMessageView {
    private int maxRetries;
    private long startTime;
    private long endTime;
    private int intervalMillis;
    private int state;
    private static volatile ProtoParser parser;
    private static final TimingRecord DEFAULT_INSTANCE = new TimingRecord();

    @Override
    public final Object dispatchMethod(int mode, ProtoMessage other) {
        // Ordinal 0 reports initialization as byte 1, 2 returns schema info over the default
        // instance, 3 a new empty record, 4 a builder seeded from the default, and 5 the default
        // itself. Any other ordinal, including 1, throws NullPointerException through throw null.
        switch (support.SwitchMaps.ordinal(mode)) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {
                        "",
                        "",
                        EnumValidator.INSTANCE,
                        "",
                        "",
                        ""
                };
                TimingRecord defaultInstance = DEFAULT_INSTANCE;
                return new MessageSchemaInfo(defaultInstance, "", objArr);
            case 3:
                return new TimingRecord();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The parser is created lazily with double-checked locking. The volatile field and
                // the re-read under the class lock mean that concurrent callers publish and share
                // a single parser.
                ProtoParser current = parser;
                if (current == null) {
                    synchronized (TimingRecord.class) {
                        current = parser;
                        if (current == null) {
                            current = new DefaultParser();
                            parser = current;
                        }
                    }
                }
                return current;
            default:
                throw null;
        }
    }

    static {
        // Registers the default instance once at class load so the message runtime can find it by
        // class.
        ProtoMessage.registerDefaultInstance(TimingRecord.class, DEFAULT_INSTANCE);
    }
}
