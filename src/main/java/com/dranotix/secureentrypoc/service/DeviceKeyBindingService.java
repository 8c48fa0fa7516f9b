/*
 * Contract for a device key backend: create an attested key from a challenge asynchronously, check
 * whether a Key's private key is present, and sign bytes with it.
 */
package com.dranotix.secureentrypoc.service;

import com.google.android.gms.tasks.Task;
import com.dranotix.secureentrypoc.domain.Attestation;
import com.dranotix.secureentrypoc.domain.Key;
import com.dranotix.secureentrypoc.domain.Signature;
import com.dranotix.secureentrypoc.domain.SignatureAlgorithm;

public interface DeviceKeyBindingService {
    boolean doesKeyExist(Key key);
    Task<Attestation> createAttestation(byte[] challenge, SignatureAlgorithm signatureAlgorithm);
    Signature sign(byte[] data, Key key);
}
