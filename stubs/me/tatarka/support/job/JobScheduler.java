/*
 * Stand-in for the JobScheduler compatibility library's JobScheduler, which no registry here
 * serves: only the members the app calls, each handed on to the platform's
 * android.app.job.JobScheduler.
 */
package me.tatarka.support.job;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class JobScheduler {
    private final android.app.job.JobScheduler scheduler;

    private JobScheduler(Context context) {
        scheduler = (android.app.job.JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    public static JobScheduler getInstance(Context context) {
        return new JobScheduler(context);
    }

    public int schedule(JobInfo job) {
        return scheduler.schedule(job.info);
    }

    public void cancel(int jobId) {
        scheduler.cancel(jobId);
    }

    public void cancelAll() {
        scheduler.cancelAll();
    }

    public List<JobInfo> getAllPendingJobs() {
        List<JobInfo> jobs = new ArrayList<>();
        for (android.app.job.JobInfo info : scheduler.getAllPendingJobs()) {
            jobs.add(new JobInfo(info));
        }
        return jobs;
    }
}
