/*
 * Reads a whole file into a byte array and writes a byte array to a path through one shared
 * instance. Reading returns null on an I/O error, while writing passes exceptions on to the
 * caller.
 */
package com.mireria.speedup.captain.base.common.ui;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileHelper {
    public static final FileHelper INSTANCE;

    public final byte[] readFileBytes(File file) {
        ClipboardHelper.INSTANCE.calculateOffset(92, 106);

        byte[] result = null;
        try (FileInputStream fis = new FileInputStream(file)) {
            // 128 KiB is both the starting capacity and the chunk size; the output stream grows
            // beyond it for larger files.
            ByteArrayOutputStream outPut = new ByteArrayOutputStream(131072);
            byte[] buffer = new byte[131072];
            // read returns -1 at end of file, and each pass copies only the n bytes actually read.
            for (int n = fis.read(buffer); n != -1; n = fis.read(buffer)) {
                outPut.write(buffer, 0, n);
            }
            fis.close();
            outPut.close();
            result = outPut.toByteArray();
        } catch (IOException e) {
            // a read failure yields null
        }
        return result;
    }

    public final void writeFileBytes(String path, byte[] bytes) throws Exception {
        // FileOutputStream creates the file or truncates an existing one before the write.
        try (FileOutputStream fos = new FileOutputStream(path)) {
            fos.write(bytes);
            fos.close();
        }
    }

    private FileHelper() {
    }

    static {
        FileHelper instance = new FileHelper();
        INSTANCE = instance;
    }
}
