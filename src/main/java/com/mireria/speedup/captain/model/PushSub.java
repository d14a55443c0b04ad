/*
 * Child row wrapping one NotificationInfo, reported as item type 8 in a multi-type list. The info
 * is null until setInfo is called.
 */
package com.mireria.speedup.captain.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public final class PushSub implements MultiItemEntity {
    private NotificationInfo info;

    public PushSub() {
    }

    public final NotificationInfo getInfo() {
        return this.info;
    }

    @Override
    public int getItemType() {
        String type =
                "fqaiffrd" + AppStringUtils.INSTANCE.encodedMessage("ugtuelzgsurooqkksjd");
        return 8;
    }

    public final void setInfo(NotificationInfo info) {
        this.info = info;
    }
}
