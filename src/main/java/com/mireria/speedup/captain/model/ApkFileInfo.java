/*
 * Mutable holder for one package archive: its file path, package name, version name and code, icon
 * and byte size. Callers fill it through the setters. getFileSize_Str turns the raw size into
 * display text each time it is called, and toString includes that text, so both need the
 * application object from VApp.
 */
package com.mireria.speedup.captain.model;

import android.graphics.drawable.Drawable;

import com.mireria.speedup.captain.app.VApp;
import com.mireria.speedup.captain.base.permission.SizeFormatter;

public final class ApkFileInfo {
    private long fileSize;
    private Drawable icon;
    private String path;
    private String pkg;
    private String ver;
    private int verCode;

    public ApkFileInfo() {
    }

    public final long getFileSize() {
        return fileSize;
    }

    /**
     * Formatted anew on every call from fileSize, using the upper-case size formatter and the
     * application object. Nothing is cached, so a later setFileSize shows up at once.
     */
    public final String getFileSize_Str() {
        return SizeFormatter.INSTANCE.formatFileSizeUpper(VApp.Companion.get(), fileSize);
    }

    public final Drawable getIcon() {
        return icon;
    }

    public final String getPath() {
        return path;
    }

    public final String getPkg() {
        return pkg;
    }

    public final String getVer() {
        return ver;
    }

    public final int getVerCode() {
        return verCode;
    }

    public final void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public final void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    public final void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public final void setVer(String ver) {
        this.ver = ver;
    }

    public final void setVerCode(int verCode) {
        this.verCode = verCode;
    }

    @Override
    public String toString() {
        return "ApkFileInfo{path='" + path + "', pkg='" + pkg + "', getFileSize_Str='" + getFileSize_Str() + "', ver='" + ver + "', verCode='" + verCode + "'}";
    }
}
