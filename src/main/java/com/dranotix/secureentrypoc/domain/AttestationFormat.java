/*
 * Lists the two attestation formats a Key can carry.
 */
package com.dranotix.secureentrypoc.domain;

public enum AttestationFormat {
    ANDROID_KEY, APPLE_APPATTEST
}
