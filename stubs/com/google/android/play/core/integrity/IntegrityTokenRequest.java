/*
 * Stand-in for Google Play Integrity (com.google.android.play:integrity): the token request
 * with its builder.
 */
package com.google.android.play.core.integrity;

public final class IntegrityTokenRequest {
    private final long cloudProjectNumber;
    private final String nonce;

    private IntegrityTokenRequest(long cloudProjectNumber, String nonce) {
        this.cloudProjectNumber = cloudProjectNumber;
        this.nonce = nonce;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Package-private and a primitive here, so an unset number reads as 0; the public class
     * exposes a nullable Long.
     */
    long cloudProjectNumber() {
        return cloudProjectNumber;
    }

    String nonce() {
        return nonce;
    }

    public static final class Builder {
        private long cloudProjectNumber;
        private String nonce;

        public Builder setCloudProjectNumber(long cloudProjectNumber) {
            this.cloudProjectNumber = cloudProjectNumber;
            return this;
        }

        public Builder setNonce(String nonce) {
            this.nonce = nonce;
            return this;
        }

        public IntegrityTokenRequest build() {
            return new IntegrityTokenRequest(cloudProjectNumber, nonce);
        }
    }
}
