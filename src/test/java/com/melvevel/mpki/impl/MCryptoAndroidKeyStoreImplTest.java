/*
 * Before each test, replaces the registered Android key-store provider with a new, empty one. The
 * test then generates an RSA pair for an account, logs the crypto wrapper in and round-trips a
 * SHA-256 digest through encrypt and decrypt and through signRecovery and verifyRecovery.
 */
package com.melvevel.mpki.impl;

import static org.junit.Assert.assertArrayEquals;

import android.app.Application;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.Security;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubs.keystore.AndroidKeyStoreProvider;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MCryptoAndroidKeyStoreImplTest {
    @Before
    public void emptyDeviceKeyStore() {
        // Security.addProvider does nothing when a provider of that name is already installed, so
        // the old one is removed first and each test gets an empty store.
        Security.removeProvider(AndroidKeyStoreProvider.NAME);
        Security.addProvider(new AndroidKeyStoreProvider());
    }

    /** With an RSA key in the device key store, what encrypt makes decrypt reads back, and what signRecovery signs verifyRecovery recovers. */
    @Test
    public void rsaKeyDecryptsItsEncryptionAndRecoversItsSignature() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AndroidKeyGenerateUtil.generateRsaPair(app, "citizen01", "taipeiCard");
        MCryptoAndroidKeyStoreImpl crypto = new MCryptoAndroidKeyStoreImpl(app);
        crypto.login(null);
        // The input is the 32-byte SHA-256 digest of "hello", the same bytes in both round trips.
        byte[] hash = MessageDigest.getInstance("SHA-256").digest("hello".getBytes(StandardCharsets.UTF_8));
        assertArrayEquals(hash, crypto.decrypt(crypto.encrypt(hash)));
        // verifyRecovery must return the signed bytes themselves, so equality with the digest
        // shows the signature was made with the generated key.
        assertArrayEquals(hash, crypto.verifyRecovery(crypto.signRecovery(hash)));
    }
}
