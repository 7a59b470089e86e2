/*
 * Stand-in for the JobScheduler compatibility library's JobInfo, which no registry here serves:
 * only the members the app calls, each handed on to the platform's android.app.job.JobInfo.
 */
package me.tatarka.support.job;

import android.content.ComponentName;

public class JobInfo {
    final android.app.job.JobInfo info;

    JobInfo(android.app.job.JobInfo info) {
        this.info = info;
    }

    public static class Builder {
        private final android.app.job.JobInfo.Builder builder;

        public Builder(int jobId, ComponentName jobService) {
            builder = new android.app.job.JobInfo.Builder(jobId, jobService);
        }

        public Builder setPeriodic(long intervalMillis) {
            builder.setPeriodic(intervalMillis);
            return this;
        }

        public Builder setPersisted(boolean isPersisted) {
            builder.setPersisted(isPersisted);
            return this;
        }

        public JobInfo build() {
            return new JobInfo(builder.build());
        }
    }
}
