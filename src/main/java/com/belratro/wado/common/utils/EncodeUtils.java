/*
 * Hashing and AES helpers that share hex conversion. digestHex and digestHexUpper give an MD5 hex
 * digest. encrypt and decrypt run AES with a key that the native library returns as a hex string,
 * and pass ciphertext as lowercase hex. The static block must load the native library before
 * wadoKey is initialised, because that initialiser calls the native getWado.
 */
package com.belratro.wado.common.utils;

import com.belratro.wado.common.logger.AppLogger;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class EncodeUtils {
    static {
        System.loadLibrary("wado");
    }
    public static String digestHexUpper(String input) {
        // Null input gives null instead of reaching digestHex, which would call getBytes on it.
        return null == input ? null : digestHex(input).toUpperCase();
    }

    /**
     * to hex string
     */
    private static String toHex(byte[] input) {
        StringBuilder sb = new StringBuilder();
        for (byte anInput : input) {
            // Bytes below 0x10 get a leading zero so each byte is exactly two chars; 0x0a becomes
            // "0a".
            if ((anInput & 0xff) < 0x10) {
                sb.append("0");
            }
            // 计算十六进制数
            sb.append(Integer.toHexString(anInput & 0xff));
        }
        return sb.toString();
    }

    /**
     * 计算摘要并转为十六进制字符串，失败时返回原字符串
     */
    public static String digestHex(String input) {
        // Starts as the input, which is what is returned if MD5 is unavailable.
        String result = input;
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("MD5");
            md.update(input.getBytes());
            result = toHex(md.digest());
        } catch (NoSuchAlgorithmException e) {
            AppLogger.warn("EncodeUtils", "", e);
        }
        return result;
    }

    /**
     * AES加密
     *
     * @param seed  秘钥
     * @param input 明文
     */
    private static byte[] aesEncrypt(byte[] seed, byte[] input) throws Exception {
        SecretKeySpec key = new SecretKeySpec(seed, "AES");
        // Only the algorithm name is given, so mode and padding are the provider's defaults, and
        // aesDecrypt relies on the same defaults to read the output.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] result = cipher.doFinal(input);
        return result;
    }

    /**
     * AES解密
     *
     * @param seed  秘钥
     * @param input 密文
     */
    private static byte[] aesDecrypt(byte[] seed, byte[] input) throws Exception {
        SecretKeySpec key = new SecretKeySpec(seed, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, key);
        byte[] result = cipher.doFinal(input);
        return result;
    }

    private static final String wadoKey = getWado();

    public static native String getWado();

    public static String encrypt(String input) throws Exception {
        // The decoded key must be 16, 24 or 32 bytes for AES, which is 32, 48 or 64 hex chars.
        byte[] hexes = hexToBytes(wadoKey);
        /*
         * 加密
         */
        return toHex(aesEncrypt(hexes, input.getBytes()));
    }

    public static String decrypt(String input) throws Exception {
        byte[] hexes = hexToBytes(wadoKey);
        byte[] bytes = aesDecrypt(hexes, hexToBytes(input));
        // Plaintext bytes are decoded here and encoded in encrypt with the platform default
        // charset.
        return new String(bytes);
    }

    public static byte[] hexToBytes(String hex) {
        int byteLen = hex.length() / 2; // 每两个字符描述一个字节
        byte[] ret = new byte[byteLen];
        for (int i = 0; i < byteLen; i++) {
            // An odd trailing char is ignored, and each pair is parsed in base 16, so "0aFF" gives
            // {10, -1}.
            ret[i] = Integer.valueOf(hex.substring(i * 2, i * 2 + 2), 16).byteValue();
        }
        return ret;
    }

}
