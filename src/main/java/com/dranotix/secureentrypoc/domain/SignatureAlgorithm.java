/*
 * Maps each supported signature algorithm to its JCA signature name, COSE algorithm identifier,
 * curve name and key algorithm. It also looks up the constant from a COSE identifier. ES256 is the
 * only constant.
 */
package com.dranotix.secureentrypoc.domain;

public enum SignatureAlgorithm {
    /**
     * -7 is the COSE identifier for ES256, and secp256r1 and EC name the curve and the key type.
     */
    ES256("SHA256withECDSA", -7, "secp256r1", "EC");

    private final String name;
    private final Integer coseAlgorithmIdentifier;
    private final String curve;
    private final String encryptionAlgorithm;

    SignatureAlgorithm(String name, Integer coseAlgorithmIdentifier, String curve, String encryptionAlgorithm) {
        this.name = name;
        this.coseAlgorithmIdentifier = coseAlgorithmIdentifier;
        this.curve = curve;
        this.encryptionAlgorithm = encryptionAlgorithm;
    }

    public String getName() {
        return name;
    }

    public String getCurve() {
        return curve;
    }

    public String getEncryptionAlgorithm() {
        return encryptionAlgorithm;
    }

    /**
     * Scans values() in order and returns the first constant whose identifier equals the argument.
     * Any other value throws IllegalArgumentException; so does null, because equals on a non-null
     * Integer returns false for null.
     */
    public static SignatureAlgorithm fromCoseAlgorithmIdentifier(Integer coseAlgorithmIdentifier) {
        for (SignatureAlgorithm algo : SignatureAlgorithm.values()) {
            if (algo.coseAlgorithmIdentifier.equals(coseAlgorithmIdentifier)) {
                return algo;
            }
        }

        throw new IllegalArgumentException(String.format("Invalid SignatureAlgorithm COSE algorithm identifier '%s'", coseAlgorithmIdentifier));
    }
}
