/*
 * Looks up a key by alias, first in the in-memory map, then in the key file, and otherwise
 * generates a 256-bit key and saves it. encrypt and decrypt then use that key. Each result is
 * Base64 of the IV followed by the ciphertext and its tag, so decrypt needs nothing but the key
 * and the text. All failures end as IllegalStateException.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-GCM for stored values: each value gets a fresh IV and is kept as Base64 text; keys are made once per alias and kept in an app-private file.
 */
public final class StorageCipher {
    private static final String KEY_FILE = "storage_keys";
    private static final int IV_LENGTH = 12;
    private static final int TAG_BITS = 128;
    /**
     * Shared by every caller and touched only inside the synchronized getKey. Each alias is loaded
     * or generated once per process, and later changes to the key file are not seen.
     */
    private static final HashMap<String, SecretKey> keys = new HashMap<>();

    private StorageCipher() {
    }

    /** The key stored under the alias, made and stored on first use. */
    public static synchronized SecretKey getKey(Context context, String alias) {
        SecretKey cached = keys.get(alias);
        if (cached != null) {
            return cached;
        }
        SharedPreferences keyFile = context.getSharedPreferences(KEY_FILE, Context.MODE_PRIVATE);
        String stored = keyFile.getString(alias, null);
        SecretKey key;
        if (stored != null) {
            // The stored form is the Base64 (NO_WRAP) of the key's raw bytes, the same form
            // written below.
            key = new SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES");
        } else {
            try {
                KeyGenerator generator = KeyGenerator.getInstance("AES");
                generator.init(256);
                key = generator.generateKey();
            } catch (Exception exception) {
                throw new IllegalStateException("No AES key generator", exception);
            }
            // The new key is saved to the key file before it is cached and returned.
            keyFile.edit().putString(alias, Base64.encodeToString(key.getEncoded(), Base64.NO_WRAP)).commit();
        }
        keys.put(alias, key);
        return key;
    }

    public static String encrypt(SecretKey key, String plainText) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            // A fresh random IV on every call, because GCM must not reuse an IV under one key. The
            // IV is not secret, so it is stored in front of the ciphertext.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, iv));
            byte[] cipherText = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            // For a 5-byte UTF-8 string, GCM gives 5 + 16 tag bytes = 21. Adding the 12-byte IV
            // makes 33 bytes, which Base64 turns into 44 characters.
            byte[] out = new byte[iv.length + cipherText.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(cipherText, 0, out, iv.length, cipherText.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception exception) {
            throw new IllegalStateException("Encryption failed", exception);
        }
    }

    public static String decrypt(SecretKey key, String encryptedText) {
        try {
            byte[] in = Base64.decode(encryptedText, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, in, 0, IV_LENGTH));
            // The first IV_LENGTH bytes are the IV and the rest is ciphertext plus tag. A wrong
            // key or altered text fails the tag check, and so do bad Base64 or input shorter than
            // the IV; each of these is rethrown as IllegalStateException.
            return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            throw new IllegalStateException("Decryption failed", exception);
        }
    }
}
