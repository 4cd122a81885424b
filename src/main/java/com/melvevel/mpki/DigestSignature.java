/*
 * Signs a precomputed hash by DER-encoding it with an algorithm identifier and passing the encoded
 * bytes to a PayloadCodec. A caller builds an instance, usually through
 * DigestRSAEncryptionFactory, hands RSA key parameters to the codec with initSign, and then calls
 * sign on a hash. In main, initSign is called before sign. The public OID constants are the digest
 * identifiers that the factory subclasses embed. main loads a PKCS12 key, signs a hash this way,
 * and checks the result with the JCA Signature API.
 */
package com.melvevel.mpki;

import V5.AlgorithmOid;
import V5.NullAlgorithmParams;
import V5.SignatureAlgorithmInfo;

import X5.OiwAlgorithmOids;

import Y5.AlgorithmIdentifier2;

import Y5.SignedDataBlock;

import W5.NistObjectIdentifiers;

import app.transport.PayloadCodec;

import com.melvevel.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;

import rsa.RsaKeyParameters;

import g6.Base64Coder;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Security;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPrivateKey;
import java.util.Enumeration;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DigestSignature {

    static {
        // BC Provider를 등록한다.
        Security.addProvider(
                new org.bouncycastle.jce.provider.BouncyCastleProvider());
    }

    // 테스트
    public static void main(String[] args) {
        try {

            File file = new File("/home/user/certs/rd-test1_1.pfx");
            KeyStore ks = KeyStore.getInstance("PKCS12");

            try (FileInputStream fis = new FileInputStream(file)) {
                ks.load(fis, "keystore-password".toCharArray());
            }

            // Stays null if no alias holds a PrivateKey. In that case pkey.getModulus() below
            // throws, and the outer catch logs the exception.
            RSAPrivateKey pkey = null;
            Enumeration aliases = ks.aliases();
            while (aliases.hasMoreElements()) {
                String alias = (String) aliases.nextElement();
                try {
                    // Takes the first alias whose key is a PrivateKey. The cast throws
                    // ClassCastException if that key is not an RSA key.
                    if (ks.getKey(alias, "keystore-password".toCharArray()) instanceof PrivateKey) {
                        pkey = (RSAPrivateKey) ks.getKey(alias, "keystore-password".toCharArray());

                        System.out.println("pkey.getModulus()=" + pkey.getModulus().toString());
                        System.out.println("pkey.getPrivateExponent()=" + pkey.getPrivateExponent().toString());

                        break;
                    }
                } catch (Exception ex) {
                    throw ex;
                }
            }

            BigInteger modulus = pkey.getModulus();
            BigInteger privateExponent = pkey.getPrivateExponent();
            RsaKeyParameters key = new RsaKeyParameters(modulus, privateExponent, true);

            String signMethod = "SHA256";
            DigestSignature signature = DigestRSAEncryptionFactory.getInstance().generateDigestRSAEncryption(signMethod);
            signature.initSign(key);

            String data = "hello world";
            byte[] msg = data.getBytes();

            // sign expects a hash rather than the message, so the digest is computed here with the
            // BC provider registered in the static block. signMethod must name the same digest
            // that the factory was given.
            MessageDigest md = MessageDigest.getInstance(signMethod, "BC");
            md.reset();
            byte[] hash = md.digest(msg);

            byte[] sig = signature.sign(hash);
            System.out.println("hash.length=" + hash.length);
            System.out.println("sig.length=" + sig.length);
            System.out.println("sig base64=" + new String(Base64Coder.encode(sig)));

            // Signs the raw message through the JCA API so its base64 output can be printed next
            // to that of sig.
            Signature signature2 = Signature.getInstance(signMethod + "WithRSA");
            signature2.initSign(pkey);
            signature2.update(msg);
            byte[] sig2 = signature2.sign();
            System.out.println("sig2 base64=" + new String(Base64Coder.encode(sig2)));

            X509Certificate cert;
            try (FileInputStream fis2 = new FileInputStream(new File("/home/user/certs/rd-test1_1.cer"))) {
                cert = (X509Certificate) CertificateFactory.getInstance("X509").generateCertificate(fis2);
            }
            PublicKey publicKey = cert.getPublicKey();

            // initVerify resets signature2 after its sign call. The check below verifies sig, the
            // factory-made signature, so a result of true means a standard verifier accepts it.
            signature2.initVerify(publicKey);
            signature2.update(msg);
            System.out.println("valid=" + signature2.verify(sig));

        } catch (Exception e) {
            Logger.getLogger(DigestSignature.class.getName()).log(Level.SEVERE, null, e);
        }
    }

    /**
     * May be null when passed in through the first constructor, and in that case derEncode returns
     * the hash without encoding it.
     */
    private AlgorithmIdentifier2 algId;

    public static final AlgorithmOid DIGEST_SHA1 = OiwAlgorithmOids.sha1;
    public static final AlgorithmOid DIGEST_MD5 = PKCSObjectIdentifiers.md5;

    public static final AlgorithmOid DIGEST_SHA224 = NistObjectIdentifiers.sha224;
    public static final AlgorithmOid DIGEST_SHA256 = NistObjectIdentifiers.sha256;
    public static final AlgorithmOid DIGEST_SHA384 = NistObjectIdentifiers.sha384;
    public static final AlgorithmOid DIGEST_SHA512 = NistObjectIdentifiers.sha512;

    // TeleTrusT
    static final AlgorithmOid teleTrusTAlgorithm = new AlgorithmOid("1.3.36.3");

    /**
     * These are built as branches under teleTrusTAlgorithm. Static fields initialize in textual
     * order, so that field already exists when these lines run.
     */
    public static final AlgorithmOid DIGEST_RIPEMD160 = teleTrusTAlgorithm.branch("2.1");

    public static final AlgorithmOid DIGEST_RIPEMD128 = teleTrusTAlgorithm.branch("2.2");
    public static final AlgorithmOid DIGEST_RIPEMD256 = teleTrusTAlgorithm.branch("2.3");

    private PayloadCodec cipher;

    /**
     * 서명에 사용할 알고리즘 정보와 암호엔진을 지정한다.
     */
    public DigestSignature(AlgorithmIdentifier2 algId, PayloadCodec cip) {
        this.algId = algId;
        this.cipher = cip;
    }

    /**
     * Wraps the algorithm info with NullAlgorithmParams.owner, the same parameters that the
     * factory subclasses use.
     */
    public DigestSignature(SignatureAlgorithmInfo mai, PayloadCodec cip) {
        this.cipher = cip;
        this.algId = new AlgorithmIdentifier2(mai, NullAlgorithmParams.owner);
    }

    /**
     * With algId set, the returned bytes are the DER form of the identifier together with the
     * hash, not the bare hash. A null algId is the only case that returns its input unchanged.
     */
    private byte[] derEncode(byte[] hash) {
        // signature.algo 정보가 null 인경우 .. hash 만을 그대로 리턴 한다.
        if (algId == null) {
            return hash;
        }
        // 알고리즘 정보와 해시를 DER로 인코딩한다.
        return new SignedDataBlock(algId, hash).getEncoded("DER");
    }

    /**
     * 서명에 사용할 키를 설정한다.
     */
    public void initSign(RsaKeyParameters key) {
        // The key reaches the cipher only through this call. sign never takes a key of its own.
        cipher.setCallback(key);
    }

    /**
     * 서명 값을 생성 해 낸다.
     */
    public byte[] sign(byte[] hash) {
        byte[] data = derEncode(hash);
        // transform receives the encoded length and the encoded bytes, and its output is returned
        // unchanged as the signature.
        return cipher.transform(data.length, data);
    }

}
