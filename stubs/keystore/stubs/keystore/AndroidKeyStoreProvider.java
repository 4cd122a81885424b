/*
 * Keeps keys as ordinary JDK software keys in one in-memory map per provider instance and creates
 * them through the next installed provider. Unlike Android's AndroidKeyStore, nothing persists
 * across processes, private and secret keys stay exportable, and the limits a KeyGenParameterSpec
 * sets (purposes, digests, paddings, user authentication) are never enforced. Only KeyStore, the
 * EC and RSA KeyPairGenerator and the AES KeyGenerator are registered, while the platform provider
 * also offers HMAC key generators.
 */
package stubs.keystore;

import android.security.keystore.KeyGenParameterSpec;
import java.math.BigInteger;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStoreSpi;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.security.auth.x500.X500Principal;
import org.spongycastle.cert.jcajce.JcaX509CertificateConverter;
import org.spongycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder;

/**
 * Stand-in for the device's key store (the "AndroidKeyStore" JCA provider, which Robolectric lacks): keys live in
 * memory for as long as this provider is installed, the crypto is the JDK's software providers'. It offers what the
 * app calls: the KeyStore (load(null), aliases, containsAlias, getKey, getCertificate, setKeyEntry, deleteEntry),
 * EC/RSA key pairs from a KeyGenParameterSpec (alias, key size, curve, and a self-signed X.509 certificate with the
 * spec's subject, serial and dates, as the device makes one) and AES keys. Tests install it as the host would have it
 * (gov.alvavo.card.CityServerRule: a new, empty store per test).
 */
public final class AndroidKeyStoreProvider extends Provider {
    public static final String NAME = "AndroidKeyStore";
    /** alias -> { key, certificate chain or null } */
    final Map<String, Object[]> entries = Collections.synchronizedMap(new LinkedHashMap<>());

    public AndroidKeyStoreProvider() {
        super(NAME, "1.0", "stand-in for the device key store");
        putService(new Service(this, "KeyStore", NAME, Store.class.getName(), null, null) {
            @Override public Object newInstance(Object param) { return new Store(entries); }
        });
        for (String alg : new String[] {"EC", "RSA"}) {
            putService(new Service(this, "KeyPairGenerator", alg, PairGenerator.class.getName(), null, null) {
                @Override public Object newInstance(Object param) { return new PairGenerator(AndroidKeyStoreProvider.this, alg); }
            });
        }
        putService(new Service(this, "KeyGenerator", "AES", AesGenerator.class.getName(), null, null) {
            @Override public Object newInstance(Object param) { return new AesGenerator(AndroidKeyStoreProvider.this); }
        });
    }

    /** The first other installed provider's implementation (the JDK's software one). */
    static Provider software(Provider self, String type) {
        for (Provider p : Security.getProviders(type)) if (p != self) return p;
        throw new IllegalStateException("no software provider for " + type);
    }

    static final class Store extends KeyStoreSpi {
        private final Map<String, Object[]> entries;
        Store(Map<String, Object[]> entries) { this.entries = entries; }
        /**
         * The stream and the password are both ignored, whereas Android's AndroidKeyStore rejects
         * a non-null stream.
         */
        @Override public void engineLoad(java.io.InputStream in, char[] password) { }
        @Override public void engineStore(java.io.OutputStream out, char[] password) { throw new UnsupportedOperationException(); }
        @Override public Key engineGetKey(String alias, char[] password) { Object[] e = entries.get(alias); return e == null ? null : (Key) e[0]; }
        @Override public Certificate[] engineGetCertificateChain(String alias) { Object[] e = entries.get(alias); return e == null ? null : (Certificate[]) e[1]; }
        @Override public Certificate engineGetCertificate(String alias) { Certificate[] c = engineGetCertificateChain(alias); return c == null || c.length == 0 ? null : c[0]; }
        /**
         * Each call gives the current time, not when the entry was made, which is what the
         * platform store reports.
         */
        @Override public Date engineGetCreationDate(String alias) { return entries.containsKey(alias) ? new Date() : null; }
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { entries.put(alias, new Object[] {key, chain}); }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
        /**
         * Trusted certificate entries are refused here, and engineIsCertificateEntry is always
         * false, while the platform store can hold such entries.
         */
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
        @Override public void engineDeleteEntry(String alias) { entries.remove(alias); }
        @Override public Enumeration<String> engineAliases() { synchronized (entries) { return Collections.enumeration(new java.util.ArrayList<>(entries.keySet())); } }
        @Override public boolean engineContainsAlias(String alias) { return entries.containsKey(alias); }
        @Override public int engineSize() { return entries.size(); }
        @Override public boolean engineIsKeyEntry(String alias) { return entries.containsKey(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) {
            synchronized (entries) {
                for (Map.Entry<String, Object[]> e : entries.entrySet()) {
                    Certificate[] c = (Certificate[]) e.getValue()[1];
                    if (c != null && c.length > 0 && c[0].equals(cert)) return e.getKey();
                }
            }
            return null;
        }
    }

    static final class PairGenerator extends KeyPairGeneratorSpi {
        private final AndroidKeyStoreProvider store;
        private final String algorithm;
        private KeyGenParameterSpec spec;
        PairGenerator(AndroidKeyStoreProvider store, String algorithm) { this.store = store; this.algorithm = algorithm; }

        @Override public void initialize(int keysize, SecureRandom random) { throw new UnsupportedOperationException("initialize with a KeyGenParameterSpec"); }

        @Override public void initialize(AlgorithmParameterSpec params, SecureRandom random) {
            if (!(params instanceof KeyGenParameterSpec)) throw new IllegalArgumentException("KeyGenParameterSpec required");
            spec = (KeyGenParameterSpec) params;
        }

        @Override public KeyPair generateKeyPair() {
            try {
                KeyPairGenerator g = KeyPairGenerator.getInstance(algorithm, software(store, "KeyPairGenerator." + algorithm));
                if (spec.getAlgorithmParameterSpec() != null) g.initialize(spec.getAlgorithmParameterSpec());
                else g.initialize(spec.getKeySize() > 0 ? spec.getKeySize() : "EC".equals(algorithm) ? 256 : 2048);
                KeyPair pair = g.generateKeyPair();
                store.entries.put(spec.getKeystoreAlias(), new Object[] {pair.getPrivate(), new Certificate[] {selfSigned(pair)}});
                return pair;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        private Certificate selfSigned(KeyPair pair) throws Exception {
            X500Principal subject = spec.getCertificateSubject();
            BigInteger serial = spec.getCertificateSerialNumber();
            Date notBefore = spec.getCertificateNotBefore();
            Date notAfter = spec.getCertificateNotAfter();
            PrivateKey key = pair.getPrivate();
            return new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(subject, serial, notBefore, notAfter, subject, pair.getPublic())
                    .build(new JcaContentSignerBuilder("EC".equals(algorithm) ? "SHA256withECDSA" : "SHA256withRSA").build(key)));
        }
    }

    static final class AesGenerator extends KeyGeneratorSpi {
        private final AndroidKeyStoreProvider store;
        private KeyGenParameterSpec spec;
        AesGenerator(AndroidKeyStoreProvider store) { this.store = store; }

        @Override protected void engineInit(SecureRandom random) { throw new UnsupportedOperationException("init with a KeyGenParameterSpec"); }
        @Override protected void engineInit(int keysize, SecureRandom random) { throw new UnsupportedOperationException("init with a KeyGenParameterSpec"); }

        @Override protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            if (!(params instanceof KeyGenParameterSpec)) throw new IllegalArgumentException("KeyGenParameterSpec required");
            spec = (KeyGenParameterSpec) params;
        }

        @Override protected SecretKey engineGenerateKey() {
            try {
                KeyGenerator g = KeyGenerator.getInstance("AES", software(store, "KeyGenerator.AES"));
                g.init(spec.getKeySize() > 0 ? spec.getKeySize() : 128);
                SecretKey key = g.generateKey();
                store.entries.put(spec.getKeystoreAlias(), new Object[] {key, null});
                return key;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
