/*
 * Hashes text with MD5 and returns it as 32 lower-case hex characters, two per digest byte.
 */
package net.eldazo.common.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digest as 32 lower-case hex characters.
 */
public final class MD5 {

    private MD5() {
    }

    /**
     * The UTF-8 bytes of text are hashed; null gives null.
     */
    public static String encrypt(String text) {
        if (text == null) return null;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // The high nibble comes first, and masking with 0xF undoes sign extension: the
                // byte -1 gives 15 for each nibble, so "ff".
                sb.append(Character.forDigit((b >> 4) & 0xF, 16));
                sb.append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms must provide MD5, so this is not expected to happen in practice.
            throw new IllegalStateException(e);
        }
    }
}
