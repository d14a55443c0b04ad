package com.cloud.cleanjunksdk.cache;

import java.util.Locale;

/**
 * Maps a locale tag ("en-US", "zh-TW", "pt") to the language code of the descriptions in the
 * rule database: "tw" for Chinese in Taiwan and Hong Kong, "cn" for other Chinese, else the
 * language part.
 */
public final class LangUtil {

    public static String toLangCode(String tag) {
        String[] parts = tag.toLowerCase(Locale.ROOT).split("[-_]");
        if (parts[0].equals("zh")) {
            boolean traditional = parts.length > 1 && (parts[1].equals("tw") || parts[1].equals("hk"));
            return traditional ? "tw" : "cn";
        }
        return parts[0];
    }
}
