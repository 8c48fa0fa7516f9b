/*
 * Checks TOTP (twenty-byte ASCII key, eight digits, thirty-second steps) against the RFC 6238
 * SHA-1 vectors. Each time is given in seconds and, with the flag true, as milliseconds 999 past
 * that second, which must yield the same code.
 */
package com.dranotix.secureentrypoc.totp;

import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class TOTPTest {

    private final TOTP totp = new TOTP(
            ByteBuffer.wrap("12345678901234567890".getBytes(StandardCharsets.US_ASCII)), 8, 30, OTPAlgorithm.SHA1);

    @Test
    public void matchesRfc6238Sha1Vectors() throws Exception {
        long[] times = {59L, 1111111109L, 1111111111L, 1234567890L, 2000000000L, 20000000000L};
        int[] codes = {94287082, 7081804, 14050471, 89005924, 69279037, 65353130};
        for (int i = 0; i < times.length; i++) {
            assertEquals(codes[i], totp.generate(times[i], false));
            assertEquals(codes[i], totp.generate(times[i] * 1000 + 999, true));
        }
    }
}
