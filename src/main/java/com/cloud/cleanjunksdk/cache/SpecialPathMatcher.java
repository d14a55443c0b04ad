package com.cloud.cleanjunksdk.cache;

import java.io.File;
import java.util.regex.Pattern;

/**
 * Resolves a rule whose folder spec ends in "//pattern": the pattern is a regular expression over
 * the names of the entries under basePath. The first entry that matches (case ignored) becomes
 * the bean's clean path and its size the bean's size.
 */
public final class SpecialPathMatcher {

    public static boolean matches(PathBean bean, String basePath) {
        File[] children = new File(basePath).listFiles();
        if (children == null) {
            return false;
        }
        Pattern pattern = Pattern.compile(bean.getSpecialCharactor(), Pattern.CASE_INSENSITIVE);
        for (File child : children) {
            if (pattern.matcher(child.getName()).matches()) {
                bean.setCleanPath(child.getAbsolutePath());
                bean.setSize(FileSizeUtil.getFileSize(child));
                return true;
            }
        }
        return false;
    }
}
