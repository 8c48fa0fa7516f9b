/*
 * Creates and uses signing keys held in the Android keystore. Attestation generates a key under a
 * random alias with the challenge embedded in its attestation certificate, then reads back the
 * certificate chain. It fetches a Play Integrity token for the same challenge and signs that token
 * into a CMS structure with the new key and chain. Later, sign and doesKeyExist find the key again
 * by the Base64 of the id stored in the returned Key, so that encoding must stay identical in
 * every lookup.
 */
package com.dranotix.secureentrypoc.service;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.dranotix.secureentrypoc.domain.Attestation;
import com.dranotix.secureentrypoc.domain.AttestationFormat;
import com.dranotix.secureentrypoc.domain.Key;
import com.dranotix.secureentrypoc.domain.KeyStoreSignature;
import com.dranotix.secureentrypoc.domain.Signature;
import com.dranotix.secureentrypoc.domain.SignatureAlgorithm;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.security.spec.ECGenParameterSpec;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import static com.dranotix.secureentrypoc.util.ByteArrayUtil.fromUUID;
import static com.dranotix.secureentrypoc.util.ByteArrayUtil.toBase64;

public class KeyStoreDeviceKeyBindingService implements DeviceKeyBindingService {

    private final CMSSignedDataGenerator cmsSignedDataGenerator = new CMSSignedDataGenerator();
    private final IntegrityTokenProvider integrityTokenProvider = new IntegrityTokenProvider();

    private static final String LOG_TAG = "KeyStoreDeviceKeyBindingService";
    private static final String KEY_STORE_NAME = "AndroidKeyStore";

    @Override
    public Task<Attestation> createAttestation(byte[] challenge, SignatureAlgorithm signatureAlgorithm) {
        TaskCompletionSource<Attestation> taskCompletionSource = new TaskCompletionSource<>();

        try {
            // A random UUID's bytes become the key id; its Base64 form is the keystore alias in
            // every later call.
            byte[] deviceKeyId = fromUUID(UUID.randomUUID());
            KeyPair keyPair = createKeyPair(deviceKeyId, challenge, signatureAlgorithm);
            // Read back after generation so the chain, which carries the attestation challenge,
            // can be embedded with the signed token.
            List<X509Certificate> certificateChain = createCertificateChain(deviceKeyId);

            // The challenge doubles as the integrity nonce, tying the integrity token to the same
            // request as the key attestation.
            integrityTokenProvider.getToken(challenge)
                .addOnSuccessListener(integrityTokenResponse -> {
                    String integrityToken = integrityTokenResponse.token();
                    Log.i(LOG_TAG, "Successfully got the integrity token");

                    byte[] integrityTokenSignature = cmsSignedDataGenerator.sign(
                        integrityToken.getBytes(), keyPair.getPrivate(), signatureAlgorithm, certificateChain
                    );

                    Key key = new Key(deviceKeyId, AttestationFormat.ANDROID_KEY, signatureAlgorithm);
                    // The task completes only once the token has arrived and been signed; the
                    // result pairs the new Key with the CMS bytes.
                    taskCompletionSource.setResult(new Attestation(key, integrityTokenSignature));
                })
                .addOnFailureListener(exception -> {
                    Log.e(LOG_TAG, String.format("Fail to get integrity token: %s", exception.getMessage()));
                    taskCompletionSource.setException(exception);
                });
        } catch (Exception e) {
            // Synchronous failures from key generation or chain lookup end the task here with a
            // generic exception.
            taskCompletionSource.setException(new RuntimeException("Failed to create attestation"));
        }

        return taskCompletionSource.getTask();
    }

    @Override
    public boolean doesKeyExist(Key key) {
        try {
            getPrivateKey(key.getDeviceKeyId());
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public Signature sign(byte[] data, Key key) {
        try {
            PrivateKey privateKey = getPrivateKey(key.getDeviceKeyId());
            // The algorithm name stored on the Key must be one the JCA Signature accepts for this
            // key's type.
            java.security.Signature signature =
                java.security.Signature.getInstance(key.getSignatureAlgorithm().getName());
            signature.initSign(privateKey);
            signature.update(data);
            return new KeyStoreSignature(signature.sign(), data, key);
        } catch (Exception e) {
            throw new RuntimeException("Failed to sign", e);
        }
    }

    private PrivateKey getPrivateKey(byte[] deviceKeyId) {
        try {
            KeyStore keyStore = KeyStore.getInstance(KEY_STORE_NAME);
            // Loading with null initialises the Android keystore, which has no password-protected
            // file; entries cannot be read before this call.
            keyStore.load(null);
            KeyStore.Entry entry = keyStore.getEntry(toBase64(deviceKeyId), null);
            // A missing alias gives a null entry, which fails this check too, and the thrown
            // exception is wrapped again by the catch below.
            if (!(entry instanceof KeyStore.PrivateKeyEntry)) {
                throw new RuntimeException("Not an instance of a PrivateKeyEntry");
            }
            return ((KeyStore.PrivateKeyEntry) entry).getPrivateKey();
        } catch (Exception e) {
            throw new RuntimeException("Failed to retrieve private key", e);
        }
    }

    private KeyPair createKeyPair(
            byte[] deviceKeyId, byte[] challenge, SignatureAlgorithm signatureAlgorithm) {
        try {
            KeyPairGenerator keyPairGenerator =
                KeyPairGenerator.getInstance(signatureAlgorithm.getEncryptionAlgorithm(), KEY_STORE_NAME);

            // Sign-only key on the algorithm's named curve; the challenge set here ends up in the
            // leaf certificate's attestation data.
            KeyGenParameterSpec.Builder keyGenParameterSpecBuilder =
                new KeyGenParameterSpec.Builder(toBase64(deviceKeyId), KeyProperties.PURPOSE_SIGN)
                    .setAlgorithmParameterSpec(new ECGenParameterSpec(signatureAlgorithm.getCurve()))
                    .setUserAuthenticationRequired(false)
                    .setAttestationChallenge(challenge);

            // Digests are added before building because the keystore only permits digests declared
            // at generation time.
            addDigestAlgorithm(keyGenParameterSpecBuilder, signatureAlgorithm);
            addUserAuthenticationParameters(keyGenParameterSpecBuilder);

            keyPairGenerator.initialize(keyGenParameterSpecBuilder.build());

            return keyPairGenerator.generateKeyPair();
        } catch (Exception e) {
            throw new RuntimeException("Failed to create key pair", e);
        }
    }

    private List<X509Certificate> createCertificateChain(byte[] deviceKeyId) {
        try {
            KeyStore keyStore = KeyStore.getInstance(KEY_STORE_NAME);
            keyStore.load(null);
            // The keystore returns the chain leaf first, which CMSSignedDataGenerator relies on by
            // treating the first element as the signer; an unknown alias gives null and fails
            // here.
            return Arrays.stream(keyStore.getCertificateChain(toBase64(deviceKeyId)))
                .map(certificate -> (X509Certificate) certificate)
                .collect(Collectors.toList());
        } catch (Exception e) {
            throw new RuntimeException("Failed to create certificate chain", e);
        }
    }

    private void addUserAuthenticationParameters(KeyGenParameterSpec.Builder keyGenParameterSpecBuilder) {
        // On API 30 and above a timeout of 0 and strong biometrics are set as the authentication
        // parameters; earlier versions get none.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            keyGenParameterSpecBuilder
                .setUserAuthenticationParameters(
                    0, KeyProperties.AUTH_BIOMETRIC_STRONG
                );
        }
    }

    private void addDigestAlgorithm(
            KeyGenParameterSpec.Builder keyGenParameterSpecBuilder, SignatureAlgorithm signatureAlgorithm) {
        // Only ES256 gets a digest; for any other algorithm no digest is declared.
        if (SignatureAlgorithm.ES256.equals(signatureAlgorithm)) {
            keyGenParameterSpecBuilder.setDigests(KeyProperties.DIGEST_SHA256);
        }
    }

}
