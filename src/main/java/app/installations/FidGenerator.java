package app.installations;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

public final class FidGenerator {
    public static final byte FID_HEADER_BITS = Byte.parseByte("01110000", 2);
    public static final byte FID_LOW_NIBBLE_MASK = Byte.parseByte("00001111", 2);

    public static String generateFid() {
        UUID uuid = UUID.randomUUID();
        // 17 bytes hold the 16 UUID bytes plus one spare byte at index 16.
        ByteBuffer buffer = ByteBuffer.wrap(new byte[17]);
        buffer.putLong(uuid.getMostSignificantBits());
        buffer.putLong(uuid.getLeastSignificantBits());
        byte[] bytes = buffer.array();
        // The original first byte is kept in the spare last byte before the header bits replace its high nibble.
        bytes[0] = (byte) (((bytes[16] = bytes[0]) & FID_LOW_NIBBLE_MASK) | FID_HEADER_BITS);
        // Flag 11 is URL_SAFE | NO_WRAP | NO_PADDING. The 17 bytes encode to 23 characters, and
        // only the first 22 are kept.
        return new String(Base64.encode(bytes, 11), Charset.defaultCharset()).substring(0, 22);
    }
}
