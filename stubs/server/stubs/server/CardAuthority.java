// Stand-in for the city's card certificate authority (part of the city server stand-in): issues the device card's
// X.509 certificate for a PKCS#10 request and checks CMS/PKCS#7 signatures made with that card's key.
package stubs.server;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.cert.X509Certificate;
import java.security.spec.ECGenParameterSpec;
import java.util.Base64;
import java.util.Date;
import java.util.Random;
import org.spongycastle.asn1.x500.X500Name;
import org.spongycastle.cert.X509CertificateHolder;
import org.spongycastle.cert.X509v3CertificateBuilder;
import org.spongycastle.cert.jcajce.JcaX509CertificateConverter;
import org.spongycastle.cms.CMSProcessableByteArray;
import org.spongycastle.cms.CMSSignedData;
import org.spongycastle.cms.SignerInformation;
import org.spongycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder;
import org.spongycastle.operator.jcajce.JcaContentVerifierProviderBuilder;
import org.spongycastle.pkcs.PKCS10CertificationRequest;

final class CardAuthority {
    static final X500Name NAME = new X500Name("CN=City Card CA (stand-in)");
    private static final KeyPair CA = caKey();

    private static KeyPair caKey() {
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("EC");
            g.initialize(new ECGenParameterSpec("secp256r1"));
            return g.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The certificate for a Base64 PKCS#10 request (the request's subject and key, valid a year from now), or null if the request's own signature fails. */
    static X509Certificate issue(String csrBase64, long now, Random rnd) throws Exception {
        PKCS10CertificationRequest csr = new PKCS10CertificationRequest(Base64.getMimeDecoder().decode(csrBase64));
        if (!csr.isSignatureValid(new JcaContentVerifierProviderBuilder().build(csr.getSubjectPublicKeyInfo()))) return null;
        // 63 bits with the top one set: the same hex whether written from the serial's bytes or as a number.
        BigInteger serial = new BigInteger(62, rnd).setBit(62);
        X509v3CertificateBuilder b = new X509v3CertificateBuilder(NAME, serial, new Date(now), new Date(now + 365L * 86_400_000L), csr.getSubject(), csr.getSubjectPublicKeyInfo());
        return new JcaX509CertificateConverter().getCertificate(b.build(new JcaContentSignerBuilder("SHA256withECDSA").build(CA.getPrivate())));
    }

    /** Whether p7 (Base64 CMS SignedData, content detached) signs content, by a certificate this authority issued with serial certSN (hex). */
    static boolean verify(String p7Base64, byte[] content, String certSN) {
        try {
            CMSSignedData d = new CMSSignedData(new CMSProcessableByteArray(content), Base64.getMimeDecoder().decode(p7Base64));
            for (SignerInformation si : d.getSignerInfos().getSigners())
                for (Object o : d.getCertificates().getMatches(si.getSID())) {
                    X509CertificateHolder h = (X509CertificateHolder) o;
                    if (h.getIssuer().equals(NAME) && h.getSerialNumber().toString(16).equalsIgnoreCase(String.valueOf(certSN))
                            && h.isSignatureValid(new JcaContentVerifierProviderBuilder().build(CA.getPublic()))
                            && si.verify(new JcaSimpleSignerInfoVerifierBuilder().build(h))) return true;
                }
        } catch (Exception e) {
            return false;
        }
        return false;
    }
}
