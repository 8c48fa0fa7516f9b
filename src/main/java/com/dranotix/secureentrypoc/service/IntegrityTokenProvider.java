/*
 * Requests Play Integrity tokens bound to a caller-supplied nonce, using a project number and
 * manager set up once through init.
 */
package com.dranotix.secureentrypoc.service;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.integrity.IntegrityManager;
import com.google.android.play.core.integrity.IntegrityManagerFactory;
import com.google.android.play.core.integrity.IntegrityTokenRequest;
import com.google.android.play.core.integrity.IntegrityTokenResponse;

import static com.dranotix.secureentrypoc.util.ByteArrayUtil.toBase64Url;

public class IntegrityTokenProvider {

    private static long cloudProjectNumber;
    /**
     * Static, like the project number, so the latest init call replaces both for every instance,
     * such as the one KeyStoreDeviceKeyBindingService owns.
     */
    private static IntegrityManager integrityManager;

    /**
     * Must run before getToken on any instance, since getToken reads both static fields and the
     * manager is null until then.
     */
    public void init(Context applicationContext, long cloudProjectNumber) {
        IntegrityTokenProvider.cloudProjectNumber = cloudProjectNumber;
        integrityManager = IntegrityManagerFactory.create(applicationContext);
    }

    public Task<IntegrityTokenResponse> getToken(byte[] nonce) {
        IntegrityTokenRequest integrityTokenRequest = IntegrityTokenRequest.builder()
            .setCloudProjectNumber(cloudProjectNumber)
            .setNonce(toBase64Url(nonce))
            .build();

        return integrityManager.requestIntegrityToken(integrityTokenRequest);
    }

}
