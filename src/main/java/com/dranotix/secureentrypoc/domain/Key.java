/*
 * Describes a device key by its identifier bytes, attestation format and signature algorithm, all
 * fixed at construction. Jackson builds it through the annotated constructor and writes it out
 * through the getters, using the same three property names.
 */
package com.dranotix.secureentrypoc.domain;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class Key {
    private final byte[] deviceKeyId;
    private final AttestationFormat attestationFormat;
    private final SignatureAlgorithm signatureAlgorithm;

    @JsonCreator
    public Key(@JsonProperty("deviceKeyId") byte[] deviceKeyId,
               @JsonProperty("attestationFormat") AttestationFormat attestationFormat,
               @JsonProperty("signatureAlgorithm") SignatureAlgorithm signatureAlgorithm) {
        this.deviceKeyId = deviceKeyId;
        this.attestationFormat = attestationFormat;
        this.signatureAlgorithm = signatureAlgorithm;
    }

    public byte[] getDeviceKeyId() {
        return deviceKeyId;
    }

    public AttestationFormat getAttestationFormat() {
        return attestationFormat;
    }

    public SignatureAlgorithm getSignatureAlgorithm() {
        return signatureAlgorithm;
    }
}
