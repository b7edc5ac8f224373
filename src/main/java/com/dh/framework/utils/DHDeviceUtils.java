/*
 * Builds fingerprints as lower-case hex MD5 digests. getDeviceMD5 joins the Android id, maker,
 * model and build fingerprint with "|" and passes the joined text to md5, which hashes its UTF-8
 * bytes.
 */
package com.dh.framework.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DHDeviceUtils {

    private DHDeviceUtils() {
    }

    /** MD5 (lower-case hex) of the device's Android id, maker, model and build fingerprint. */
    public static String getDeviceMD5(Context context) {
        // A null Android id becomes the text "null" in the concatenation, so a digest is still
        // formed.
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return md5(androidId + "|" + Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.FINGERPRINT);
    }

    /** MD5 (lower-case hex) of text's UTF-8 bytes. */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns the signed byte into 0..255, so %02x always prints two
                // digits: byte -1 gives "ff" and byte 10 gives "0a".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Turns the checked exception into an unchecked one, so callers need no try.
            throw new IllegalStateException(e);
        }
    }
}
