/*
 * Builds entry strings in two formats from an entry's data and a timestamp. Version 1 joins the
 * token with one-time codes for the event and customer keys into a delimited string. Version 2 has
 * the device key named by the Key sign the timestamp. It wraps that signature, the device public
 * key, its signature and an event code into metadata, then returns the protobuf encoding of token
 * plus metadata as Base64. Both versions derive codes with the same TOTP settings, so a code
 * depends only on the hex key and the timestamp.
 */
package com.dranotix.secureentrypoc.ret;

import com.dranotix.secureentrypoc.domain.EntryData;
import com.dranotix.secureentrypoc.domain.Key;
import com.dranotix.secureentrypoc.domain.KeyStoreSignature;
import com.dranotix.secureentrypoc.domain.Signature;
import com.dranotix.secureentrypoc.domain.WebAuthnSignature;
import com.dranotix.secureentrypoc.domain.ret.Assertion;
import com.dranotix.secureentrypoc.domain.ret.DeviceKeyBinding;
import com.dranotix.secureentrypoc.domain.ret.OneTimePassword;
import com.dranotix.secureentrypoc.domain.ret.RetMetadata;
import com.dranotix.secureentrypoc.domain.ret.RetVersion;
import com.dranotix.secureentrypoc.domain.ret.SecureEntryRet;
import com.dranotix.secureentrypoc.service.DeviceKeyBindingService;
import com.dranotix.secureentrypoc.service.DeviceKeyBindingServiceFactory;
import com.dranotix.secureentrypoc.totp.OTPAlgorithm;
import com.dranotix.secureentrypoc.totp.TOTP;
import com.dranotix.secureentrypoc.util.ByteArrayUtil;

import java.nio.ByteBuffer;

import static com.dranotix.secureentrypoc.util.ByteArrayUtil.fromBase64;
import static com.dranotix.secureentrypoc.util.ByteArrayUtil.fromBase64Url;
import static com.dranotix.secureentrypoc.util.ByteArrayUtil.fromHexString;
import static com.dranotix.secureentrypoc.util.ByteArrayUtil.toBase64;

public class RetFactory {

    /**
     * Time step given to every TOTP generator; both formats use it, so changing it changes every
     * code produced.
     */
    private static final int TIME_INTERVAL = 15;

    /**
     * Format value written into each version 2 metadata record; version 1 strings carry no such
     * field.
     */
    private static final Byte RET_FORMAT = 2;

    private DeviceKeyBindingServiceFactory deviceKeyBindingServiceFactory = new DeviceKeyBindingServiceFactory();

    /**
     * Unknown or null versions yield null rather than an exception, so callers must check the
     * result; the Key is used only for version 2 and the customer key only for version 1.
     */
    public String create(EntryData entryData, Key key, int timestamp, RetVersion retVersion) {
        String token = entryData.getToken();
        String eventKey = entryData.getEventKey();
        String customerKey = entryData.getCustomerKey();

        String devicePublicKey = entryData.getDevicePublicKey();
        String devicePublicKeySignature = entryData.getDevicePublicKeySignature();

        if (RetVersion.VERSION_1.equals(retVersion)) {
            return createRet1(token, eventKey, customerKey, timestamp);
        } else if (RetVersion.VERSION_2.equals(retVersion)) {
            return createRet2(token, eventKey, devicePublicKey,
                devicePublicKeySignature, key, timestamp);
        } else {
            return null;
        }
    }

    private String createRet1(
            String token, String eventKey, String customerKey, int timestamp) {
        int eventTOTP = getTOTP(eventKey, timestamp);
        int customerTOTP = getTOTP(customerKey, timestamp);
        // Codes are ints, so a code such as 012345 is written as 12345; for token tok and
        // timestamp 1700 a result looks like tok::12345::654321::1700.
        return token + "::" + eventTOTP + "::" + customerTOTP + "::" + timestamp;
    }

    private String createRet2(
            String token, String eventKey, String devicePublicKey,
            String devicePublicKeySignature, Key key, int timestamp) {

        // Throws UnsupportedAttestationFormatException for any format other than ANDROID_KEY,
        // before anything is signed.
        DeviceKeyBindingService deviceKeyBindingService
            = deviceKeyBindingServiceFactory.fromAttestationFormat(key.getAttestationFormat());
        // The signed payload is the timestamp's bytes, the same timestamp placed in the binding
        // and the code, so all three agree.
        Signature signature = deviceKeyBindingService.sign(ByteArrayUtil.fromInt(timestamp), key);
        RetMetadata retMetadata = createRetMetadata(
            devicePublicKey, devicePublicKeySignature, signature,
            timestamp, eventKey
        );

        // The token arrives as standard Base64 and is stored as raw bytes before the whole record
        // is encoded.
        SecureEntryRet secureEntryRet = new SecureEntryRet(fromBase64(token), retMetadata);
        return toBase64(secureEntryRet.encodeToProtobuf());
    }

    private RetMetadata createRetMetadata(
            String devicePublicKey, String devicePublicKeySignature, Signature signature,
            int timestamp, String eventKey) {
        DeviceKeyBinding deviceKeyBinding = createDeviceKeyBinding(
            devicePublicKey, devicePublicKeySignature, signature, timestamp);
        OneTimePassword oneTimePassword = createOneTimePassword(eventKey, timestamp);
        return new RetMetadata(RET_FORMAT, deviceKeyBinding, oneTimePassword);
    }

    private DeviceKeyBinding createDeviceKeyBinding(
            String devicePublicKey, String devicePublicKeySignature,
            Signature signature, int timestamp) {
        Assertion assertion = createAssertion(signature);
        // The public key is decoded as URL-safe Base64 while its signature uses standard Base64,
        // so inputs must arrive in those two alphabets.
        byte[] devicePublicKeyBytes = fromBase64Url(devicePublicKey);
        byte[] devicePublicKeySignatureBytes = fromBase64(devicePublicKeySignature);
        return new DeviceKeyBinding(
            timestamp, devicePublicKeyBytes, devicePublicKeySignatureBytes, assertion);
    }

    private Assertion createAssertion(Signature signature) {
        byte[] authData = getAuthenticatorDataBytes(signature);
        byte[] clientDataJsonHash = getClientDataJSONHashBytes(signature);
        return new Assertion(
            signature.getFormat(), signature.getSignature(), authData, clientDataJsonHash);
    }

    private byte[] getAuthenticatorDataBytes(Signature signature) {
        // Keystore signatures have no authenticator data, so the assertion carries null; any other
        // Signature is cast to WebAuthnSignature and throws ClassCastException if it is not one.
        if (signature instanceof KeyStoreSignature) {
            return null;
        } else {
            return ((WebAuthnSignature) signature).getAuthenticatorData();
        }
    }

    private byte[] getClientDataJSONHashBytes(Signature signature) {
        if (signature instanceof KeyStoreSignature) {
            return null;
        } else {
            return ((WebAuthnSignature) signature).getClientDataJSONHash();
        }
    }

    private OneTimePassword createOneTimePassword(String eventKey, int timestamp) {
        return new OneTimePassword(getTOTP(eventKey, timestamp), timestamp);
    }

    private int getTOTP(String key, int timestamp) {
        try {
            byte[] keyBytes = fromHexString(key);
            // Six digits, SHA-1 and the shared interval; the hex key must decode cleanly or
            // generation fails.
            TOTP totp = new TOTP(ByteBuffer.wrap(keyBytes), 6, TIME_INTERVAL, OTPAlgorithm.SHA1);
            return totp.generate(timestamp, false);
        } catch (Exception e) {
            throw new RuntimeException("Failed to create OneTimePassword", e);
        }
    }
}
