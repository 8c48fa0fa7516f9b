/*
 * Read accessors shared by PBRetPayload and its Builder.
 */
package com.dranotix.secureentrypoc.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface PBRetPayloadOrBuilder extends MessageLiteOrBuilder {
    PBMetadata getMetadata();

    ByteString getSecureToken();

    /**
     * Tells unset metadata apart from the default that getMetadata returns.
     */
    boolean hasMetadata();
}
