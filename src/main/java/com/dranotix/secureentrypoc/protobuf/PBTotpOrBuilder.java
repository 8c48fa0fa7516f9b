/*
 * Read access to the two int fields, implemented by PBTotp and its Builder.
 */
package com.dranotix.secureentrypoc.protobuf;

import com.google.protobuf.MessageLiteOrBuilder;

public interface PBTotpOrBuilder extends MessageLiteOrBuilder {
    int getEventTotp();

    int getTimestamp();
}
