package com.cloud.cleanjunksdk.cache;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The key of a package in table b: the first 8 bytes of the MD5 of its name (UTF-8), read as a
 * big-endian signed long. The shipped database is written with the same function.
 */
public final class DigestUtil {

    public static MessageDigest getMessageDigest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static long hash64(MessageDigest md, String packageName) {
        md.reset();
        return ByteBuffer.wrap(md.digest(packageName.getBytes(StandardCharsets.UTF_8))).getLong();
    }
}
