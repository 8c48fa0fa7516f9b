/*
 * Wraps the secure token bytes and RetMetadata and serializes them as one PBRetPayload.
 */
package com.dranotix.secureentrypoc.domain.ret;

import com.google.protobuf.ByteString;
import com.dranotix.secureentrypoc.domain.ret.protobuf.PBRetPayload;

public class SecureEntryRet {

    private byte[] secureToken;
    private RetMetadata retMetadata;

    public SecureEntryRet(byte[] secureToken, RetMetadata retMetadata) {
        this.secureToken = secureToken;
        this.retMetadata = retMetadata;
    }

    /**
     * The serialized PBRetPayload bytes.
     */
    public byte[] encodeToProtobuf() {
        // Returns raw bytes; the test reads the QR text as the Base64 of such a payload.
        return new PBRetPayload.Builder()
            .setSecureToken(ByteString.copyFrom(secureToken))
            .setMetadata(retMetadata.toProtobuf())
            .build()
            .toByteArray();
    }
}
