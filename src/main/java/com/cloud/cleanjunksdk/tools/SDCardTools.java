package com.cloud.cleanjunksdk.tools;

import java.io.File;
import java.util.List;

public final class SDCardTools {

    /** Deletes a file or a folder with all it holds; failures are ignored. */
    public static void deleteQuietly(File file) {
        try {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteQuietly(child);
                }
            }
            file.delete();
        } catch (Exception ignored) {
        }
    }

    /** Adds every file below dir (not the folders) to out. */
    public static void collectFiles(File dir, List<File> out) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collectFiles(child, out);
            } else {
                out.add(child);
            }
        }
    }
}
