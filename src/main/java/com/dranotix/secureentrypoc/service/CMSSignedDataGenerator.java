/*
 * Produces an encoded CMS SignedData structure over a byte array, using Bouncy Castle with its JCA
 * builders. The private key signs under the named algorithm, the first certificate of the chain
 * identifies the signer, and the whole chain is embedded along with the content.
 */
package com.dranotix.secureentrypoc.service;

import com.dranotix.secureentrypoc.domain.SignatureAlgorithm;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.List;

import org.bouncycastle.cert.jcajce.JcaCertStore;
import org.bouncycastle.cert.jcajce.JcaX509CertificateHolder;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.CMSTypedData;
import org.bouncycastle.cms.SignerInfoGenerator;
import org.bouncycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.DigestCalculatorProvider;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;

public class CMSSignedDataGenerator {

    public byte[] sign(
            byte[] data, PrivateKey privateKey, SignatureAlgorithm signatureAlgorithm,
            List<X509Certificate> certificateChain) {
        try {
            CMSTypedData signedContent = new CMSProcessableByteArray(data);
            ContentSigner contentSigner
                = new JcaContentSignerBuilder(signatureAlgorithm.getName()).build(privateKey);
            DigestCalculatorProvider digestCalculatorProvider
                = new JcaDigestCalculatorProviderBuilder().build();
            // The signer is identified by the chain's first certificate, so the list must be
            // non-empty and start with the certificate matching the private key; an empty list
            // fails inside the try and becomes the generic signing exception.
            JcaX509CertificateHolder certificateHolder
                = new JcaX509CertificateHolder(certificateChain.get(0));
            SignerInfoGenerator signerInfoGenerator
                = new JcaSignerInfoGeneratorBuilder(digestCalculatorProvider)
                    .build(contentSigner, certificateHolder);
            // Fully qualified because this class shares the Bouncy Castle generator's simple name.
            org.bouncycastle.cms.CMSSignedDataGenerator signedDataGenerator
                = new org.bouncycastle.cms.CMSSignedDataGenerator();
            signedDataGenerator.addSignerInfoGenerator(signerInfoGenerator);
            signedDataGenerator.addCertificates(new JcaCertStore(certificateChain));
            // Passing true encapsulates the content, so the returned bytes carry the signed data
            // itself as well as the signature.
            CMSSignedData signedData = signedDataGenerator.generate(signedContent, true);
            return signedData.getEncoded();
        } catch (Exception e) {
            throw new RuntimeException("Failed to sign data", e);
        }
    }

}
