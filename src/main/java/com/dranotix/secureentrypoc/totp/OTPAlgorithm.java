package com.dranotix.secureentrypoc.totp;

/**
 * HMAC algorithms a one-time password can be computed with, by their JCA Mac names.
 */
public enum OTPAlgorithm {
    /**
     * The name serves both as the Mac algorithm and as the key's algorithm.
     */
    SHA1("HmacSHA1");

    private final String macName;

    OTPAlgorithm(String macName) {
        this.macName = macName;
    }

    public String getMacName() {
        return macName;
    }
}
