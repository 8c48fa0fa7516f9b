/*
 * Pairs a timestamp with the device public key, its signature and an Assertion, and builds the
 * PBDeviceKeyBinding message from them.
 */
package com.dranotix.secureentrypoc.domain.ret;

import com.google.protobuf.ByteString;
import com.dranotix.secureentrypoc.domain.ret.protobuf.PBDeviceKeyBinding;

public class DeviceKeyBinding {

    private int timestamp;
    private byte[] devicePublicKey;
    private byte[] devicePublicKeySignature;
    private Assertion assertion;

    public DeviceKeyBinding(int timestamp, byte[] devicePublicKey, byte[] devicePublicKeySignature,
                            Assertion assertion) {
        this.timestamp = timestamp;
        this.devicePublicKey = devicePublicKey;
        this.devicePublicKeySignature = devicePublicKeySignature;
        this.assertion = assertion;
    }

    public PBDeviceKeyBinding toProtobuf() {
        // No field is optional: each array goes through copyFrom and the assertion is converted,
        // so a null in any of them fails here.
        return new PBDeviceKeyBinding.Builder()
            .setTimestamp(timestamp)
            .setDevicePublicKey(ByteString.copyFrom(devicePublicKey))
            .setDevicePublicKeySignature(ByteString.copyFrom(devicePublicKeySignature))
            .setAssertion(assertion.toProtobuf())
            .build();
    }
}
