/*
 * Hashes a string's UTF-8 bytes with SHA-1 and writes the 20-byte digest out in hex.
 */
package com.jalreza.common;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-1 of a string, as 40 lower-case hex digits.
 */
public final class Sha1 {
    private Sha1() {}

    /**
     * getInstance can throw NoSuchAlgorithmException, which goes to the caller; a null text throws
     * NullPointerException at getBytes.
     */
    public static String generate(String text) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            // %02x prints a byte's 8 unsigned bits padded to two digits, so -1 gives "ff" and 10
            // gives "0a", and 20 bytes give 40 characters.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
