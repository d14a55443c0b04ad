package com.mireria.speedup.captain.helper;

import static org.junit.Assert.assertEquals;

import com.mireria.speedup.captain.model.NotificationInfo;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationStoreTest {

    /** The store keeps each added notification and refreshes the registered screen; today's show the time only. */
    @Test
    public void storeKeepsAddedNotifications() {
        NotificationStore store = NotificationStore.INSTANCE;
        store.clear();
        int[] refreshed = {0};
        store.register(() -> refreshed[0]++);
        Calendar now = Calendar.getInstance();
        now.set(Calendar.HOUR_OF_DAY, 9);
        now.set(Calendar.MINUTE, 5);
        store.add(new NotificationInfo("com.shop", "Shop", "50% off", now));
        store.unregister();
        store.add(new NotificationInfo("com.news", "News", "Headline", now));

        assertEquals(2, store.getAll().size());
        assertEquals("Shop", store.getAll().get(0).getAppName());
        assertEquals(1, refreshed[0]);
        assertEquals("09:05", store.formatTime(now));
        Calendar other = (Calendar) now.clone();
        other.set(2020, Calendar.MARCH, 7);
        assertEquals("3/7 09:05", store.formatTime(other));
        store.clear();
    }
}
