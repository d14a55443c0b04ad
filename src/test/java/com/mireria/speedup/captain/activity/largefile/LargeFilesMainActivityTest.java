package com.mireria.speedup.captain.activity.largefile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.mireria.speedup.captain.R;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LargeFilesMainActivityTest {

    /** Idles the main looper (advancing its clock) while background work runs, until cond holds. */
    public static void waitFor(BooleanSupplier cond) throws InterruptedException {
        boolean met = cond.getAsBoolean();
        for (int i = 0; i < 300 && !met; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            met = cond.getAsBoolean();
        }
        assertTrue(met);
    }

    private static File big(File root, String path) throws Exception {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(11L << 20);
        }
        return file;
    }

    /** Taps a row and starts the screen it opened. */
    public static Activity open(Activity from, int rowId) throws ClassNotFoundException {
        from.findViewById(rowId).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
    }

    /** A large video, audio and other file each show in their list; deleting the video removes it; a rescan adds no copies. */
    @Test
    public void listsEachLargeFileInItsScreenAndDeletesOne() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File root = Environment.getExternalStorageDirectory();
        File video = big(root, "Movies/clip.mp4");
        File audio = big(root, "Music/song.mp3");
        File other = big(root, "Download/pack.zip");

        LargeFilesMainActivity main = Robolectric.buildActivity(LargeFilesMainActivity.class).setup().get();
        waitFor(() -> main.findViewById(R.id.loadFinishRoot).getVisibility() == View.VISIBLE);

        int[] rows = {R.id.videoRoot, R.id.audioRoot, R.id.otherRoot};
        File[] files = {video, audio, other};
        for (int i = 0; i < rows.length; i++) {
            Activity list = open(main, rows[i]);
            shadowOf(Looper.getMainLooper()).idle();
            View row = list.findViewById(R.id.subRoot);
            assertEquals(files[i].getName(), ((TextView) row.findViewById(R.id.fileNameTv)).getText().toString());
            if (i == 0) { // files start selected
                list.findViewById(R.id.deleteBtn).performClick();
                ShadowDialog.getLatestDialog().findViewById(R.id.deleteBtn).performClick();
                assertFalse(video.exists());
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                assertEquals(LargeFilesOverActivity.class.getName(),
                        shadowOf(list).getNextStartedActivity().getComponent().getClassName());
            }
        }
        assertTrue(audio.exists() && other.exists());

        LargeFilesMainActivity again = Robolectric.buildActivity(LargeFilesMainActivity.class).setup().get();
        waitFor(() -> again.findViewById(R.id.loadFinishRoot).getVisibility() == View.VISIBLE);
        RecyclerView audios = open(again, R.id.audioRoot).findViewById(R.id.listview);
        assertEquals(2, audios.getAdapter().getItemCount()); // a second scan lists the song once (under its title)
    }
}
