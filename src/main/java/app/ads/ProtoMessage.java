/*
 * Lite protocol message whose single dynamicMethod answers framework requests by kind:
 * initialization status, schema info, new instances, builders, the shared default instance and a
 * lazily made parser. The static block creates the default instance once at class load and
 * registers it with LiteMessage, so cases 2, 4 and 5 always see a non-null default.
 */
package app.ads;

import protocol.MethodKind;

public final class ProtoMessage extends LiteMessage implements LiteMessageMarker {
    /**
     * Volatile so a parser assigned inside the lock is visible to threads that read the field
     * without taking the lock.
     */
    private static volatile MessageParser parser;
    private static final ProtoMessage DEFAULT_INSTANCE;
    private int bitField0;
    private int mode;
    private int value;
    private boolean enabled;
    private long timeMillis;

    public ProtoMessage() {
    }

    @Override
    public final Object dynamicMethod(int code, LiteMessage message) {
        // Translates the raw code into its MethodKind ordinal, which the switch below selects on.
        int mode = MethodKind.ordinalOf(code);
        switch (mode) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] info = new Object[]{"", "", ModeValidator.INSTANCE, "", ValueValidator.INSTANCE, "","",};
                ProtoMessage inst = ProtoMessage.DEFAULT_INSTANCE;
                return new RawMessageInfo(inst,
                        "",
                        info);
            case 3:
                return new ProtoMessage();
            case 4:
                return new ProtoMessageBuilder(ProtoMessage.DEFAULT_INSTANCE);
            case 5:
                return ProtoMessage.DEFAULT_INSTANCE;
            case 6:
                // Double-checked: read without locking first, then recheck under the class lock so
                // only one parser is created even when threads race.
                MessageParser cached = parser;
                if (cached == null) {
                    synchronized (ProtoMessage.class) {
                        cached = parser;
                        if (cached == null) {
                            cached = new DefaultMessageParser();
                            parser = cached;
                        }
                    }
                }
                return cached;
            default:
                throw null;
        }
    }

    static {
        ProtoMessage msg = new ProtoMessage();
        DEFAULT_INSTANCE = msg;
        LiteMessage.registerDefaultInstance(ProtoMessage.class, msg);
    }
}
