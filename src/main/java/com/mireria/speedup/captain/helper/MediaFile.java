package com.mireria.speedup.captain.helper;

import java.util.HashMap;
import java.util.Locale;

/**
 * File type by extension (in the manner of Android's MediaFile table): audio types are 1-99,
 * video types 100-199, other known types (images, playlists, documents, archives) 200 and up.
 * An unknown extension has no type.
 */
public final class MediaFile {
    public static final class MediaFileType {
        public final int fileType;

        MediaFileType(int fileType) {
            this.fileType = fileType;
        }
    }

    private static final HashMap<String, MediaFileType> TYPES = new HashMap<>();

    static {
        add(1, "mp3", "m4a", "wav", "amr", "awb", "wma", "ogg", "oga", "aac", "mka", "mid", "midi", "xmf",
                "rtttl", "smf", "imy", "rtx", "ota", "mxmf", "flac", "opus");
        add(100, "mp4", "m4v", "3gp", "3gpp", "3g2", "3gpp2", "mkv", "webm", "ts", "avi", "wmv", "asf",
                "mpg", "mpeg", "flv", "mov");
        add(200, "jpg", "jpeg", "gif", "png", "bmp", "wbmp", "webp", "heic", "heif", "m3u", "pls", "wpl",
                "txt", "htm", "html", "pdf", "xml", "doc", "xls", "ppt", "docx", "xlsx", "pptx", "zip",
                "rar", "7z", "apk", "iso");
    }

    private static void add(int firstType, String... extensions) {
        for (int i = 0; i < extensions.length; i++) {
            TYPES.put(extensions[i], new MediaFileType(firstType + i));
        }
    }

    public static MediaFileType getFileType(String path) {
        int dot = path.lastIndexOf('.');
        return dot < 0 ? null : TYPES.get(path.substring(dot + 1).toLowerCase(Locale.ROOT));
    }

    public static boolean isAudioFileType(int fileType) {
        return fileType >= 1 && fileType < 100;
    }

    public static boolean isVideoFileType(int fileType) {
        return fileType >= 100 && fileType < 200;
    }
}
