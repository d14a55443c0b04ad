package com.mireria.speedup.captain.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LargeFileScannerTest {

    private static File file(String path, long size) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            raf.setLength(size);
        }
        return file;
    }

    /** Files of 10 MiB and more go to the video, audio or other list by extension; smaller or unknown ones are skipped. */
    @Test
    public void scanSortsLargeFilesByType() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File video = file("Movies/trip.MP4", 10485760);
        File audio = file("Music/song.mp3", 12000000);
        File other = file("Download/backup.zip", 10485760);
        file("Movies/clip.mp4", 10485759);
        file("Download/data.unknownext", 20000000);
        List<File> found = new ArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        LargeFileScanner.INSTANCE.scanLargeFiles(new LargeFileScanner.ScanListener() {
            @Override public void onVideoFound(File f) { found.add(f); }
            @Override public void onAudioFound(File f) { found.add(f); }
            @Override public void onOtherFound(File f) { found.add(f); }
            @Override public void onScanFinished() { done.countDown(); }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(3, found.size());
        assertTrue(LargeFileScanner.INSTANCE.getFiles(LargeFileScanner.FileCategory.Video).contains(video));
        assertTrue(LargeFileScanner.INSTANCE.getFiles(LargeFileScanner.FileCategory.Audio).contains(audio));
        assertTrue(LargeFileScanner.INSTANCE.getFiles(LargeFileScanner.FileCategory.Other).contains(other));
    }
}
