/*
 * Message class with one string field and two bit-field words, whose operations are selected
 * through dispatchMethod. The static block registers the shared default instance with MessageBase
 * when the class loads.
 */
package app.ads;

import support.Ordinals;

public final class ProtoMessage2 extends MessageBase implements MessageLike {
    private int bitField0;
    private int bitField1;
    private String label_ = "";
    private static final ProtoMessage2 DEFAULT_INSTANCE = new ProtoMessage2();
    private static volatile MessageParser PARSER;

    static {
        registerDefault(ProtoMessage2.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatchMethod(int i, MessageBase message) {
        int ordinal = Ordinals.of(i);
        if (ordinal != 0) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    if (ordinal != 4) {
                        if (ordinal != 5) {
                            if (ordinal != 6) {
                                throw null;
                            }
                            // The parser is created once, lazily, with double-checked locking on
                            // the class. The volatile field makes the published parser visible to
                            // other threads.
                            MessageParser parser = PARSER;
                            if (parser == null) {
                                synchronized (ProtoMessage2.class) {
                                    parser = PARSER;
                                    if (parser == null) {
                                        parser = new DefaultParser();
                                        PARSER = parser;
                                    }
                                }
                            }
                            return parser;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new MessageBuilder(DEFAULT_INSTANCE);
                }
                return new ProtoMessage2();
            }
            return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", FieldVerifiers.VERIFIER, ""});
        }
        return (byte) 1;
    }
}
