/*
 * Holds a signature with a one-byte format tag and optional authenticator data and client-data
 * hash, and converts them to a PBAssertion message that DeviceKeyBinding embeds in its own.
 */
package com.dranotix.secureentrypoc.domain.ret;

import com.google.protobuf.ByteString;
import com.dranotix.secureentrypoc.domain.ret.protobuf.PBAssertion;

public class Assertion {

    private byte format;
    private byte[] signature;
    private byte[] authenticatorData;
    private byte[] clientDataJSONHash;

    public Assertion(byte format, byte[] signature, byte[] authenticatorData, byte[] clientDataJSONHash) {
        this.format = format;
        this.signature = signature;
        this.authenticatorData = authenticatorData;
        this.clientDataJSONHash = clientDataJSONHash;
    }

    /**
     * Converts to the protobuf form; the WebAuthn parts are left unset when they are null, as for
     * a KeyStore signature.
     */
    public PBAssertion toProtobuf() {
        // The signature has no null check, unlike the two parts below, so it is required; copyFrom
        // copies each array, so later changes to the arrays do not reach the message.
        PBAssertion.Builder builder = new PBAssertion.Builder()
            .setFormat(ByteString.copyFrom(new byte[]{ format }))
            .setSignature(ByteString.copyFrom(signature));
        if (authenticatorData != null) {
            builder.setAuthenticatorData(ByteString.copyFrom(authenticatorData));
        }
        if (clientDataJSONHash != null) {
            builder.setClientDataJSONHash(ByteString.copyFrom(clientDataJSONHash));
        }
        return builder.build();
    }
}
