/*
 * Creates key pairs in the Android Keystore under a caller-chosen alias and deletes entries by
 * alias. Each generator builds a KeyGenParameterSpec for encrypt, decrypt, sign and verify with
 * several digests, including none. Each pair gets a self-signed certificate valid for one year.
 * The certificate subject joins the given common name with the app label from getApplicationName.
 * The entry is stored under the alias, so later code can load it again by that name.
 */
package com.melvevel.mpki.impl;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import util.StringConcat;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.ECGenParameterSpec;
import java.util.Calendar;
import java.util.Random;

import javax.security.auth.x500.X500Principal;

public class AndroidKeyGenerateUtil {

    public static final String KEY_ALGORITHM_RSA = "RSA";
    /**
     * Provider name for both KeyPairGenerator and KeyStore, so generated keys live in the Android
     * Keystore under the spec's alias.
     */
    public static final String ANDROID_KEY_STORE = "AndroidKeyStore";

    /**
     * Generates RSA 2048
     */
    public static KeyPair generateRsaPair(Context context, String commonName, String alias)
            throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException {
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        // The end is a copy of now with only the year raised by one, so both ends share the same
        // day and time of day.
        end.set(Calendar.YEAR, start.get(Calendar.YEAR) + 1);
        KeyPairGenerator generator = KeyPairGenerator.getInstance(KEY_ALGORITHM_RSA, ANDROID_KEY_STORE);
        // DIGEST_NONE and PKCS#1 paddings let the RSA keystore class sign a prebuilt DigestInfo
        // with NONEwithRSA and use RSA/ECB/PKCS1Padding. The subject string CN=<commonName>,
        // OU=<label> is parsed by X500Principal, so special characters in either part change the
        // parsed name or make it throw IllegalArgumentException.
        generator.initialize(new KeyGenParameterSpec.Builder(alias,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT | KeyProperties.PURPOSE_SIGN | KeyProperties.PURPOSE_VERIFY)
                .setDigests(KeyProperties.DIGEST_SHA1, KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA384, KeyProperties.DIGEST_SHA512, KeyProperties.DIGEST_NONE).setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                .setUserAuthenticationRequired(false)
                .setCertificateNotBefore(start.getTime())
                .setCertificateNotAfter(end.getTime())
                .setCertificateSubject(new javax.security.auth.x500.X500Principal(StringConcat.concat("CN=", commonName, ", OU=",
                        getApplicationName(context))))
                .setCertificateSerialNumber(BigInteger.probablePrime(16, new Random()))
                .setKeySize(2048).build()
        );
        // generateKeyPair creates and stores the key with its certificate. The certificate's
        // serial comes from probablePrime(16, ...), a prime of exactly 16 bits, so between 32768
        // and 65535.
        return generator.generateKeyPair();
    }

    /**
     * Same spec as the three-argument overload, except that authentication comes from the caller.
     * timeout is the seconds a key stays usable after the user authenticates, with -1 meaning
     * every use needs authentication. It has effect only when authenticationRequired is true, and
     * requiring authentication makes generation fail on a device without a secure lock screen.
     */
    public static KeyPair generateRsaPair(Context context, String commonName, String alias, boolean authenticationRequired, int timeout) throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException {
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        end.set(Calendar.YEAR, start.get(Calendar.YEAR) + 1);
        KeyPairGenerator generator = KeyPairGenerator.getInstance(KEY_ALGORITHM_RSA, ANDROID_KEY_STORE);
        generator.initialize(new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT | KeyProperties.PURPOSE_SIGN | KeyProperties.PURPOSE_VERIFY)
                .setDigests(KeyProperties.DIGEST_SHA1, KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA384, KeyProperties.DIGEST_SHA512, KeyProperties.DIGEST_NONE).setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                .setUserAuthenticationRequired(authenticationRequired)
                .setUserAuthenticationValidityDurationSeconds(timeout)
                .setCertificateNotBefore(start.getTime())
                .setCertificateNotAfter(end.getTime())
                .setCertificateSubject(new javax.security.auth.x500.X500Principal(StringConcat.concat("CN=", commonName, ", OU=", getApplicationName(context))))
                .setCertificateSerialNumber(BigInteger.probablePrime(16, new Random()))
                .setKeySize(2048).build()
        );
        return generator.generateKeyPair();
    }

    /**
     * Returns true only when loading and deleting raise no exception; any exception is printed and
     * yields false.
     */
    public static boolean deleteKey(String alias) {
        boolean result = false;
        try {
            KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
            // The Android Keystore must be loaded before use and takes no stream or password,
            // hence null.
            ks.load(null);
            ks.deleteEntry(alias);
            result = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Generates a secp256r1 pair with the same validity, subject and serial scheme. No paddings or
     * key size are set, because the curve fixes the size at 256 bits.
     */
    public static KeyPair genEcKeyPair(Context context, String commonName, String alias) throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException {
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        end.set(Calendar.YEAR, start.get(Calendar.YEAR) + 1);
        KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, ANDROID_KEY_STORE);
        generator.initialize(new KeyGenParameterSpec.Builder(alias,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT | KeyProperties.PURPOSE_SIGN | KeyProperties.PURPOSE_VERIFY)
                .setDigests(KeyProperties.DIGEST_SHA1, KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA384, KeyProperties.DIGEST_SHA512, KeyProperties.DIGEST_NONE)
                .setUserAuthenticationRequired(false)
                .setAlgorithmParameterSpec( new ECGenParameterSpec( "secp256r1" ) )
                .setCertificateNotBefore(start.getTime())
                .setCertificateNotAfter(end.getTime())
                .setCertificateSubject(new X500Principal(StringConcat.concat("CN=", commonName, ", OU=",
                        getApplicationName(context))))
                .setCertificateSerialNumber(BigInteger.probablePrime(16, new Random())
                )
                .build()
        );
        return generator.generateKeyPair();
    }

    /**
     * A labelRes of 0 means there is no label resource, so the PackageManager label is used;
     * otherwise the resource is resolved for the current locale.
     */
    public static String getApplicationName(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        return applicationInfo.labelRes == 0 ? context.getPackageManager().getApplicationLabel(applicationInfo).toString() : context.getString(applicationInfo.labelRes);
    }
}
