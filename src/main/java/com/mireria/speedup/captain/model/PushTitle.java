/*
 * Header row, item type 2 at level 0, grouping PushSub children under a package name that defaults
 * to empty. Its count field holds whatever callers set with setCount; it is not worked out from
 * the child list, so it must be kept in step with added children by hand.
 */
package com.mireria.speedup.captain.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public final class PushTitle extends AbstractExpandableItem<PushSub> implements MultiItemEntity {
    private int count;
    private String pkg = "";

    public PushTitle() {
    }

    @Override
    public int getItemType() {
        RegexHelper regexHelper = RegexHelper.INSTANCE;
        regexHelper.getMultiple(64, 91);
        return 2;
    }

    public int getLevel() {
        RegexHelper.INSTANCE.matchesRegex("zntmz", "fptsxkhiatz");
        return 0;
    }

    public final int getCount() {
        return this.count;
    }

    public final String getPkg() {
        return this.pkg;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setPkg(String str) {
        this.pkg = str;
    }
}
