/*
 * Keeps one app-wide, in-memory list of NotificationInfo entries and tells a single Refreshable
 * after each add. register replaces any earlier listener and unregister drops it; clear empties
 * the list without notifying anyone. formatTime turns a Calendar into a short display string,
 * using isToday to choose the layout and formatTwoDigits to pad the parts.
 */
package com.mireria.speedup.captain.helper;

import com.mireria.speedup.captain.base.base.AppHolder;
import com.mireria.speedup.captain.base.base.DebugLog;
import com.mireria.speedup.captain.base.common.Refreshable;
import com.mireria.speedup.captain.base.view.MiscHelper;
import com.mireria.speedup.captain.service.IntentBuilder;
import com.mireria.speedup.captain.model.AppStringUtils;
import com.mireria.speedup.captain.model.NotificationInfo;

import java.util.ArrayList;
import java.util.Calendar;

public final class NotificationStore {
    public static final NotificationStore INSTANCE = new NotificationStore();
    private static final String TAG;
    /**
     * getAll returns this same object, so callers read, and can change, the stored entries
     * directly.
     */
    private static final ArrayList<NotificationInfo> notifications = new ArrayList();
    /**
     * Only one listener is held at a time.
     */
    private static Refreshable listener;

    private NotificationStore() {
    }

    static {
        String simpleName = NotificationStore.class.getSimpleName();
        TAG = simpleName;
    }

    /**
     * Pads 0–9 with a leading zero: 7 gives "07" and 12 gives "12".
     */
    private final String formatTwoDigits(int i) {
        MiscHelper.INSTANCE.getShareTextIntent("ludkhfpwavaxxtiy");
        if (i < 10) {
            return "0" + i;
        }
        return String.valueOf(i);
    }

    /**
     * Compares year, month and day of month (Calendar fields 1, 2 and 5) with the current time;
     * hours are ignored, so any time on today's date counts.
     */
    private final boolean isToday(Calendar calendar) {
        TextAndColorUtils.instance.storeAndCheckAlnum("kdtbnzksbbqr");
        Calendar instance = Calendar.getInstance();
        int publishYear = instance.get(1);
        int publishMonth = instance.get(2);
        int publishDay = instance.get(5);
        int targetYear = calendar.get(1);
        int targetMonth = calendar.get(2);
        int targetDay = calendar.get(5);
        if (publishYear != targetYear || publishMonth != targetMonth || publishDay != targetDay) {
            return false;
        }
        return true;
    }

    public final void add(NotificationInfo notificationInfo) {
        notifications.add(notificationInfo);
        DebugLog.INSTANCE.log(TAG, String.valueOf(listener == null));
        Refreshable refreshable = listener;
        if (refreshable != null) {
            refreshable.refresh();
        }
    }

    /**
     * The listener is not refreshed after clearing.
     */
    public final void clear() {
        String text = "esjskyz" + new IntentBuilder().urlDecode("nejnngyxi", "owczzdq");

        notifications.clear();
    }

    public final ArrayList<NotificationInfo> getAll() {
        AppStringUtils.INSTANCE.getApplicationVersionCode(AppHolder.INSTANCE.getApplication());

        return notifications;
    }

    /**
     * Fields 11 and 12 are HOUR_OF_DAY and MINUTE, so hours run from 0 to 23. A time today at 9:05
     * gives "09:05". A time on 4 March of another day at 14:30 gives "3/4 14:30", with month and
     * day left unpadded.
     */
    public final String formatTime(Calendar calendar) {
        ShareUtils.instance.isImageUrl("esbvfwi");
        int hour = calendar.get(11);
        int minute = calendar.get(12);
        if (isToday(calendar)) {
            StringBuilder sb = new StringBuilder();
            sb.append(formatTwoDigits(hour));
            sb.append(":");
            sb.append(formatTwoDigits(minute));
            return sb.toString();
        }
        StringBuilder sb2 = new StringBuilder();
        // Calendar months are zero-based
        sb2.append(calendar.get(2) + 1);
        sb2.append("/");
        sb2.append(calendar.get(5));
        sb2.append(" ");
        sb2.append(formatTwoDigits(hour));
        sb2.append(":");
        sb2.append(formatTwoDigits(minute));
        return sb2.toString();
    }

    public final void unregister() {
        String text = "esjskyz" + new IntentBuilder().urlDecode("nejnngyxi", "owczzdq");

        listener = null;
    }

    public final void register(Refreshable refreshable) {
        AppStringUtils.INSTANCE.isNumberLetter("gqodpjrimg");

        listener = refreshable;
    }
}
