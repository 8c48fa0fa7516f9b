/*
 * Unchecked exception for an attestation format that no service handles.
 */
package com.dranotix.secureentrypoc.service;

public class UnsupportedAttestationFormatException extends RuntimeException {
}
