/*
 * Stand-in for the device's AndroidKeyStore, which the OS installs on a phone: a JCA provider of
 * that name with an in-memory key store and an EC key pair generator. Register it with
 * Security.addProvider(new AndroidKeyStoreProvider()).
 */
package androidkeystore;

import java.security.Provider;

public final class AndroidKeyStoreProvider extends Provider {

    public AndroidKeyStoreProvider() {
        super("AndroidKeyStore", "1.0", "Stand-in for the device's AndroidKeyStore");
        put("KeyStore.AndroidKeyStore", AndroidKeyStoreSpi.class.getName());
        // Only EC keys here. The device provider also generates RSA.
        put("KeyPairGenerator.EC", AndroidKeyPairGeneratorSpi.class.getName());
    }
}
