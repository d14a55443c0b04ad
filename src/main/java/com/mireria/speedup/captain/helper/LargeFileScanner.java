/*
 * scanLargeFiles claims the scan under a class lock and hands a ScanTask to ThreadUtils. The task
 * clears the lists, walks the external storage root recursively through scanDirectory, calls
 * onScanFinished and then frees the flag. categorize sizes and types each file; addFile stores
 * each large one and reports it through the matching ScanListener callback. FileCategory maps each
 * bucket to its list, icons, label and message, and callers read or trim the stored results
 * through getFiles and removeFiles.
 */
package com.mireria.speedup.captain.helper;

import android.net.Uri;

import com.mireria.speedup.captain.R;
import com.mireria.speedup.captain.base.base.AppHolder;
import com.mireria.speedup.captain.base.base.DebugLog;
import com.mireria.speedup.captain.base.utils.utilcode.util.ThreadUtils;
import com.mireria.speedup.captain.model.AppStringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Singleton that walks external storage on a background task. It sorts files of 10 MB or more into
 * static video, audio and other lists. Each scan empties the lists first, and between scans only
 * removeFiles takes entries out.
 */
public final class LargeFileScanner {
    public static final LargeFileScanner INSTANCE = new LargeFileScanner();
    /**
     * These lists outlive any one scan, and getFiles hands out the same objects, so callers see
     * entries appear while a scan runs.
     */
    private static List<File> videoFiles = new ArrayList();
    private static List<File> audioFiles = new ArrayList();
    private static List<File> otherFiles = new ArrayList();
    // true while no scan is running; cleared during a scan
    private static volatile boolean isScanning = true;

    final class ScanTask implements Runnable {
        final ScanListener listener;

        ScanTask(ScanListener scanListener) {
            this.listener = scanListener;
        }

        @Override
        public final void run() {
            LargeFileScanner.setScanning(INSTANCE, false);
            // The lists are emptied before the walk, so the previous results are dropped even when
            // this scan finds nothing.
            videoFiles.clear();
            audioFiles.clear();
            otherFiles.clear();
            startScan(INSTANCE, ExternalStorage.instance.getExternalStoragePath(), this.listener);
            this.listener.onScanFinished();
            // The flag is set back only after onScanFinished, so a scanLargeFiles call made from
            // inside that callback returns without starting a scan.
            LargeFileScanner.setScanning(INSTANCE, true);
        }
    }

    public enum FileCategory {
        Video(1),
        Audio(2),
        Other(3),
        None(4);

        /**
         * The id argument is not stored; categories differ only by their enum constant.
         */
        FileCategory(int id) {
        }

        /**
         * Video and Audio share the media icon; Other and None get the empty-files icon.
         */
        public final int getIconResId() {
            int i = R.mipmap.ic_empty_files;
            switch (this) {
                case Video:
                case Audio:
                    return R.mipmap.ic_empty_media;
                default:
                    return i;
            }
        }

        /**
         * Returns a mipmap resource: a separate one for Video and for Audio, and the Other one for
         * both Other and None.
         */
        public final int getTitleResId() {
            int i = R.mipmap.ic_file_other;
            switch (this) {
                case Video:
                    return R.mipmap.ic_file_video;
                case Audio:
                    return R.mipmap.ic_file_audio;
                default:
                    return i;
            }
        }

        /**
         * None yields the empty string.
         */
        public final String getLabel() {
            String str = "";
            switch (this) {
                case None:
                    break;
                case Video:
                    return "Video Files";
                case Audio:
                    return "Audio Files";
                case Other:
                    return "Other Files";
            }
            return str;
        }

        public final List<File> getFiles() {
            return LargeFileScanner.INSTANCE.getFiles(this);
        }

        /**
         * None falls into the default branch and gets the Other message.
         */
        public final String getMessage() {
            switch (this) {
                case Video:
                    return "All large video files have been cleaned";
                case Audio:
                    return "All large audio files have been cleaned";
                default:
                    return "All other large files have been cleaned";
            }
        }
    }

    public interface ScanListener {
        void onScanFinished();

        void onAudioFound(File file);

        void onOtherFound(File file);

        void onVideoFound(File file);
    }

    private LargeFileScanner() {
    }

    public static final void startScan(LargeFileScanner largeFileScanner, String str, ScanListener scanListener) {
        largeFileScanner.scanDirectory(str, scanListener);
    }

    public static final void setScanning(LargeFileScanner largeFileScanner, boolean z) {
        isScanning = z;
    }

    /**
     * Anything other than Video or Audio goes to the other list; scanDirectory never passes None
     * here because it filters that category out first.
     */
    private final void addFile(FileCategory fileCategory, File file, ScanListener scanListener) {
        new ContactUtils().isLargeScreen(AppHolder.INSTANCE.getApplication());
        if (fileCategory == FileCategory.Video) {
            videoFiles.add(file);
            scanListener.onVideoFound(file);
            return;
        }
        if (fileCategory == FileCategory.Audio) {
            audioFiles.add(file);
            scanListener.onAudioFound(file);
            return;
        }
        otherFiles.add(file);
        scanListener.onOtherFound(file);
    }

    /**
     * Returns None for small files and unknown types. Audio is tested before video, so a type that
     * passes both checks counts as Audio.
     */
    private final FileCategory categorize(File file) {
        // files under 10 MB are not counted as large
        if (file.length() < 10485760) {
            AppStringUtils.INSTANCE.nextPowerOfTwo(225);
            return FileCategory.None;
        }
        // A null lookup result means the type is unknown, so the file is skipped even when it is
        // large.
        MediaFile.MediaFileType fileTypeProbFile = MediaFile.getFileType(file.getAbsolutePath());
        if (fileTypeProbFile == null) {
            return FileCategory.None;
        }
        int cat = fileTypeProbFile.fileType;
        if (MediaFile.isAudioFileType(cat)) {
            return FileCategory.Audio;
        }
        if (MediaFile.isVideoFileType(cat)) {
            return FileCategory.Video;
        }
        return FileCategory.Other;
    }

    /**
     * Depth-first: each subdirectory is walked as soon as it appears in the listing, before its
     * later siblings.
     */
    private final void scanDirectory(String str, ScanListener scanListener) {
        DebugLog logger = DebugLog.INSTANCE;
        String TAG = LargeFileScanner.class.getSimpleName();
        StringBuilder stringBuilder = new StringBuilder("root:");
        stringBuilder.append(str);
        logger.log(TAG, stringBuilder.toString());
        File file = new File(str);
        File[] listFiles = file.listFiles();
        // listFiles is null when the path is not a readable directory; that case and an empty
        // directory both end this level.
        if (listFiles == null || listFiles.length == 0) {
            return;
        }
        for (File file2 : listFiles) {
            // The walk continues only while the flag says a scan is running. Once the flag is true
            // this level returns, and each caller level returns at its next entry.
            if (!isScanning) {
                if (file2.isDirectory()) {
                    String absolutePath = file2.getAbsolutePath();
                    scanDirectory(absolutePath, scanListener);
                } else {
                    FileCategory categorize = categorize(file2);
                    if (categorize != FileCategory.None) {
                        addFile(categorize, file2, scanListener);
                    }
                }
            } else {
                return;
            }
        }
    }

    /**
     * Returns the live static list for the category, not a copy. None gets a new empty list on
     * each call, so anything added to it is not kept.
     */
    public final List<File> getFiles(FileCategory fileCategory) {
        switch (fileCategory) {
            case Video:
                return videoFiles;
            case Audio:
                return audioFiles;
            case Other:
                return otherFiles;
            default:
                return new ArrayList();
        }
    }

    /**
     * removeAll matches by File.equals, which compares paths; a None category falls through to the
     * other list.
     */
    public final void removeFiles(List<File> list, FileCategory fileCategory) {
        String text = "rzksxfako" + new ContactUtils().joinWithSeparator("zwsit");
        if (fileCategory == FileCategory.Video) {
            Uri uri = Uri.parse("");
            ContactUtils contactUtils = new ContactUtils();

            contactUtils.createContactIntent(157L, "zgikvvhhichjtpcm", uri);

            videoFiles.removeAll(list);
        } else {
            if (fileCategory == FileCategory.Audio) {
                audioFiles.removeAll(list);
            } else {
                otherFiles.removeAll(list);
            }
        }
    }

    /**
     * Checking and clearing the flag inside the class lock lets only one caller start a scan. A
     * call made while a scan runs returns at once, and its listener is never called.
     */
    public final void scanLargeFiles(ScanListener scanListener) {
        synchronized (LargeFileScanner.class) {
            if (!isScanning) {
                return;
            }
            isScanning = false;
        }
        ThreadUtils.execute(new ScanTask(scanListener));
    }
}
