/*
 * Encrypts text with RSA or AES-256-GCM, and decrypts the AES form. aesKey enforces the 32-byte
 * key on both AES paths. The IV and tag sizes fix the layout that decrypt expects: 12 IV bytes,
 * then the ciphertext with its 16-byte tag, all Base64 encoded. Key problems raise
 * EncryptionKeyException, and cipher problems raise CryptographyFailedException.
 */
package security;

import android.util.Base64;

import crypto.CryptographyAlgorithm;

import failures.CryptographyFailedException;
import failures.EncryptionKeyException;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Payload cryptography: AES-256-GCM with a 32-byte key (output Base64 of IV followed by the
 * ciphertext and tag) and RSA with an X.509-encoded public key (output Base64).
 */
public final class CryptoUtils {
    public static final String TAG = "Core_CryptoUtils";

    private static final String AES_TRANSFORMATION = "AES/GCM/NoPadding";
    private static final String RSA_TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    /**
     * 12 bytes is the GCM IV size, and decrypt takes exactly this many leading bytes as the IV.
     */
    private static final int IV_LENGTH = 12;
    /**
     * doFinal appends a 16-byte tag, so a 5-byte text encrypts to 12 + 5 + 16 = 33 bytes, which is
     * 44 Base64 characters.
     */
    private static final int TAG_LENGTH_BITS = 128;
    private static final SecureRandom RANDOM = new SecureRandom();

    private CryptoUtils() {
    }

    /**
     * Encrypts the UTF-8 bytes of text and returns them Base64 encoded (no line breaks).
     */
    public static String encrypt(CryptographyAlgorithm algorithm, byte[] key, String text) {
        // Every algorithm other than RSA takes the AES-256-GCM path.
        if (algorithm == CryptographyAlgorithm.RSA) {
            PublicKey publicKey;
            try {
                publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(key));
            } catch (GeneralSecurityException e) {
                // Keeps an unreadable X.509 key separate from a failure of the cipher itself.
                throw new EncryptionKeyException("Invalid RSA public key", e);
            }
            try {
                Cipher cipher = Cipher.getInstance(RSA_TRANSFORMATION);
                cipher.init(Cipher.ENCRYPT_MODE, publicKey);
                // PKCS#1 padding caps the text at the key size minus 11 bytes, which is 245 bytes
                // for a 2048-bit key. Longer text fails in doFinal and becomes a
                // CryptographyFailedException.
                return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
            } catch (GeneralSecurityException e) {
                throw new CryptographyFailedException("RSA encryption failed", e);
            }
        }
        SecretKeySpec secretKey = aesKey(key);
        try {
            byte[] iv = new byte[IV_LENGTH];
            // A fresh random IV on each call makes equal texts encrypt differently. GCM must never
            // reuse an IV with the same key.
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance(AES_TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, new GCMParameterSpec(TAG_LENGTH_BITS, iv));
            byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte[] output = new byte[iv.length + encrypted.length];
            System.arraycopy(iv, 0, output, 0, iv.length);
            System.arraycopy(encrypted, 0, output, iv.length, encrypted.length);
            return Base64.encodeToString(output, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new CryptographyFailedException("AES-256-GCM encryption failed", e);
        }
    }

    /**
     * Decrypts text produced by encrypt(AES_256_GCM, key, ...) and returns the plain UTF-8 text.
     */
    public static String decrypt(String encryptedText, byte[] key) {
        SecretKeySpec secretKey = aesKey(key);
        try {
            // DEFAULT decoding also reads the NO_WRAP output. Malformed Base64 throws
            // IllegalArgumentException, which is caught below.
            byte[] input = Base64.decode(encryptedText, Base64.DEFAULT);
            if (input.length <= IV_LENGTH) {
                throw new CryptographyFailedException("Encrypted payload too short", null);
            }
            Cipher cipher = Cipher.getInstance(AES_TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, secretKey, new GCMParameterSpec(TAG_LENGTH_BITS, Arrays.copyOfRange(input, 0, IV_LENGTH)));
            // The tag check in doFinal fails on a wrong key or any altered byte and raises a
            // GeneralSecurityException.
            byte[] plain = cipher.doFinal(input, IV_LENGTH, input.length - IV_LENGTH);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new CryptographyFailedException("AES-256-GCM decryption failed", e);
        }
    }

    private static SecretKeySpec aesKey(byte[] key) {
        // aesKey is called before each try, so a bad key surfaces as EncryptionKeyException rather
        // than being wrapped as a cipher failure.
        if (key == null || key.length != 32) {
            throw new EncryptionKeyException("AES-256 needs a 32-byte key", null);
        }
        return new SecretKeySpec(key, "AES");
    }
}
