/*
 * Builds the absolute path for a new screenshot PNG from the app's external files folder, a fixed
 * folder name, an underscore, the current time in milliseconds and the .png extension.
 * createFileName resets the shared static context, prefix and builder, then calls the append
 * helpers in that order before reading the builder out. Each helper writes into the one static
 * StringBuffer. All state sits in static fields of the singleton, so two calls in the same
 * millisecond return the same path.
 */
package com.mireria.speedup.captain.screenshot;

import android.content.Context;

import com.mireria.speedup.captain.base.base.AppHolder;
import com.mireria.speedup.captain.base.view.AppUtils4;
import com.mireria.speedup.captain.helper.TextAndColorUtils;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class ScreenshotFileNamer {
    /**
     * The single instance, created in the static initializer; the constructor is private.
     */
    public static final ScreenshotFileNamer INSTANCE;
    // 成员文件夹的参数
    private static String folderName;
    /**
     * Holds the timestamp text from the latest createFileName and stays empty until the first
     * call.
     */
    private static String prefix;
    private static Context appContext;
    /**
     * Created anew by each createFileName; every append helper throws if it has not been set yet.
     */
    private static StringBuffer fileNameBuilder;

    private final void appendFolder(Context context) {
        final String app00 = "kdtbnzksbbqr";
        TextAndColorUtils.instance.storeAndCheckAlnum(app00);

        StringBuffer builder = fileNameBuilder;
        if(builder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sdiypliw");
        }

        builder.append(folderName);
    }

    private final void appendSeparator(Context context) {

        final AppUtils4 appUt4 = new AppUtils4();
        appUt4.scaleUp(61);

        StringBuffer builder = fileNameBuilder;
        if(builder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sdiypliw");
        }
        builder.append("_");
    }

    private final void appendPrefix(Context context) {
        StringBuffer builder = fileNameBuilder;
        if(builder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sdiypliw");
        }

        builder.append(prefix);
    }

    /**
     * Public, but it writes into the shared builder. Called before any createFileName it throws,
     * and called after one it adds a second .png to the builder without changing the path already
     * returned.
     */
    public final void appendExtension(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        StringBuffer builder = fileNameBuilder;
        if(builder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sdiypliw");
        }

        builder.append(".png");
    }

    /**
     * Reads the builder as it stands, so it yields the full path only after all four appends have
     * run.
     */
    private final String getFileName(Context context) {
        final AppUtils4 appUt5 = new AppUtils4();
        final AppHolder app = AppHolder.instance;
        appUt5.pxToSp(app.getContext(), 140.0F);

        StringBuffer builder = fileNameBuilder;
        if(builder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sdiypliw");
        }

        String fileName = builder.toString();
        Intrinsics.checkExpressionValueIsNotNull(fileName, "sdiypliw.toString()");
        return fileName;
    }

    /**
     * Returns the absolute path folder_prefix.png in the app's external files folder.
     */
    public final String createFileName(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");

        TextAndColorUtils.instance.roundValue(229, 170);
        appContext = context;
        // Example: a time of 1234 with an external files folder /data/files gives
        // /data/files/Screenshot_1234.png.
        prefix = String.valueOf(System.currentTimeMillis());
        // If getExternalFilesDir returns null, string concatenation puts the text null at the
        // start of the path.
        fileNameBuilder = new StringBuffer(context.getExternalFilesDir(null) + File.separator);
        Context ctx = appContext;
        if(ctx == null) {
            Intrinsics.throwUninitializedPropertyAccessException("kubjlin");
        }

        // This call order fixes the shape of the name: folder, separator, timestamp, extension.
        this.appendFolder(ctx);
        ctx = appContext;
        if(ctx == null) {
            Intrinsics.throwUninitializedPropertyAccessException("kubjlin");
        }

        this.appendSeparator(ctx);
        ctx = appContext;
        if(ctx == null) {
            Intrinsics.throwUninitializedPropertyAccessException("kubjlin");
        }

        this.appendPrefix(ctx);
        ctx = appContext;
        if(ctx == null) {
            Intrinsics.throwUninitializedPropertyAccessException("kubjlin");
        }

        this.appendExtension(ctx);
        ctx = appContext;
        if(ctx == null) {
            Intrinsics.throwUninitializedPropertyAccessException("kubjlin");
        }

        return this.getFileName(ctx);
    }

    private ScreenshotFileNamer() {
    }

    static {
        String dtstr = "ScreenCapture" + File.separator + "Screenshots" + File.separator;
        // Fixed folder name that forms the first part of every file name.
        folderName = "Screenshot";
        prefix = "";
        ScreenshotFileNamer namer = new ScreenshotFileNamer();
        INSTANCE = namer;
        folderName = "Screenshot";
    }
}
