package com.mireria.speedup.captain.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.test.core.app.ApplicationProvider;

import com.mireria.speedup.captain.model.ImageFile;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DuplicateImageScannerTest {
    static final List<Object[]> ROWS = new ArrayList<>();

    /** MediaStore's images: the rows in ROWS (id, path, date in seconds). */
    public static class Images extends ContentProvider {
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_MODIFIED});
            for (Object[] row : ROWS) cursor.addRow(row);
            return cursor;
        }
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private static String image(String path, String content) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content.getBytes());
        ROWS.add(new Object[] {ROWS.size() + 1, file.getPath(), 1765000000L});
        return file.getPath();
    }

    /** Two images with the same bytes form one duplicate group (an image of equal size but other bytes does not); a screenshot is found. */
    @Test
    public void scanGroupsSameContentAndFindsScreenshots() throws Exception {
        Robolectric.setupContentProvider(Images.class, MediaStore.AUTHORITY);
        String a = image("DCIM/a.jpg", "same picture");
        String b = image("DCIM/b.jpg", "same picture");
        image("DCIM/c.jpg", "othr picture");
        String shot = image("Pictures/Screenshots/s.png", "screen");
        CountDownLatch done = new CountDownLatch(1);
        Context context = ApplicationProvider.getApplicationContext();
        DuplicateImageScanner.INSTANCE.startScan(context, progress -> {
            if (progress >= 100) done.countDown();
        }, false);
        assertTrue(done.await(10, TimeUnit.SECONDS));

        assertEquals(4, DuplicateImageScanner.instance.getAllImages().size());
        List<ImageFile> duplicates = DuplicateImageScanner.INSTANCE.compactDuplicates();
        assertEquals(Arrays.asList(a, b), Arrays.asList(duplicates.get(0).getPath(), duplicates.get(1).getPath()));
        assertEquals(2, duplicates.size());
        assertTrue(duplicates.get(0).isFirst());
        assertEquals(shot, DuplicateImageScanner.INSTANCE.getScreenshots().get(0).getPath());
        assertTrue(DuplicateImageScanner.INSTANCE.isLastPageReached());
    }
}
