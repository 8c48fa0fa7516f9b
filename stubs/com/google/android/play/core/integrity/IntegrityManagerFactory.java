/*
 * Stand-in for Google Play Integrity (com.google.android.play:integrity), which needs the Play
 * Store and Google's servers: the manager answers at once with a token made from the request.
 */
package com.google.android.play.core.integrity;

import android.content.Context;

import com.google.android.gms.tasks.Tasks;

public final class IntegrityManagerFactory {

    private IntegrityManagerFactory() {
    }

    public static IntegrityManager create(Context context) {
        // The context is ignored and the token is plain JSON of the request, not an encrypted
        // token from Google's servers.
        return request -> Tasks.forResult(new IntegrityTokenResponse(
                "{\"cloudProjectNumber\":" + request.cloudProjectNumber()
                        + ",\"nonce\":\"" + request.nonce() + "\"}"));
    }
}
