/*
 * Maps a digest name to a DigestSignature subclass whose algorithm identifier carries the matching
 * digest OID, handing it out through one lazily created factory instance. Callers get the factory
 * from getInstance, then call generateDigestRSAEncryption with a name such as "SHA256", and each
 * call builds a new subclass instance. The subclasses differ only in the OID constant from
 * DigestSignature that they pass. Each pairs that OID with NullAlgorithmParams.owner and uses a
 * DialogClickListener wrapping a new DigestEncoder as the codec.
 */
package com.melvevel.mpki;

import V5.NullAlgorithmParams;

import Y5.AlgorithmIdentifier2;

import b6.DialogClickListener;

import c6.DigestEncoder;

import java.security.NoSuchAlgorithmException;

import lombok.SneakyThrows;

public class DigestRSAEncryptionFactory {

    /**
     * Private, so instances come only from getInstance.
     */
    private DigestRSAEncryptionFactory() {
        
    }

    /**
     * Shared instance, which is null until the first getInstance call creates it.
     */
    private static DigestRSAEncryptionFactory factory = null;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static DigestRSAEncryptionFactory getInstance() {
        if (factory == null) {
            factory = new DigestRSAEncryptionFactory();
        }
        return factory;
    }

    @SneakyThrows
    public DigestSignature generateDigestRSAEncryption(String digestKind) {

        // Exactly one branch assigns this, and the final else throws, so the method never returns
        // null.
        DigestSignature drsae = null;

        
        if (digestKind.equals("SHA1")) {
            drsae = new SHA1WithRSAEncryption();
        } else if (digestKind.equals("SHA224")) {
            drsae = new SHA224WithRSAEncryption();
        } else if (digestKind.equals("SHA256")) {
            drsae = new SHA256WithRSAEncryption();
        } else if (digestKind.equals("SHA384")) {
            drsae = new SHA384WithRSAEncryption();
        } else if (digestKind.equals("SHA512")) {
            drsae = new SHA512WithRSAEncryption();
        }
        else if (digestKind.equals("MD5")) {
            drsae = new MD5WithRSAEncryption();
        }
        else if (digestKind.equals("RIPEMD128")) {
            drsae = new RIPEMD128WithRSAEncryption();
        }else if (digestKind.equals("RIPEMD160")) {
            drsae = new RIPEMD160WithRSAEncryption();
        }
        else if (digestKind.equals("RIPEMD256")) {
            drsae = new RIPEMD256WithRSAEncryption();
        }
        else {
            // SHA2 확장 알고리즘이 필요한 경우 이 부분에 추가하면 된다.
            throw new NoSuchAlgorithmException(digestKind);
        }
        return drsae;
    }

    /**
     * For example, SHA256WithRSAEncryption passes DIGEST_SHA256, so a later sign call DER-encodes
     * that OID together with the hash it is given. Every sibling class below follows the same
     * pattern with its own constant.
     */
    public static class SHA1WithRSAEncryption extends DigestSignature {
        public SHA1WithRSAEncryption() {
            super(new AlgorithmIdentifier2(DIGEST_SHA1, NullAlgorithmParams.owner), new DialogClickListener(new DigestEncoder()));
        }
    }

    public static class SHA224WithRSAEncryption extends DigestSignature {
        public SHA224WithRSAEncryption() {
            super(new AlgorithmIdentifier2(DIGEST_SHA224, NullAlgorithmParams.owner), new DialogClickListener(new DigestEncoder()));
        }
    }

    public static class SHA256WithRSAEncryption extends DigestSignature {
        public SHA256WithRSAEncryption() {
            super(new AlgorithmIdentifier2(DIGEST_SHA256, NullAlgorithmParams.owner), new DialogClickListener(new DigestEncoder()));
        }
    }

    public static class SHA384WithRSAEncryption extends DigestSignature {
        public SHA384WithRSAEncryption() {
            super(new AlgorithmIdentifier2(DIGEST_SHA384, NullAlgorithmParams.owner), new DialogClickListener(new DigestEncoder()));
        }
    }

    public static class SHA512WithRSAEncryption extends DigestSignature {
        public SHA512WithRSAEncryption() {
            super(new AlgorithmIdentifier2(DIGEST_SHA512, NullAlgorithmParams.owner), new DialogClickListener(new DigestEncoder()));
        }
    }

    public static class MD5WithRSAEncryption extends DigestSignature {
        public MD5WithRSAEncryption() {
            super(new AlgorithmIdentifier2(DIGEST_MD5, NullAlgorithmParams.owner), new DialogClickListener(new DigestEncoder()));
        }
    }

    public static class RIPEMD128WithRSAEncryption extends DigestSignature {
        public RIPEMD128WithRSAEncryption() {
            super(new AlgorithmIdentifier2(DIGEST_RIPEMD128, NullAlgorithmParams.owner), new DialogClickListener(new DigestEncoder()));
        }
    }
    
    public static class RIPEMD160WithRSAEncryption extends DigestSignature {
        public RIPEMD160WithRSAEncryption() {
            super(new AlgorithmIdentifier2(DIGEST_RIPEMD160, NullAlgorithmParams.owner), new DialogClickListener(new DigestEncoder()));
        }
    }
    
    public static class RIPEMD256WithRSAEncryption extends DigestSignature {
        public RIPEMD256WithRSAEncryption() {
            super(new AlgorithmIdentifier2(DIGEST_RIPEMD256, NullAlgorithmParams.owner), new DialogClickListener(new DigestEncoder()));
        }
    }
}
