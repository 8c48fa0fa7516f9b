/*
 * Pairs a device key description with its raw attestation bytes; the array is stored and returned
 * as passed in, not copied.
 */
package com.dranotix.secureentrypoc.domain;

public class Attestation {
    private final Key key;
    private final byte[] attestation;

    public Attestation(Key key, byte[] attestation) {
        this.key = key;
        this.attestation = attestation;
    }

    public byte[] getAttestation() {
        return attestation;
    }

    public Key getKey() {
        return key;
    }
}
