/*
 * Holds a one-time password value and its timestamp as ints and converts them into a PBTotp
 * protobuf message.
 */
package com.dranotix.secureentrypoc.domain.ret;

import com.dranotix.secureentrypoc.domain.ret.protobuf.PBTotp;

public class OneTimePassword {

    private int eventTotp;
    private int timestamp;

    public OneTimePassword(int eventTotp, int timestamp) {
        this.eventTotp = eventTotp;
        this.timestamp = timestamp;
    }

    /**
     * Builds a new message on each call, copying both fields into it.
     */
    public PBTotp toProtobuf() {
        return new PBTotp.Builder()
            .setEventTotp(eventTotp)
            .setTimestamp(timestamp)
            .build();
    }
}
