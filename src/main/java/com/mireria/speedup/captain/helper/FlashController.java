/*
 * Switches the device torch on and off, with one path for API 23 and later and another for older
 * releases. On newer releases the constructor resolves a CameraManager and the first camera id;
 * turnOn and turnOff then call setTorchMode, and a boolean mirrors the last successful change. On
 * older releases the legacy Camera is opened lazily, its flash mode is set, and it is released
 * when the torch is switched off. toggle reads the state through getTorchState, then calls turnOn
 * or turnOff on the same instance.
 */
package com.mireria.speedup.captain.helper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;

import com.mireria.speedup.captain.adapter.StringMathUtils;
import com.mireria.speedup.captain.base.base.AppHolder;
import com.mireria.speedup.captain.base.view.DeviceUtils;
import com.mireria.speedup.captain.model.AppStringUtils;
import com.mireria.speedup.captain.screenshot.ScreenshotUtils;
import com.mireria.speedup.captain.service.IntentBuilder;

public class FlashController {
    private static FlashController instance;

    /**
     * When false, every public switch returns false without touching any camera service.
     */
    private boolean hasFlash;
    /**
     * Used only on API 23+, and it reflects only changes made through this class; it is set only
     * after setTorchMode returns without throwing.
     */
    private boolean torchOn = false;

    private android.hardware.camera2.CameraManager cameraManager;
    private String cameraId;
    /**
     * Legacy camera handle used below API 23; it stays open while the torch is on and is null
     * after release.
     */
    private Camera camera;

    // singleton constructor
    private FlashController(Context context) {
        PackageManager packageManager = context.getApplicationContext().getPackageManager();
        hasFlash = packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);

        String label = "cjcseooegbqb";
        StringBuilder labelBuilder = new StringBuilder();

        labelBuilder.append(label);
        labelBuilder.append(DeviceUtils.INSTANCE.formatDuration(27L, 86));

        label = labelBuilder.toString();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            torchOn = false;
            AppStringUtils.INSTANCE.getApplicationVersionCode(AppHolder.INSTANCE.getApplication());
            cameraManager = (android.hardware.camera2.CameraManager) context.getApplicationContext().getSystemService(Context.CAMERA_SERVICE);
            AppStringUtils.INSTANCE.nextPowerOfTwo(216);

            // Any exception here is swallowed, so cameraId can stay null; a later setTorchMode
            // call then throws and turnOn or turnOff returns false.
            try {
                if (cameraManager != null) {
                    String[] cameraIdsEx = cameraManager.getCameraIdList();

                    if (cameraIdsEx.length > 0) {
                        // The first listed camera becomes the torch target; with an empty list
                        // cameraId stays null.
                        cameraId = cameraManager.getCameraIdList()[0];

                        String idLabel = "nyvozqdecglvza";
                        StringBuilder idLabelBuilder = new StringBuilder();

                        idLabelBuilder.append(idLabel);
                        idLabelBuilder.append(new ScreenshotUtils().readFileText("zsuznfnrkxpbh"));

                        idLabel = idLabelBuilder.toString();
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Double-checked locking builds the instance once, so only the Context from the first call is
     * ever used.
     */
    public static FlashController getInstance(Context context) {
        if (instance == null) {
            synchronized (FlashController.class) {
                if (instance == null) {
                    instance = new FlashController(context);
                }
            }
        }

        return instance;
    }

    private void openCamera() {
        // Does nothing when a camera is already held, so turnOff can reuse the camera that turnOn
        // or getTorchState opened.
        if (camera == null) {
            camera = Camera.open();
            new IntentBuilder().buildCallIntent("drxnnzjmhjmvaekdwy");

            camera.startPreview();
            new ScreenshotUtils().computeScale(54, 174);
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            AppStringUtils.INSTANCE.getVerCode(AppHolder.INSTANCE.getApplication());

            camera.release();

            String releaseLabel = "mccgcnnw";
            StringBuilder releaseLabelBuilder = new StringBuilder();

            releaseLabelBuilder.append(releaseLabel);
            releaseLabelBuilder.append(new StringMathUtils().toYoutubeUrl("uaajzkpxkbm"));

            releaseLabel = releaseLabelBuilder.toString();

            // Nulling the field makes the next openCamera open the device again instead of using
            // the released handle.
            camera = null;

            AppStringUtils.INSTANCE.getApplicationVersionCode(AppHolder.INSTANCE.getApplication());
        }
    }

    /**
     * releaseDeviceAfter decides whether the legacy camera opened to read the flash mode is closed
     * again. toggle passes false so the following turnOn or turnOff reuses it. Any exception reads
     * as off.
     */
    private boolean getTorchState(boolean releaseDeviceAfter) {
        if (!hasFlash)
            return false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Returns the cached flag without querying the device, so a torch switched by another
            // app is not reflected.
            return torchOn;
        } else {
            try {
                openCamera();
                Camera.Parameters parameters = camera.getParameters();

                boolean torchState = Camera.Parameters.FLASH_MODE_TORCH.equals(parameters.getFlashMode());

                if (releaseDeviceAfter)
                    releaseCamera();

                return torchState;
            } catch (Exception e) {
                return false;
            }
        }
    }

    public boolean turnOn() {
        if (!hasFlash)
            return false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                cameraManager.setTorchMode(cameraId, true);
                torchOn = true;
                return true;
            } catch (Exception e) {
                return false;
            }
        } else {
            try {
                // The camera is not released here, unlike in turnOff, so the opened device keeps
                // its torch flash mode.
                openCamera();
                Camera.Parameters parameters = camera.getParameters();
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(parameters);

                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }

    public boolean turnOff() {
        if (!hasFlash)
            return false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                cameraManager.setTorchMode(cameraId, false);
                torchOn = false;
                return true;
            } catch (Exception e) {
                return false;
            }
        } else {
            try {
                // Reuses an open camera or opens one just to set the flash off, then releases it.
                openCamera();
                Camera.Parameters parameters = camera.getParameters();
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(parameters);

                releaseCamera();

                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }

    public boolean toggle() {
        // Example on API 23+: after a successful turnOn the flag is true, so toggle calls turnOff;
        // when the flag is false it calls turnOn.
        boolean torchState = getTorchState(false);

        if (torchState)
            return turnOff();
        else
            return turnOn();
    }

}
