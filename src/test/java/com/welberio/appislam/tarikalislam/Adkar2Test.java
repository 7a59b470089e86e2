/*
 * Drives adkar2 under Robolectric and checks what it stores in the "data" preferences, which job
 * it leaves with the platform JobScheduler, which toast it shows and where its menu item leads.
 * Robolectric resets preferences and scheduler before each test, so "first run" means nothing
 * stored.
 */
package com.welberio.appislam.tarikalislam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Adkar2Test {

    private final Context context = RuntimeEnvironment.getApplication();

    private SharedPreferences data() {
        return context.getSharedPreferences("data", Context.MODE_PRIVATE);
    }

    private List<JobInfo> pendingJobs() {
        return context.getSystemService(JobScheduler.class).getAllPendingJobs();
    }

    /**
     * Resolving the launch intent first makes the test also fail if adkar2 is not the launcher
     * activity; setup() runs create, start and resume.
     */
    private adkar2 launch() {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(adkar2.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(adkar2.class, launch).setup().get();
    }

    private static int checked(adkar2 activity) {
        return ((RadioGroup) activity.findViewById(R.id.choose_time)).getCheckedRadioButtonId();
    }

    @Test
    public void startOpensTheScreenWithOfflineCheckedOnFirstRun() {
        adkar2 activity = launch();

        assertEquals(R.id.offline, checked(activity));
        // The -1 default shows that launching itself stores index 0, not that the read fell back.
        assertEquals(0, data().getInt("index", -1));
    }

    @Test
    public void startChecksTheStoredChoice() {
        data().edit().putInt("timeId", R.id.three_hours).commit();

        assertEquals(R.id.three_hours, checked(launch()));
    }

    /**
     * Exactly one pending job means a new choice replaces the old job rather than adding another;
     * it must be periodic at this interval, persisted and run AzkarService.
     */
    private void assertOnePendingJob(int jobId, long interval) {
        List<JobInfo> jobs = pendingJobs();
        assertEquals(1, jobs.size());
        JobInfo job = jobs.get(0);
        assertEquals(jobId, job.getId());
        assertEquals(interval, job.getIntervalMillis());
        assertTrue(job.isPersisted());
        assertEquals(AzkarService.class.getName(), job.getService().getClassName());
    }

    @Test
    public void choosingAFrequencyReplacesTheReminderJob() {
        adkar2 activity = launch();

        activity.findViewById(R.id.thirty_min).performClick();
        // 1800000 ms is 30 × 60 × 1000, under job id 1001.
        assertOnePendingJob(1001, 1800000);
        assertEquals(R.id.thirty_min, data().getInt("timeId", 0));
        assertEquals(1001, data().getInt("jobId", 0));
        assertEquals("تم ضبط التذكير كل 30 دقيقة من الآن", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.six_hours).performClick();
        // 21600000 ms is 6 × 3600 × 1000; the id moves to 1002 while the count stays one.
        assertOnePendingJob(1002, 21600000);
        assertEquals(R.id.six_hours, data().getInt("timeId", 0));
        assertEquals(1002, data().getInt("jobId", 0));
        assertEquals("تم ضبط التذكير كل 6 ساعات من الآن", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineCancelsTheReminder() {
        adkar2 activity = launch();
        // Scheduling a job first makes the empty list prove that offline cancels it.
        activity.findViewById(R.id.one_hour).performClick();

        activity.findViewById(R.id.offline).performClick();

        assertTrue(pendingJobs().isEmpty());
        assertEquals(R.id.offline, data().getInt("timeId", 0));
        assertEquals("تم ايقاف التذكير", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuItemOpensSellings() {
        adkar2 activity = launch();

        // The item is looked up in the activity's myMenu field after setup(), so the test expects
        // the menu to be built by then.
        activity.onOptionsItemSelected(activity.myMenu.findItem(R.id.menu));

        // Robolectric records the started intent instead of launching it, so Sellings is built
        // from it to check the screen comes up.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Sellings.class.getName(), started.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(Sellings.class, started).setup().get().getWindow().getDecorView().isShown());
    }
}
