/*
 * Describes one entry in a junk-cleaning result: icon, title, description, type, path, package,
 * size and a fake flag. The constructor fills in defaults from the app resources and from
 * CleanHelper's label for CacheBean. Equality compares package names only, ignoring case.
 */
package com.mireria.speedup.captain.model;

import android.app.Application;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.cloud.cleanjunksdk.cache.CacheBean;
import com.mireria.speedup.captain.R;
import com.mireria.speedup.captain.app.VApp;
import com.mireria.speedup.captain.helper.CleanHelper;

import kotlin.text.StringsKt;

public final class CleanInfo {
    private long size;
    private Drawable icon;
    private String des;
    private String path;
    private String pkg = "";
    private String title;
    private String type;
    private boolean isFake;

    /**
     * Needs VApp.Companion.get() to return an application. Without one, resources stay null and
     * the throw null line raises a NullPointerException, so no instance can be built before the
     * application is set.
     */
    public CleanInfo() {
        Resources resources;
        Application application = VApp.Companion.get();
        if (application != null) {
            resources = application.getResources();
        } else {
            resources = null;
        }
        if (resources == null) {
            throw null;
        }
        // Each instance loads its own copy of the default junk icon; setIcon can replace it later.
        Drawable drawable = resources.getDrawable(R.mipmap.ic_junk_default);
        this.icon = drawable;
        // Title and type both start as the same CacheBean label, so an entry that is never updated
        // reads as a cache item with description "File".
        this.title = CleanHelper.instance.getJunkLabel(CacheBean.class);
        this.des = "File";
        this.type = CleanHelper.instance.getJunkLabel(CacheBean.class);
        this.path = "";
        this.pkg = "";
        this.isFake = false;
    }

    /**
     * Matches package names case-insensitively, so "com.Foo" equals "com.foo". Entries that still
     * hold the default empty package all compare equal to one another.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof CleanInfo) {
            return StringsKt.equals(((CleanInfo) obj).pkg, this.pkg, true);
        }
        return false;
    }

    public final String getDes() {
        return this.des;
    }

    public final Drawable getIcon() {
        return this.icon;
    }

    public final String getPath() {
        return this.path;
    }

    public final String getPkg() {
        return this.pkg;
    }

    public final long getSize() {
        return this.size;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getType() {
        return this.type;
    }

    public final boolean isFake() {
        return this.isFake;
    }

    public final void setDes(String str) {
        this.des = str;
    }

    public final void setFake(boolean isFake) {
        this.isFake = isFake;
    }

    public final void setIcon(Drawable drawable) {
        this.icon = drawable;
    }

    public final void setPath(String str) {
        this.path = str;
    }

    public final void setPkg(String str) {
        this.pkg = str;
    }

    public final void setSize(long size) {
        this.size = size;
    }

    public final void setTitle(String str) {
        this.title = str;
    }

    public final void setType(String str) {
        this.type = str;
    }
}
