/*
 * Static helpers that convert byte arrays to and from standard and URL-safe Base64 and hex text,
 * and that build arrays from an int or a UUID. SecureEntryView uses fromBase64 to read tokens.
 */
package com.dranotix.secureentrypoc.util;

import java.nio.ByteBuffer;
import java.util.Base64;
import java.util.UUID;

/**
 * Conversions between byte arrays and their text and number forms.
 */
public final class ByteArrayUtil {

    /**
     * No instances; only the static methods are used.
     */
    private ByteArrayUtil() {

    }

    /**
     * Standard alphabet; '-', '_' or bad padding throw IllegalArgumentException.
     */
    public static byte[] fromBase64(String value) {
        return Base64.getDecoder().decode(value);
    }

    /**
     * URL-safe alphabet, with '-' and '_' in place of '+' and '/'.
     */
    public static byte[] fromBase64Url(String value) {
        return Base64.getUrlDecoder().decode(value);
    }

    public static String toBase64(byte[] value) {
        return Base64.getEncoder().encodeToString(value);
    }

    /**
     * Both encoders add '=' padding.
     */
    public static String toBase64Url(byte[] value) {
        return Base64.getUrlEncoder().encodeToString(value);
    }

    /**
     * Two hex digits a byte, either case; anything else throws IllegalArgumentException.
     */
    public static byte[] fromHexString(String value) {
        // Checked before the loop, since each byte needs a pair of digits.
        if (value.length() % 2 != 0) {
            throw new IllegalArgumentException("Hex string of odd length");
        }
        byte[] bytes = new byte[value.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // Character.digit returns -1 for a character that is not a hex digit, which the check
            // below rejects.
            int high = Character.digit(value.charAt(2 * i), 16);
            int low = Character.digit(value.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("Not a hex string: " + value);
            }
            // Example "0aFf": the pairs 0,10 and 15,15 give 0x0A and 0xFF, stored as the byte -1.
            bytes[i] = (byte) ((high << 4) | low);
        }
        return bytes;
    }

    /**
     * Four bytes, big-endian.
     */
    public static byte[] fromInt(int value) {
        // Example 258 gives {0, 0, 1, 2}.
        return ByteBuffer.allocate(4).putInt(value).array();
    }

    /**
     * Sixteen bytes, the most significant half first.
     */
    public static byte[] fromUUID(UUID uuid) {
        return ByteBuffer.allocate(16)
                .putLong(uuid.getMostSignificantBits())
                .putLong(uuid.getLeastSignificantBits())
                .array();
    }
}
