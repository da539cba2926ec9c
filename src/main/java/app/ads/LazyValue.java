/*
 * Holds a value that may exist as a parsed Message, as serialized ByteData, or both, and converts
 * between them lazily. Both fields are volatile and writes go through synchronized blocks, so
 * getValue and setPartial can be called from several threads.
 */
package app.ads;

public class LazyValue {
    public volatile Message message;
    public volatile ByteData bytes;

    /**
     * Uses the byte length when bytes exist, or else the message's serialized size; with neither
     * set the size is 0.
     */
    public final int size() {
        if (bytes != null) {
            return ((ArrayByteData) bytes).data.length;
        }
        if (message != null) {
            return message.serializedSize();
        }
        return 0;
    }

    /**
     * Double-checked: the unsynchronized read serves the common case, and the second check under
     * the lock keeps two threads from serializing the message twice. With no message the cached
     * result is ByteData.EMPTY.
     */
    public final ByteData getValue() {
        if (this.bytes != null) {
            return this.bytes;
        }
        ByteData value;
        synchronized (this) {
            if (this.bytes == null) {
                if (message == null) {
                    this.bytes = ByteData.EMPTY;
                } else {
                    this.bytes = message.toBytes();
                }
                return this.bytes;
            }
            value = this.bytes;
        }
        return value;
    }

    /**
     * Only the first non-null message is kept; later calls return without changing anything.
     */
    public final void setPartial(Message value) {
        if (this.message == null) {
            synchronized (this) {
                if (this.message != null) {
                    return;
                }
                try {
                    if (false) {
                        throw (MessageParseException) null;
                    }
                    this.message = value;
                    bytes = ByteData.EMPTY;
                } catch (MessageParseException e) {
                    this.message = value;
                    bytes = ByteData.EMPTY;
                }
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LazyValue)) {
            return false;
        }
        LazyValue lazyValue = (LazyValue) obj;
        MessageLike value = this.message;
        MessageLike otherValue = lazyValue.message;
        // With no message on either side, the byte forms are compared, each serialized on demand.
        if (value == null && otherValue == null) {
            return getValue().equals(lazyValue.getValue());
        }
        if (value != null && otherValue != null) {
            return value.equals(otherValue);
        }
        // When only one side holds a message, the other side is given that message's default
        // instance and the two messages are then compared.
        if (value != null) {
            lazyValue.setPartial(value.defaultInstance());
            return value.equals(lazyValue.message);
        }
        setPartial(otherValue.defaultInstance());
        return this.message.equals(otherValue);
    }

    @Override
    public int hashCode() {
        return 1;
    }
}
