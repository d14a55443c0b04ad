/*
 * A stateless singleton of device and text helpers. It checks the screen-width class, turns a
 * packed int into dotted IPv4 text, tests for whitespace, capitalizes a first letter, reads a text
 * file from external storage into one string and extracts the year from epoch milliseconds. The
 * methods share no state and don't call one another. readFile is the only one that touches
 * storage; it turns a missing file or an Exception into an empty string.
 */
package com.mireria.speedup.captain.base.view;

import android.content.Context;
import android.content.res.Resources;
import android.os.Environment;

import kotlin.jvm.internal.Intrinsics;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Calendar;

public final class SystemInfo {
    public static final SystemInfo INSTANCE = new SystemInfo();

    private SystemInfo() {
    }

    /**
     * Compares the configuration's smallest width in dp, which doesn't change with rotation,
     * against 400.
     */
    private final boolean isSW400DP(Context context) {
        Resources resources = context.getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "context.resources");
        return resources.getConfiguration().smallestScreenWidthDp >= 400;
    }

    private final String intToIp(int i) {
        return String.valueOf(i & 255) + "." + ((i >> 8) & 255) + "." + ((i >> 16) & 255) + "." + (i >> 24 & 255);
    }

    /**
     * An empty string returns true because the loop never runs. "\t \n" is true and " a" is false.
     */
    public final boolean isWhitespace(String str) {
        Intrinsics.checkParameterIsNotNull(str, "str");
        int length = str.length();
        for (int i = 0; i < length; i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Null or empty returns "". Only a lowercase first char changes, by subtracting 32, which maps
     * ASCII a to z onto A to Z: "hello" becomes "Hello".
     */
    private final String upperFirstLetter(String str) {
        if (!(str == null || str.length() == 0)) {
            if (Character.isLowerCase(str.charAt(0))) {
                StringBuilder sb = new StringBuilder();
                sb.append(String.valueOf((char) (str.charAt(0) - 32)));
                String substring = str.substring(1);
                Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.String).substring(startIndex)");
                sb.append(substring);
                return sb.toString();
            }
            return str;
        }
        return "";
    }

    /**
     * The file name is appended straight to the storage path with no separator, so it must start
     * with one, for example "/notes.txt". A file that doesn't exist returns "".
     */
    private final String readFile(String fileName) {
        String empty = "";
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        Intrinsics.checkExpressionValueIsNotNull(externalStorageDirectory, "Environment.getExternalStorageDirectory()");
        String path = externalStorageDirectory.getPath();
        boolean exists = new File(path + fileName).exists();
        if (!exists) {
            return empty;
        }
        FileInputStream fileInputStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        StringBuffer stringBuffer = new StringBuffer();
        try {
            fileInputStream = new FileInputStream(path + fileName);
            inputStreamReader = new InputStreamReader(fileInputStream);
            bufferedReader = new BufferedReader(inputStreamReader);
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                Intrinsics.checkExpressionValueIsNotNull(readLine, "it");
                // readLine drops line terminators, so the lines are joined with nothing between
                // them: "a\nb" reads as "ab".
                stringBuffer.append(readLine);
            }
            try {
                bufferedReader.close();
                inputStreamReader.close();
                fileInputStream.close();
            } catch (Exception unused) {
                // If closing fails after a successful read, the content is thrown away and "" is
                // returned.
                return empty;
            }
            String content = stringBuffer.toString();
            Intrinsics.checkExpressionValueIsNotNull(content, "res.toString()");
            return content;
        } catch (Exception unused) {
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
            } catch (Exception unused2) {
            }
            return empty;
        } catch (Throwable th) {
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
            } catch (Exception unused3) {
                return empty;
            }
            throw th;
        }
    }

    public final int getYear(long millis) {
        Calendar instance = Calendar.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(instance, "calendar");
        instance.setTimeInMillis(millis);
        // Field 1 is Calendar.YEAR, taken in the default time zone, so millis near midnight on New
        // Year's Eve can give different years in different zones.
        return instance.get(1);
    }
}
