/*
 * Stand-in for the device's AndroidKeyStore: makes a real EC key pair with BouncyCastle and keeps it
 * under the spec's alias, with a self-signed certificate that carries the attestation challenge.
 */
package androidkeystore;

import android.security.keystore.KeyGenParameterSpec;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Date;

public final class AndroidKeyPairGeneratorSpi extends KeyPairGeneratorSpi {

    /** The key attestation extension of Android's attestation certificates. */
    static final ASN1ObjectIdentifier ATTESTATION_EXTENSION = new ASN1ObjectIdentifier("1.3.6.1.4.1.11129.2.1.17");

    private KeyGenParameterSpec spec;

    @Override
    public void initialize(int keysize, SecureRandom random) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void initialize(AlgorithmParameterSpec params, SecureRandom random)
            throws InvalidAlgorithmParameterException {
        if (!(params instanceof KeyGenParameterSpec)) {
            throw new InvalidAlgorithmParameterException("KeyGenParameterSpec required");
        }
        spec = (KeyGenParameterSpec) params;
    }

    @Override
    public KeyPair generateKeyPair() {
        try {
            // Keys here are plain software keys whose private part can be read, unlike keys held
            // by the device keystore.
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC", new BouncyCastleProvider());
            generator.initialize(spec.getAlgorithmParameterSpec());
            KeyPair keyPair = generator.generateKeyPair();

            X500Name subject = new X500Name("CN=Android Keystore Key");
            long now = System.currentTimeMillis();
            JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(subject,
                    BigInteger.valueOf(now), new Date(now), new Date(now + 365L * 24 * 3600 * 1000),
                    subject, keyPair.getPublic());
            if (spec.getAttestationChallenge() != null) {
                // This stub stores only the raw challenge as an octet string in a self-signed
                // certificate; on a device the extension holds a KeyDescription sequence and the
                // chain leads up to an attestation root.
                builder.addExtension(ATTESTATION_EXTENSION, false,
                        new DEROctetString(spec.getAttestationChallenge()));
            }
            X509Certificate certificate = new JcaX509CertificateConverter().getCertificate(
                    builder.build(new JcaContentSignerBuilder("SHA256withECDSA").build(keyPair.getPrivate())));

            AndroidKeyStoreSpi.ENTRIES.put(spec.getKeystoreAlias(),
                    new KeyStore.PrivateKeyEntry(keyPair.getPrivate(), new Certificate[]{certificate}));
            return keyPair;
        } catch (Exception e) {
            throw new IllegalStateException("Failed to generate key pair", e);
        }
    }
}
