/*
 * Assembles one cryptographic validator from a signature validator, built on a public key
 * compressor with an EC key decoder, and a timestamp validator tied to the UTC system clock, all
 * constructed once in the constructor and kept in a final field.
 */
package com.dranotix.secureentrypoc.service;

import com.dranotix.retvalidator.config.KeyBindingConfiguration;
import com.dranotix.retvalidator.service.ret.validator.CryptographicRetValidator;
import com.dranotix.retvalidator.service.ret.validator.PublicKeyCompressor;
import com.dranotix.retvalidator.service.ret.validator.SignatureValidator;
import com.dranotix.retvalidator.service.ret.validator.TimestampValidator;
import com.dranotix.retvalidator.utility.publickey.ECPublicKeyDecoder;

import java.time.Clock;

public class RetValidator {

    private final CryptographicRetValidator cryptographicRetValidator;

    public RetValidator() {
        PublicKeyCompressor publicKeyCompressor = new PublicKeyCompressor(new ECPublicKeyDecoder());
        SignatureValidator signatureValidator = new SignatureValidator(publicKeyCompressor);
        // The signature timeout is set to 300 * 1000, that is 300000.
        KeyBindingConfiguration keyBindingConfiguration = KeyBindingConfiguration.builder()
                .signatureTimeout(300 * 1000)
                .build();
        // Takes current time from the system clock in UTC and its timeout from the configuration
        // built just above.
        TimestampValidator timestampValidator = new TimestampValidator(Clock.systemUTC(), keyBindingConfiguration);
        cryptographicRetValidator = new CryptographicRetValidator(signatureValidator, timestampValidator);
    }
}
