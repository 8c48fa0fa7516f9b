/*
 * Stand-in for Google Play Integrity (com.google.android.play:integrity): the token answer.
 */
package com.google.android.play.core.integrity;

public final class IntegrityTokenResponse {
    private final String token;

    IntegrityTokenResponse(String token) {
        this.token = token;
    }

    public String token() {
        return token;
    }
}
