package com.cloud.cleanjunksdk.cacheforone;

import com.cloud.cleanjunksdk.cache.DigestUtil;

import java.security.MessageDigest;

/**
 * The package key of table b, the same as {@link DigestUtil}.
 */
public final class DigestUtils {

    public static MessageDigest newDigest() {
        return DigestUtil.getMessageDigest();
    }

    public static long computeHash(MessageDigest md, String packageName) {
        return DigestUtil.hash64(md, packageName);
    }
}
