/*
 * Encrypts and decrypts strings with AES, producing and accepting Base64 text, using a key rebuilt
 * on every call from the device's ANDROID_ID bytes. Both directions depend on that ID, so a value
 * decrypts only where the ID matches the one used to encrypt it.
 */
package de.jalmetix.utils;

import android.provider.Settings;
import android.util.Base64;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESCrypt {

    private static final String ALGORITHM = "AES";

    public static String encrypt(String value) throws Exception {
        Key key = generateKey();
        Cipher c = Cipher.getInstance(ALGORITHM);
        c.init(Cipher.ENCRYPT_MODE, key);
        byte[] encryptedByteValue = c.doFinal(value.getBytes("utf-8"));
        String encryptedValue = Base64.encodeToString(encryptedByteValue, Base64.DEFAULT);
        return encryptedValue;

    }

    public static String decrypt(String value) throws Exception {
        Key key = generateKey();
        Cipher c = Cipher.getInstance(ALGORITHM);
        c.init(Cipher.DECRYPT_MODE, key);
        // decode accepts the line breaks that Base64.DEFAULT inserts on encode, so output of
        // encrypt round-trips here.
        byte [] decryptedBytes = c.doFinal(Base64.decode(value, Base64.DEFAULT));
        String decryptedValue = new String(decryptedBytes, "utf-8");
        return decryptedValue;

    }

    private static Key generateKey() throws Exception {
        String androidId = Settings.Secure.getString(ScarpedApp.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // SecretKeySpec takes the bytes as given; Cipher.init fails unless their count is a valid
        // AES key length.
        Key key = new SecretKeySpec(androidId.getBytes(),ALGORITHM);
        return key;
    }
}
