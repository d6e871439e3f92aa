package com.lanviza.utils;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts data with AES/GCM under the key it is given (16, 24 or 32 bytes).
 * The result is a random 12-byte IV followed by the ciphertext with its 128-bit tag.
 */
public class Encryptor {

    public static final int IV_LENGTH = 12;
    public static final int TAG_BITS = 128;

    private final SecretKeySpec key;
    private final SecureRandom random = new SecureRandom();

    public Encryptor(byte[] key) {
        // A key of another length is only rejected when encrypt calls cipher.init.
        this.key = new SecretKeySpec(key, "AES");
    }

    public byte[] encrypt(byte[] data) throws GeneralSecurityException {
        byte[] iv = new byte[IV_LENGTH];
        // A fresh random IV on every call, since GCM must never reuse an IV under the same key.
        random.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, iv));
        // getOutputSize adds the 16-byte tag: 100 bytes of data give a 128-byte result (12 IV +
        // 116).
        byte[] result = new byte[IV_LENGTH + cipher.getOutputSize(data.length)];
        System.arraycopy(iv, 0, result, 0, IV_LENGTH);
        cipher.doFinal(data, 0, data.length, result, IV_LENGTH);
        return result;
    }
}
