package com.welberio.appislam.tarikalislam;

import android.app.NotificationManager;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.SharedPreferences;
import android.support.v4.app.NotificationCompat;

/**
 * The periodic reminder job that adkar2 schedules: each run shows the dhikr at "index" in
 * adkar2.azkar and moves "index" on to the next one.
 */
public class AzkarService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        SharedPreferences sharedPreferences = getSharedPreferences("data", MODE_PRIVATE);
        int index = sharedPreferences.getInt("index", 0);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.notification_icon)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(adkar2.azkar.get(index));
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(1, builder.build());
        // Back to the first entry after the last one.
        sharedPreferences.edit().putInt("index", (index + 1) % adkar2.azkarLength).commit();
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
