/*
 * Meets the binding service contract with fixed results: attestation completes at once with null,
 * no key ever exists, and signing returns null.
 */
package com.dranotix.secureentrypoc.service;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.dranotix.secureentrypoc.domain.Attestation;
import com.dranotix.secureentrypoc.domain.Key;
import com.dranotix.secureentrypoc.domain.Signature;
import com.dranotix.secureentrypoc.domain.SignatureAlgorithm;

public class WebAuthnDeviceKeyBindingService implements DeviceKeyBindingService {

    @Override
    public Task<Attestation> createAttestation(byte[] challenge, SignatureAlgorithm signatureAlgorithm) {
        TaskCompletionSource<Attestation> taskCompletionSource = new TaskCompletionSource<>();
        // The task is already successful when returned, so its listeners run immediately with a
        // null Attestation.
        taskCompletionSource.setResult(null);
        return taskCompletionSource.getTask();
    }

    @Override
    public boolean doesKeyExist(Key key) {
        return false;
    }

    @Override
    public Signature sign(byte[] data, Key key) {
        return null;
    }

}
