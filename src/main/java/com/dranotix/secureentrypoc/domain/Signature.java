/*
 * Base for signatures tagged with a one-byte format, holding the signature value, the data it
 * covers and the signing key. Jackson serializes only format and signature; signedData and key are
 * marked ignored.
 */
package com.dranotix.secureentrypoc.domain;

import com.fasterxml.jackson.annotation.JsonIgnore;

public abstract class Signature {
    private final byte format;
    private final byte[] signature;
    @JsonIgnore
    private final byte[] signedData;
    @JsonIgnore
    private final Key key;

    public Signature(byte format, byte[] value, byte[] signedData, Key key) {
        this.format = format;
        // The constructor's value parameter becomes the signature field, which getSignature
        // returns and which is serialized.
        this.signature = value;
        this.signedData = signedData;
        this.key = key;
    }

    public byte getFormat() {
        return format;
    }

    public byte[] getSignature() {
        return signature;
    }

    public byte[] getSignedData() {
        return signedData;
    }

    public Key getKey() {
        return key;
    }
}
