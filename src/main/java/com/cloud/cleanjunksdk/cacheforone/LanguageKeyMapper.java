package com.cloud.cleanjunksdk.cacheforone;

import com.cloud.cleanjunksdk.cache.LangUtil;

/**
 * Locale tag to description language code, the same as {@link LangUtil}.
 */
public final class LanguageKeyMapper {

    public static String toLanguageKey(String tag) {
        return LangUtil.toLangCode(tag);
    }
}
