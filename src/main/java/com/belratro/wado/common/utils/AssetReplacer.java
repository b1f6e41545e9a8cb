/*
 * Loads a table of text replacements from a bundled asset once, when the class is first used, and
 * applies them in replace2. Each CSV row gives a pattern, decoded from a hexadecimal code point in
 * its fifth field, and a replacement, decoded from space-separated hex bytes in its third field.
 * The two arrays stay index-aligned. If loading throws, the stack trace is printed and both arrays
 * stay empty, so replace2 returns its input unchanged.
 */
package com.belratro.wado.common.utils;

import com.belratro.wado.WadoApplication;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class AssetReplacer {
    /**
     * Index i of replacements pairs with index i of patterns.
     */
    private static String[] replacements = new String[0];
    private static String[] patterns = new String[0];
    static {
        try {
            List<String> replacements = new ArrayList<String>();
            List<String> patterns = new ArrayList<String>();
            InputStream is = WadoApplication.instance.getAssets().open("");
            InputStreamReader isr = new InputStreamReader(is, "UTF-8");
            BufferedReader br = new BufferedReader(isr);
            String line;
            while ((line = br.readLine()) != null) {
                // process the line.
                String[] fields = line.split(",");
                // Quote characters are stripped. A row with fewer than five fields throws and ends
                // the whole load.
                String replaceHex = fields[2].replace("'", "");
                String patternHex = fields[4].replace("'", "");
                byte[] replace = spacedHexToBytes(replaceHex);
                replacements.add(decodeUtf8(replace));
                byte[] pattern = codePointToBytes(patternHex);
                patterns.add(decodeUtf8(pattern));
            }
            // The arrays are assigned only after every row has parsed, so a failure partway
            // through leaves both empty.
            AssetReplacer.replacements = replacements.toArray(new String[replacements.size()]);
            AssetReplacer.patterns = patterns.toArray(new String[patterns.size()]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static byte hexValue(char c) {
        // Maps only the uppercase hex digits to 0–15.
        return (byte)"0123456789ABCDEF".indexOf(c);
    }

    /**
     * Each pattern is used as a regular expression and each replacement as a replaceAll
     * replacement string. They run in file order, so later rows see the output of earlier ones.
     */
    public static String replace2(String in) {
        for (int i = 0; i < patterns.length; i++) {
            in = in.replaceAll(patterns[i], replacements[i]);
        }
        return in;
    }

    private static String decodeUtf8(byte[] in) throws UnsupportedEncodingException {
        return new String(in, "UTF-8");
    }

    private static byte[] codePointToBytes(String in) throws UnsupportedEncodingException {
        char[] chars = new char[1];
        // Only one UTF-16 char is built, so the parsed value is cut to 16 bits. For example,
        // "263A" becomes U+263A, which encodes to three UTF-8 bytes.
        chars[0] = (char)Integer.parseInt(in, 16);
        return new String(chars).getBytes("UTF-8");
    }

    private static byte[] spacedHexToBytes(String hexWithSpaces) {
        String[] hexBytes = hexWithSpaces.split(" ");
        byte[] bytes = new byte[hexBytes.length];
        for (int i = 0; i < hexBytes.length; i++) {
            // The first two characters of each token are skipped and the next two hex digits
            // become one byte, so "0xE4" gives 0xE4.
            bytes[i] = hexToBytes(hexBytes[i].substring(2))[0];
        }
        return bytes;
    }

    private static byte[] hexToBytes(String hex) {
        int i;
        byte[] bytes = new byte[hex.length() / 2];
        char[] chars = hex.toCharArray();

        for (i = 0; i < bytes.length; i++) {
            // The first digit is the high nibble: "4F" gives 0x4F.
            bytes[i] = (byte)(hexValue(chars[2 * i]) << 4 | hexValue(chars[2 * i + 1]));
        }

        return bytes;
    }
}
