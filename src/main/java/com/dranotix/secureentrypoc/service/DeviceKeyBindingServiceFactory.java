/*
 * Maps an attestation format to a binding service; both services are created once per factory, and
 * ANDROID_KEY alone resolves, to the shared keystore-backed instance.
 */
package com.dranotix.secureentrypoc.service;

import com.dranotix.secureentrypoc.domain.AttestationFormat;

public class DeviceKeyBindingServiceFactory {

    private final KeyStoreDeviceKeyBindingService keyStoreDeviceKeyBindingService
        = new KeyStoreDeviceKeyBindingService();
    private final WebAuthnDeviceKeyBindingService webAuthnDeviceKeyBindingService
        = new WebAuthnDeviceKeyBindingService();

    public DeviceKeyBindingService fromAttestationFormat(AttestationFormat attestationFormat) {
        if (AttestationFormat.ANDROID_KEY.equals(attestationFormat)) {
            return this.keyStoreDeviceKeyBindingService;
        } else {
            // Every other format, null included, throws the unchecked
            // UnsupportedAttestationFormatException.
            throw new UnsupportedAttestationFormatException();
        }
    }

}
