package com.pelrirex.pos.helper;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts values that the app sends to the web API (the activation request) with AES in CBC mode
 * and PKCS#5 padding, as base64 text. The AES-256 key is the SHA-256 digest of the key text; the
 * 16-byte IV is the start of the IV text, padded with zero bytes.
 */
public class CrossPlatformCryptoLib {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;

    public String encrypt(String plainText, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, getKey(key), getIv(iv));
        byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    private static SecretKeySpec getKey(String key) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(digest, "AES");
    }

    private static IvParameterSpec getIv(String iv) {
        return new IvParameterSpec(Arrays.copyOf(iv.getBytes(StandardCharsets.UTF_8), IV_LENGTH));
    }
}
