/*
 * Groups a one-byte format, a device key binding and a one-time password. It converts them into a
 * PBMetadata protobuf message, calling each part's own toProtobuf.
 */
package com.dranotix.secureentrypoc.domain.ret;

import com.google.protobuf.ByteString;
import com.dranotix.secureentrypoc.domain.ret.protobuf.PBMetadata;

public class RetMetadata {
    private byte retFormat;
    private DeviceKeyBinding deviceKeyBinding;
    private OneTimePassword oneTimePassword;

    public RetMetadata(byte retFormat,
                       DeviceKeyBinding deviceKeyBinding,
                       OneTimePassword otp) {
        this.retFormat = retFormat;
        this.deviceKeyBinding = deviceKeyBinding;
        this.oneTimePassword = otp;
    }

    public PBMetadata toProtobuf() {
        // The format byte is wrapped as a one-element ByteString. deviceKeyBinding and
        // oneTimePassword must be non-null here, because their methods are called directly.
        return new PBMetadata.Builder()
                .setRetFormat(ByteString.copyFrom(new byte[]{ retFormat }))
                .setDeviceKeyBinding(deviceKeyBinding.toProtobuf())
                .setTotp(oneTimePassword.toProtobuf())
                .build();
    }
}
