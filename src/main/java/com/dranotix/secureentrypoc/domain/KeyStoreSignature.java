/*
 * A Signature fixed to format byte 1, carrying only the value, the signed data and the key.
 */
package com.dranotix.secureentrypoc.domain;

public class KeyStoreSignature extends Signature {

    private static final byte ASSERTION_FORMAT = 1;

    public KeyStoreSignature(byte[] value, byte[] signedData, Key key) {
        super(ASSERTION_FORMAT, value, signedData, key);
    }
}
