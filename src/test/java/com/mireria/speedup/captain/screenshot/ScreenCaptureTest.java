package com.mireria.speedup.captain.screenshot;

import static com.mireria.speedup.captain.activity.notification.NotificationCleanerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.Image;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.mireria.speedup.captain.R;
import com.mireria.speedup.captain.activity.push.ProxyActivity;
import com.mireria.speedup.captain.app.VApp;
import com.mireria.speedup.captain.helper.NotificationHelper;
import com.mireria.speedup.captain.model.PushFunction;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenCaptureTest {

    /** A captured 4x2 frame, all magenta, as the ImageReader hands it over (RGBA bytes, no row padding). */
    private static final class MagentaFrame extends Image {
        private final ByteBuffer pixels = ByteBuffer.allocate(4 * 2 * 4);

        MagentaFrame() {
            for (int i = 0; i < 8; i++) pixels.put(new byte[] {(byte) 255, 0, (byte) 255, (byte) 255});
            pixels.rewind();
        }

        @Override public int getFormat() { return PixelFormat.RGBA_8888; }
        @Override public int getWidth() { return 4; }
        @Override public int getHeight() { return 2; }
        @Override public long getTimestamp() { return 0; }
        @Override public int getTransform() { return 0; }
        @Override public int getScalingMode() { return 0; }
        @Override public void close() { }
        @Override public Plane[] getPlanes() {
            return new Plane[] {new Plane() {
                @Override public int getRowStride() { return 16; }
                @Override public int getPixelStride() { return 4; }
                @Override public ByteBuffer getBuffer() { return pixels; }
            }};
        }
    }

    /** The captured frame is saved as a PNG file, shown by the preview screen, and shared as a content Uri. */
    @Test
    public void capturedFrameIsSavedAsPngAndPreviewed() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        new ScreenCapture.ImageSaver(new MagentaFrame()).run();

        byte[] png = Files.readAllBytes(Paths.get(((VApp) app).getScreenshotPath()));
        Bitmap saved = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(4, saved.getWidth());
        assertEquals(Color.MAGENTA, saved.getPixel(3, 1));

        Intent preview = shadowOf(app).getNextStartedActivity();
        assertEquals(PreviewPictureActivity.class.getName(), preview.getComponent().getClassName());
        PreviewPictureActivity screen = Robolectric.buildActivity(PreviewPictureActivity.class, preview).setup().get();
        ImageView image = screen.findViewById(R.id.preview_image);
        waitFor(() -> image.getDrawable() != null);

        screen.findViewById(R.id.shareBtn).performClick();
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }

    /** The ongoing notification's flashlight and screenshot buttons open ProxyActivity with their function. */
    @Test
    public void notificationToolButtonsReachProxyActivity() {
        Application app = ApplicationProvider.getApplicationContext();
        NotificationHelper.INSTANCE.show(app, null);
        Notification posted = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(NotificationHelper.INSTANCE.getNotifyId());
        ViewGroup row = posted.bigContentView.apply(app, new FrameLayout(app)).findViewById(R.id.pushRow);
        for (PushFunction function : new PushFunction[] {PushFunction.Flashlight, PushFunction.Screenshot}) {
            for (int i = 0; i < row.getChildCount(); i++) {
                View button = row.getChildAt(i);
                if (((TextView) button.findViewById(R.id.pushName)).getText().toString().equals(function.name())) button.performClick();
            }
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(ProxyActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(function, started.getSerializableExtra("function"));
        }
    }

    /** A second capture is saved beside the first, not over it. */
    @Test
    public void secondCaptureKeepsTheFirstFile() throws Exception {
        VApp app = ApplicationProvider.getApplicationContext();
        new ScreenCapture.ImageSaver(new MagentaFrame()).run();
        String first = app.getScreenshotPath();
        Thread.sleep(2); // a later millisecond, as between two taps
        new ScreenCapture.ImageSaver(new MagentaFrame()).run();
        assertNotEquals(first, app.getScreenshotPath());
        assertTrue(new File(first).exists());
    }

    /** The screenshot button's ProxyActivity stays open until the capture consent answers, then closes. */
    @Test
    public void screenshotProxyWaitsForTheConsent() {
        Application app = ApplicationProvider.getApplicationContext();
        Intent intent = new Intent(app, ProxyActivity.class).putExtra("function", PushFunction.Screenshot);
        ProxyActivity proxy = Robolectric.buildActivity(ProxyActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(proxy.isFinishing());

        ShadowActivity.IntentForResult consent = shadowOf(proxy).getNextStartedActivityForResult();
        shadowOf(proxy).receiveResult(consent.intent, Activity.RESULT_CANCELED, null);
        assertTrue(proxy.isFinishing());
    }
}
