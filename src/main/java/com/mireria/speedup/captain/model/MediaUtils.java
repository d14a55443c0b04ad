/*
 * Holds one shared instance with media helpers: screen width, an audio MIME check, a YouTube host
 * check, reading a text asset into one string and normalizing a timestamp. The only field is
 * INSTANCE, so each call depends on its arguments and the Context it gets. The asset reader closes
 * both its readers whether reading ends normally or through an exception.
 */
package com.mireria.speedup.captain.model;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.text.format.Time;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.text.StringsKt;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.TimeZone;

public final class MediaUtils {
    public static final MediaUtils INSTANCE = new MediaUtils();

    private MediaUtils() {
    }

    private final int getScreenWidth(Context context) {
        Resources resources = context.getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "context.resources");
        return resources.getDisplayMetrics().widthPixels;
    }

    /**
     * The prefix check is case-sensitive: "audio/mpeg" is true, while "Audio/mpeg" and null are
     * false.
     */
    private final boolean isAudio(String str) {
        return str != null && StringsKt.startsWith(str, "audio/", false);
    }

    /**
     * True when the parsed authority contains "youtube.com" anywhere, case-sensitive, so
     * "m.youtube.com" passes and "youtu.be" does not. The authority also includes any user info
     * and port.
     */
    private final boolean isYouTubeUrl(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        Uri parse = Uri.parse(str);
        Intrinsics.checkExpressionValueIsNotNull(parse, "uri");
        String authority = parse.getAuthority();
        if (TextUtils.isEmpty(authority)) {
            return false;
        }
        if (authority != null) {
            return StringsKt.contains(authority, "youtube.com", false);
        }
        Intrinsics.throwNpe();
        throw null;
    }

    // Reads the whole asset file, joining its lines without separators.
    public final String geFileFromAssets(Context context, String str) {
        // An empty name, or any failure while opening or reading, gives an empty string, so a
        // missing asset and an empty one look the same to the caller.
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(str, "fileName");
        String str2 = "";
        if (TextUtils.isEmpty(str)) {
            return str2;
        }
        StringBuilder sb = new StringBuilder(str2);
        BufferedReader bufferedReader = null;
        InputStreamReader inputStreamReader = null;
        try {
            Resources resources = context.getResources();
            Intrinsics.checkExpressionValueIsNotNull(resources, "context.resources");
            // AssetManager.open throws IOException for a missing file; the Exception catch takes
            // it and the method returns the empty default.
            inputStreamReader = new InputStreamReader(resources.getAssets().open(str));
            bufferedReader = new BufferedReader(inputStreamReader);
            ObjectRef objectRef = new ObjectRef();
            while (true) {
                String readLine = bufferedReader.readLine();
                objectRef.element = readLine;
                if (readLine != null) {
                    sb.append(readLine);
                } else {
                    String sb2 = sb.toString();
                    Intrinsics.checkExpressionValueIsNotNull(sb2, "s.toString()");
                    // At end of stream both readers are closed before the built text is returned.
                    // Close errors are swallowed so they never replace the result.
                    if (inputStreamReader != null) {
                        try {
                            inputStreamReader.close();
                        } catch (Exception unused) {
                        }
                    }
                    try {
                        bufferedReader.close();
                        return sb2;
                    } catch (Exception unused2) {
                        return sb2;
                    }
                }
            }
        } catch (Exception unused3) {
        } catch (Throwable th) {
            // Errors that are not Exceptions still close both readers first and are then rethrown.
            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (Exception unused4) {
                }
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception unused5) {
                }
            }
            throw th;
        }
        // Reached only after an Exception. Both readers are closed and the empty default is
        // returned.
        if (inputStreamReader != null) {
            try {
                inputStreamReader.close();
            } catch (Exception unused6) {
            }
        }
        if (bufferedReader != null) {
            try {
                bufferedReader.close();
            } catch (Exception unused7) {
            }
        }
        return str2;
    }

    /**
     * Switches a Time to a zone named from the default TimeZone, loads the millis, and returns
     * normalize(true)'s recomputed millisecond value.
     */
    public final long normalizeInDefaultZone(long j) {
        Time time = new Time();
        TimeZone timeZone = TimeZone.getDefault();
        Locale locale = Locale.ENGLISH;
        time.switchTimezone(timeZone.getDisplayName(locale));
        time.set(j);
        return time.normalize(true);
    }
}
