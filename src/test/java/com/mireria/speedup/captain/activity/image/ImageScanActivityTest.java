package com.mireria.speedup.captain.activity.image;

import static com.mireria.speedup.captain.activity.largefile.LargeFilesMainActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.mireria.speedup.captain.R;
import com.mireria.speedup.captain.base.utils.utilcode.util.FileSizeUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageScanActivityTest {

    /** The media store in the test: rows kept as inserted, queried with any projection, any order. */
    public static class MediaProvider extends ContentProvider {
        private final List<ContentValues> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues values) {
            values.put(MediaStore.Images.Media._ID, rows.size() + 1);
            rows.add(values);
            return ContentUris.withAppendedId(uri, rows.size());
        }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (ContentValues row : rows) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
                cursor.addRow(values);
            }
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private static File image(Application app, String path, int size) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[size]);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getPath());
        values.put(MediaStore.Images.Media.DATE_MODIFIED, file.lastModified() / 1000);
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file;
    }

    /** Grants and mounts the storage and puts the test's media store in place. */
    private static MediaProvider media;

    private static Application storage() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        media = Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        return app;
    }

    /** Runs the scan screen and opens the main screen it hands over to. */
    private static ImageMainActivity scanned() throws Exception {
        ImageScanActivity scan = Robolectric.buildActivity(ImageScanActivity.class).setup().get();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(scan).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(ImageMainActivity.class, next[0]).setup().get();
    }

    private static String size(Activity activity, int albumId) {
        return ((TextView) activity.findViewById(albumId).findViewById(R.id.sizeTv)).getText().toString();
    }

    /** Two identical images and a screenshot land in the right albums; deleting one removes its file. */
    @Test
    public void scanSortsImagesIntoAlbumsAndDeletesOne() throws Exception {
        Application app = storage();
        File first = image(app, "DCIM/a.jpg", 300);
        image(app, "DCIM/b.jpg", 300);
        media.rows.get(0).put(MediaStore.Images.Media.DATE_MODIFIED, 1709640000L); // 2024-03-05 noon UTC
        media.rows.get(1).put(MediaStore.Images.Media.DATE_MODIFIED, 1709985600L); // 2024-03-09
        image(app, "Pictures/Screenshots/s.png", 500);

        ImageMainActivity main = scanned();
        assertEquals("3 Photos Found", ((TextView) main.findViewById(R.id.imageCountTv)).getText().toString());
        assertEquals(FileSizeUtils.formatSize(1100), size(main, R.id.allAlbum));
        assertEquals(FileSizeUtils.formatSize(600), size(main, R.id.duplicateAlbum));
        assertEquals(FileSizeUtils.formatSize(500), size(main, R.id.screenshotsAldum));

        main.findViewById(R.id.duplicateAlbum).findViewById(R.id.cleanBtn).performClick();
        Intent listIntent = shadowOf(main).getNextStartedActivity();
        ImageFileListActivity list = Robolectric.buildActivity(ImageFileListActivity.class, listIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2024-03-09", ((TextView) list.findViewById(R.id.dateTv)).getText().toString()); // newest group on top
        // the copy (not the first of its group) starts selected
        list.findViewById(R.id.deleteBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.deleteBtn).performClick();
        assertEquals(1, new File(first.getParent()).list().length);
    }

    /** Two images of the same size but other bytes are no duplicates. */
    @Test
    public void sameSizeOtherBytesAreNoDuplicates() throws Exception {
        Application app = storage();
        image(app, "DCIM/a.jpg", 300);
        byte[] other = new byte[300];
        other[0] = 1;
        Files.write(image(app, "DCIM/b.jpg", 300).toPath(), other);
        ImageMainActivity main = scanned();
        assertEquals(FileSizeUtils.formatSize(600), size(main, R.id.allAlbum));
        assertEquals(View.GONE, main.findViewById(R.id.duplicateAlbum).getVisibility());
    }
}
