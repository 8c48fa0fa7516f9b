/*
 * Exercises RetFactory.create per version with one shared EntryData: version 1 yields token, two
 * codes and timestamp joined by "::", SUPPRESSED and UNKNOWN yield null, and a key that is not hex
 * throws. Version 2 yields Base64 of a PBRetPayload whose device-key binding is checked field by
 * field. Its signature is verified with a key from
 * KeyStoreDeviceKeyBindingServiceTest.createAttestation, which drives Robolectric's main looper.
 */
package com.dranotix.secureentrypoc.ret;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.dranotix.secureentrypoc.domain.AttestationFormat;
import com.dranotix.secureentrypoc.domain.EntryData;
import com.dranotix.secureentrypoc.domain.Key;
import com.dranotix.secureentrypoc.domain.ret.RetVersion;
import com.dranotix.secureentrypoc.domain.ret.protobuf.PBAssertion;
import com.dranotix.secureentrypoc.domain.ret.protobuf.PBDeviceKeyBinding;
import com.dranotix.secureentrypoc.domain.ret.protobuf.PBMetadata;
import com.dranotix.secureentrypoc.domain.ret.protobuf.PBRetPayload;
import com.dranotix.secureentrypoc.service.KeyStoreDeviceKeyBindingServiceTest;
import com.dranotix.secureentrypoc.service.UnsupportedAttestationFormatException;
import com.dranotix.secureentrypoc.util.ByteArrayUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class RetFactoryTest {

    /** Hex of "12345678901234567890", the RFC 4226 key: step 1 gives 287082, step 2 gives 359152. */
    public static final String EVENT_KEY = "3132333435363738393031323334353637383930";
    /**
     * No test pins the third "::" field to a value; it only has to differ from the event code and
     * change with the window.
     */
    public static final String CUSTOMER_KEY = "0F1E2D3C4B5A69788796A5B4C3D2E1F00A1B2C3D";

    private final RetFactory retFactory = new RetFactory();
    /**
     * The last two arguments can stay null for version 1; the version 2 test reads the token
     * "dG9rZW4=" back as "token".
     */
    private final EntryData entryData = new EntryData("dG9rZW4=", EVENT_KEY, CUSTOMER_KEY, null, null);

    @Test
    public void version1JoinsTokenCodesAndTimestamp() {
        // 15 and 29 share a window and 30 starts the next, so the event code moves from 287082 to
        // 359152.
        String[] first = retFactory.create(entryData, null, 15, RetVersion.VERSION_1).split("::");
        String[] sameWindow = retFactory.create(entryData, null, 29, RetVersion.VERSION_1).split("::");
        String[] nextWindow = retFactory.create(entryData, null, 30, RetVersion.VERSION_1).split("::");

        assertEquals(4, first.length);
        assertEquals("dG9rZW4=", first[0]);
        assertEquals("287082", first[1]);
        // The timestamp field is the argument in decimal, so it differs where the codes match.
        assertEquals("15", first[3]);
        assertEquals(first[1], sameWindow[1]);
        assertEquals(first[2], sameWindow[2]);
        assertEquals("29", sameWindow[3]);
        assertEquals("359152", nextWindow[1]);
        assertNotEquals(first[2], nextWindow[2]);
        assertNotEquals(first[1], first[2]);
    }

    @Test
    public void otherVersionsGiveNull() {
        assertNull(retFactory.create(entryData, null, 15, RetVersion.SUPPRESSED));
        assertNull(retFactory.create(entryData, null, 15, RetVersion.UNKNOWN));
    }

    @Test
    public void keyThatIsNotHexThrows() {
        EntryData badKey = new EntryData("dG9rZW4=", "not-hex!", CUSTOMER_KEY, null, null);
        // The failure surfaces with this fixed message whatever its cause.
        RuntimeException e = assertThrows(RuntimeException.class,
                () -> retFactory.create(badKey, null, 15, RetVersion.VERSION_1));
        assertEquals("Failed to create OneTimePassword", e.getMessage());
    }

    @Test
    public void version2SignsTimestampWithTheDeviceKey() throws Exception {
        Key key = KeyStoreDeviceKeyBindingServiceTest.createAttestation(new byte[]{9}).getKey();
        // URL-safe "-_8=" and standard "+/8=" are the same two bytes.
        EntryData v2Data = new EntryData("dG9rZW4=", EVENT_KEY, CUSTOMER_KEY, "-_8=", "+/8=");

        String ret = retFactory.create(v2Data, key, 20, RetVersion.VERSION_2);

        // Version 2 output is standard Base64 of the serialized protobuf, not a "::" string.
        PBRetPayload payload = PBRetPayload.parseFrom(Base64.getDecoder().decode(ret));
        assertEquals("token", payload.getSecureToken().toString(StandardCharsets.UTF_8));
        PBMetadata metadata = payload.getMetadata();
        assertArrayEquals(new byte[]{2}, metadata.getRetFormat().toByteArray());
        PBDeviceKeyBinding binding = metadata.getDeviceKeyBinding();
        assertEquals(20, binding.getTimestamp());
        // The URL-safe and the standard Base64 inputs both arrive as the bytes 0xfb 0xff.
        assertArrayEquals(new byte[]{(byte) 0xfb, (byte) 0xff}, binding.getDevicePublicKey().toByteArray());
        assertArrayEquals(new byte[]{(byte) 0xfb, (byte) 0xff}, binding.getDevicePublicKeySignature().toByteArray());
        PBAssertion assertion = binding.getAssertion();
        // Format 1 matches what KeyStoreSignature reports; authenticator data and client data hash
        // stay empty for an Android key.
        assertArrayEquals(new byte[]{1}, assertion.getFormat().toByteArray());
        assertTrue(assertion.getAuthenticatorData().isEmpty());
        assertTrue(assertion.getClientDataJSONHash().isEmpty());
        // Only the timestamp's bytes from ByteArrayUtil.fromInt(20) are signed, not the payload.
        java.security.Signature verifier = java.security.Signature.getInstance("SHA256withECDSA");
        verifier.initVerify(KeyStoreDeviceKeyBindingServiceTest.leafCertificate(key).getPublicKey());
        verifier.update(ByteArrayUtil.fromInt(20));
        assertTrue(verifier.verify(assertion.getSignature().toByteArray()));
        assertEquals(287082, metadata.getTotp().getEventTotp());
        assertEquals(20, metadata.getTotp().getTimestamp());

        // With the key id kept but an App Attest format, the factory has no service, so creation
        // throws.
        Key appAttestKey = new Key(key.getDeviceKeyId(), AttestationFormat.APPLE_APPATTEST, key.getSignatureAlgorithm());
        assertThrows(UnsupportedAttestationFormatException.class,
                () -> retFactory.create(v2Data, appAttestKey, 20, RetVersion.VERSION_2));
    }
}
