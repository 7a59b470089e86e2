/*
 * Runs AzkarService's job directly and checks the notification it posts and how it moves the
 * "index" preference on, both in order and past the last dhikr.
 */
package com.welberio.appislam.tarikalislam;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AzkarServiceTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences data = context.getSharedPreferences("data", Context.MODE_PRIVATE);

    /** Runs the job once, as the scheduler does, and returns the text of the notification shown. */
    private String runJob() {
        // null serves as the parameters because onStartJob never reads them.
        Robolectric.setupService(AzkarService.class).onStartJob(null);
        // Each run posts under notification id 1, so a later run replaces the earlier one and
        // get(0) is the latest.
        Notification shown = shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals(context.getString(R.string.app_name), shown.extras.getString(Notification.EXTRA_TITLE));
        return shown.extras.getString(Notification.EXTRA_TEXT);
    }

    @Test
    public void eachRunShowsTheNextDhikr() {
        data.edit().putInt("index", 0).commit();

        assertEquals(adkar2.azkar.get(0), runJob());
        assertEquals(1, data.getInt("index", -1));
        assertEquals(adkar2.azkar.get(1), runJob());
        assertEquals(2, data.getInt("index", -1));
    }

    @Test
    public void afterTheLastDhikrTheFirstComesNext() {
        // The test treats 104 as the last entry: (104 + 1) % adkar2.azkarLength must come to 0 for
        // index to wrap to the first dhikr.
        data.edit().putInt("index", 104).commit();

        assertEquals(adkar2.azkar.get(104), runJob());
        assertEquals(0, data.getInt("index", -1));
    }
}
