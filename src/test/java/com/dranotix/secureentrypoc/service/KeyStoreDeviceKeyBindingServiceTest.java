/*
 * Checks the Android-key binding service with AndroidKeyStoreProvider installed as the keystore.
 * createAttestation makes a new EC key, fetches an integrity token carrying the challenge, and
 * returns it as CMS signed data signed by that key. sign returns a signature that verifies with
 * the key's certificate. The two static helpers are shared with RetFactoryTest, and
 * createAttestation must run before leafCertificate so that the key exists.
 */
package com.dranotix.secureentrypoc.service;

import static com.dranotix.secureentrypoc.util.ByteArrayUtil.toBase64;
import static com.dranotix.secureentrypoc.util.ByteArrayUtil.toBase64Url;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dranotix.secureentrypoc.domain.Attestation;
import com.dranotix.secureentrypoc.domain.AttestationFormat;
import com.dranotix.secureentrypoc.domain.Key;
import com.dranotix.secureentrypoc.domain.KeyStoreSignature;
import com.dranotix.secureentrypoc.domain.Signature;
import com.dranotix.secureentrypoc.domain.SignatureAlgorithm;
import com.google.android.gms.tasks.Task;

import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Security;
import java.security.cert.X509Certificate;

import androidkeystore.AndroidKeyStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class KeyStoreDeviceKeyBindingServiceTest {

    private final KeyStoreDeviceKeyBindingService service = new KeyStoreDeviceKeyBindingService();

    /** Creates a device key as a host app does: stand-in provider, integrity provider, attestation. */
    public static Attestation createAttestation(byte[] challenge) {
        // addProvider returns -1 and changes nothing once a provider of this name is installed, so
        // each call may repeat it; it must precede key creation.
        Security.addProvider(new AndroidKeyStoreProvider());
        // Must come before the service asks for a token; 42 reappears in the token the first test
        // inspects.
        new IntegrityTokenProvider().init(RuntimeEnvironment.getApplication(), 42L);
        Task<Attestation> task = new KeyStoreDeviceKeyBindingService()
                .createAttestation(challenge, SignatureAlgorithm.ES256);
        // Runs the work Robolectric queues on the main looper, so the task has completed before it
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(task.isSuccessful());
        return task.getResult();
    }

    public static X509Certificate leafCertificate(Key key) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        // A KeyStore must be loaded, here with no stream, before any lookup.
        keyStore.load(null);
        // Entries are kept under the standard Base64 of the device key id, and element 0 is the
        // certificate of the key itself.
        return (X509Certificate) keyStore.getCertificateChain(toBase64(key.getDeviceKeyId()))[0];
    }

    @Test
    public void createAttestationSignsIntegrityTokenWithNewKey() throws Exception {
        byte[] challenge = "challenge-1".getBytes(StandardCharsets.UTF_8);
        Attestation attestation = createAttestation(challenge);
        Key key = attestation.getKey();

        assertEquals(AttestationFormat.ANDROID_KEY, key.getAttestationFormat());
        assertEquals(SignatureAlgorithm.ES256, key.getSignatureAlgorithm());
        assertEquals(16, key.getDeviceKeyId().length);
        assertTrue(service.doesKeyExist(key));

        CMSSignedData signedData = new CMSSignedData(attestation.getAttestation());
        // The signed content is the integrity token as UTF-8 JSON, with the challenge in it
        // encoded as URL-safe Base64.
        String integrityToken = new String((byte[]) signedData.getSignedContent().getContent(), StandardCharsets.UTF_8);
        assertTrue(integrityToken.contains(toBase64Url(challenge)));
        // The service's own provider requests the token for the project number given to init.
        assertTrue(integrityToken.contains("\"cloudProjectNumber\":42"));
        SignerInformation signer = signedData.getSignerInfos().getSigners().iterator().next();
        // Verifying the first signer with the key's certificate shows the token was signed by the
        // new device key.
        assertTrue(signer.verify(new JcaSimpleSignerInfoVerifierBuilder().build(leafCertificate(key))));

        // An id of the right length that no attestation created is reported as absent.
        assertFalse(service.doesKeyExist(new Key(new byte[16], AttestationFormat.ANDROID_KEY, SignatureAlgorithm.ES256)));
    }

    @Test
    public void signVerifiesWithTheDeviceKey() throws Exception {
        Key key = createAttestation(new byte[]{1, 2, 3}).getKey();
        byte[] data = "data to sign".getBytes(StandardCharsets.UTF_8);

        Signature signature = service.sign(data, key);

        assertTrue(signature instanceof KeyStoreSignature);
        // Format 1 marks a keystore signature, and the signed data comes back unchanged next to a
        // SHA256withECDSA signature.
        assertEquals(1, signature.getFormat());
        assertArrayEquals(data, signature.getSignedData());
        java.security.Signature verifier = java.security.Signature.getInstance("SHA256withECDSA");
        verifier.initVerify(leafCertificate(key).getPublicKey());
        verifier.update(data);
        assertTrue(verifier.verify(signature.getSignature()));
    }

    @Test
    public void factoryServesAndroidKeyOnly() {
        DeviceKeyBindingServiceFactory factory = new DeviceKeyBindingServiceFactory();

        assertTrue(factory.fromAttestationFormat(AttestationFormat.ANDROID_KEY) instanceof KeyStoreDeviceKeyBindingService);
        assertThrows(UnsupportedAttestationFormatException.class,
                () -> factory.fromAttestationFormat(AttestationFormat.APPLE_APPATTEST));
        // A null format throws the same exception rather than a NullPointerException.
        assertThrows(UnsupportedAttestationFormatException.class, () -> factory.fromAttestationFormat(null));
    }
}
