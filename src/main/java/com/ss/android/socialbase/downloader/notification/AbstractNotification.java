/*
 * Holds the state of one download's notification (id, file name, status, byte counts, retry count,
 * silent flag) and decides when a subclass must redraw it. Status changes go through updateStatus,
 * which calls the abstract refreshNotification only when the status differs or a redraw is forced.
 * markCompleted always redraws. Subclasses build the Notification and pass it to showNotification,
 * which posts it through the NotificationDispatcher singleton with the id and the current status.
 * bindTask can replace the id and file name given to the constructor.
 */
package com.ss.android.socialbase.downloader.notification;

import android.app.Notification;

import vendor.download.library.engine.core.error.DownloadError;
import vendor.download.library.engine.core.model.DownloadTask;

public abstract class AbstractNotification {

    protected Notification notification;
    private int id;
    /**
     * Starts at 0, and updateStatus compares against it, so a first unforced call with status 0
     * does not redraw.
     */
    private int status = 0;
    private long totalBytes;
    private long currentBytes;
    private boolean silent;
    private long startTime;
    private String fileName;
    private int retryCount;

    public AbstractNotification(int id, String fileName) {
        this.id = id;
        this.fileName = fileName;
    }

    public int getId() {
        return id;
    }

    /**
     * Unforced, so a repeated status, such as 3 followed by 3, skips the redraw.
     */
    public void onStatusChanged(int status, DownloadError error, boolean flag) {
        updateStatus(status, error, flag, false);
    }

    public void updateStatus(int status, DownloadError error, boolean flag, boolean force) {
        if (force || this.status != status) {
            // The status is stored before refreshNotification runs, so a subclass that reads
            // getStatus sees the new value.
            this.status = status;
            refreshNotification(error, flag);
        }
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    /**
     * Sets both byte counts and status 4, then redraws without the status check, so it redraws
     * even when the status was already 4.
     */
    public void markCompleted(long total, long current) {
        totalBytes = total;
        currentBytes = current;
        status = 4;
        refreshNotification(null, false);
    }

    public void showNotification(Notification notification) {
        // A zero id or a null notification posts nothing.
        if (id != 0 && notification != null) {
            NotificationDispatcher.getInstance().post(id, status, notification);
        }
    }

    public abstract void refreshNotification(DownloadError error, boolean flag);

    public void bindTask(DownloadTask task) {
        // A null task leaves the constructor's id and file name in place.
        if (task != null) {
            this.id = task.getId();
            this.fileName = task.getFileName();
        }
    }

    protected void setSilent(boolean silent) {
        this.silent = silent;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public void setCurrentBytes(long currentBytes) {
        this.currentBytes = currentBytes;
    }

    public long getCurrentBytes() {
        return currentBytes;
    }

    public String getFileName() {
        return fileName;
    }

    public int getStatus() {
        return status;
    }

    public long getStartTime() {
        // 0 marks the value as unset, so the first call stamps the current time and every later
        // call returns that same time.
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }
        return startTime;
    }

    /**
     * Synchronized so that concurrent increments are not lost.
     */
    public synchronized void incrementRetryCount() {
        retryCount++;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public boolean isSilent() {
        return silent;
    }
}
