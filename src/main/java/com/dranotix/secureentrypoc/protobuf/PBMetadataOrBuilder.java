/*
 * Read accessors shared by PBMetadata and its Builder.
 */
package com.dranotix.secureentrypoc.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface PBMetadataOrBuilder extends MessageLiteOrBuilder {
    PBDeviceKeyBinding getDeviceKeyBinding();

    ByteString getRetFormat();

    PBTotp getTotp();

    /**
     * Only this tells an unset binding apart, since the getter then returns the default instance.
     */
    boolean hasDeviceKeyBinding();

    boolean hasTotp();
}
