package com.dranotix.secureentrypoc.totp;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Time-based one-time password (RFC 6238): the HMAC of the big-endian 8-byte count of time steps,
 * dynamically truncated (RFC 4226) to the given number of decimal digits.
 */
public class TOTP {
    private final byte[] key;
    private final int digits;
    private final int timeInterval;
    private final OTPAlgorithm algorithm;

    public TOTP(ByteBuffer key, int digits, int timeInterval, OTPAlgorithm algorithm) {
        this.key = new byte[key.remaining()];
        // Copies the remaining bytes through a duplicate, so the caller's buffer position is left
        // unchanged.
        key.duplicate().get(this.key);
        this.digits = digits;
        this.timeInterval = timeInterval;
        this.algorithm = algorithm;
    }

    /**
     * The code for the step holding the given time, in milliseconds when timeInMillis is true,
     * else in seconds.
     */
    public int generate(long time, boolean timeInMillis) throws GeneralSecurityException {
        long seconds = timeInMillis ? time / 1000 : time;
        // Counter is whole steps since the epoch: 59 s with a 30 s interval gives 1.
        byte[] counter = ByteBuffer.allocate(8).putLong(seconds / timeInterval).array();

        Mac mac = Mac.getInstance(algorithm.getMacName());
        mac.init(new SecretKeySpec(key, algorithm.getMacName()));
        byte[] hash = mac.doFinal(counter);

        // The offset is 0 to 15, so offset + 3 stays inside a 20-byte SHA-1 hash.
        int offset = hash[hash.length - 1] & 0x0f;
        // Masking the top bit keeps the 31-bit value non-negative.
        int binary = ((hash[offset] & 0x7f) << 24)
                | ((hash[offset + 1] & 0xff) << 16)
                | ((hash[offset + 2] & 0xff) << 8)
                | (hash[offset + 3] & 0xff);
        // With 6 digits, 1,234,567,890 becomes 567,890; leading zeros are lost in the int.
        return (int) (binary % (long) Math.pow(10, digits));
    }
}
