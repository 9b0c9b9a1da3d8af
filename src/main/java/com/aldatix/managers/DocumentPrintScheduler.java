/*
 * Polls for documents to print on one shared background thread, calling
 * Utils.companion.fetchDocumentListToPrint every 20 seconds. All state is static: the current
 * ScheduledFuture, a refreshing flag and a countdown in intervalSeconds. schedulePrint goes
 * through Companion.start, which cancels any earlier task and resets the countdown before
 * scheduling a new task, so a restart replaces the previous poll.
 */
package com.aldatix.managers;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.aldatix.shared.utils.Utils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public abstract class DocumentPrintScheduler {
    private static boolean refreshing;
    private static ScheduledFuture refreshTask;
    public static final Companion companion = new Companion(null);
    private static ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);
    /**
     * Counts polling runs, not seconds: each run subtracts one. Starting from 180, the 182nd run
     * sees -1 and clears refreshing, about 181 × 20 s after start. The task itself keeps running.
     */
    private static int intervalSeconds = 180;

    public static final class Companion{
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}

        private static final void refreshDocuments() {
            setRefreshing(true);
            // fetch the list of documents to print
            Utils.companion.fetchDocumentListToPrint();
            // countdown elapsed: no longer marked as refreshing
            if (DocumentPrintScheduler.getIntervalSeconds() < 0) {
                setRefreshing(false);
            }
            setIntervalSeconds(getIntervalSeconds() - 1);
        }

        public final void start() {

            if (isRefreshing() || getRefreshTask() != null) {
                setRefreshing(false);
                setIntervalSeconds(180);
                ScheduledFuture task = getRefreshTask();
                if (task != null) {
                    // Passing false lets a fetch already in progress finish, and only later runs
                    // are stopped.
                    task.cancel(false);
                }
            }
            setRefreshTask(
                    getExecutor().scheduleAtFixedRate(() -> refreshDocuments(), 0, 20, TimeUnit.SECONDS)
            );
            setRefreshing(true);
        }
    }

    /**
     * Starts (or restarts) the polling for documents to print.
     */
    public static void schedulePrint() {
        companion.start();
    }

    public static final ScheduledExecutorService getExecutor() {
        return executor;
    }

    public static final ScheduledFuture getRefreshTask() {
        return refreshTask;
    }

    public static final void setRefreshTask(ScheduledFuture scheduledFuture) {
        refreshTask = scheduledFuture;
    }

    public static final boolean isRefreshing() {
        return refreshing;
    }

    public static final void setRefreshing(boolean z) {
        refreshing = z;
    }

    public static final int getIntervalSeconds() {
        return intervalSeconds;
    }

    public static final void setIntervalSeconds(int i) {
        intervalSeconds = i;
    }
}
