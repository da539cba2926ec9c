/*
 * Lite message type whose single dynamicMethod answers requests selected by
 * MethodOrdinals.indexOf: an initialized flag, message info, a new instance, a builder, the shared
 * default instance or the parser. The default instance is created and registered with LiteMessage
 * when the class loads.
 */
package app.ads;

import messages.MethodOrdinals;

public final class GeneratedMessage extends LiteMessage implements LiteMessageOrBuilder {
    private static final GeneratedMessage DEFAULT_INSTANCE;
    private int bitField0;
    private String name = "";
    private long timestamp;
    /**
     * Created lazily by dynamicMethod and then shared; volatile, so other threads see a fully
     * built parser.
     */
    private static volatile MessageParser parser;

    @Override
    public final Object dynamicMethod(int method, LiteMessage argument) {
        switch (MethodOrdinals.indexOf(method)) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objectArr = {"", "", ""};
                return new MessageInfo(DEFAULT_INSTANCE, "", objectArr);
            case 3:
                return new GeneratedMessage();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser parser = GeneratedMessage.parser;
                // Double-checked locking: the second read inside the class lock keeps two threads
                // from both creating a parser.
                if (parser == null) {
                    synchronized (GeneratedMessage.class) {
                        parser = GeneratedMessage.parser;
                        if (parser == null) {
                            parser = new DefaultMessageParser();
                            GeneratedMessage.parser = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }

    static {
        GeneratedMessage generatedMessage = new GeneratedMessage();
        DEFAULT_INSTANCE = generatedMessage;
        LiteMessage.registerDefaultInstance(GeneratedMessage.class, generatedMessage);
    }
}
