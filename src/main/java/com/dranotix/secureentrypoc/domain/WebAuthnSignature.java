/*
 * A Signature with format byte 2 that also holds authenticator data and a client data JSON hash.
 */
package com.dranotix.secureentrypoc.domain;

public class WebAuthnSignature extends Signature {
    private static final byte ASSERTION_FORMAT = 2;

    private final byte[] authenticatorData;
    private final byte[] clientDataJSONHash;

    public WebAuthnSignature(byte[] authenticatorData, byte[] clientDataJSONHash, byte[] value, byte[] signedData,
                             Key key) {
        super(ASSERTION_FORMAT, value, signedData, key);

        this.authenticatorData = authenticatorData;
        this.clientDataJSONHash = clientDataJSONHash;
    }

    public byte[] getAuthenticatorData() {
        return authenticatorData;
    }

    public byte[] getClientDataJSONHash() {
        return clientDataJSONHash;
    }
}
