/*
 * Drives the download notification base class through a small subclass and reads what was posted
 * back from Robolectric's shadow of the NotificationManager. Each test first builds AppActivity,
 * whose onCreate hands the application context to NotificationDispatcher. It then feeds one
 * notification status changes, completions or a task, and checks the redraw count, the status, the
 * id and file name, or what the manager holds.
 */
package com.ss.android.socialbase.downloader.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import vendor.download.library.engine.core.error.DownloadError;
import vendor.download.library.engine.core.model.DownloadTask;

@RunWith(RobolectricTestRunner.class)
public class AbstractNotificationTest {

    // A caller's subclass, as the README shows: each redraw builds a notification and shows it.
    static class DownloadNotification extends AbstractNotification {
        private final Context context;
        /**
         * Counts refreshNotification calls, which is how the tests tell whether a status change
         * redrew.
         */
        int redraws = 0;

        DownloadNotification(Context context, int id, String fileName) {
            super(id, fileName);
            this.context = context;
        }

        @Override
        public void refreshNotification(DownloadError error, boolean flag) {
            redraws++;
            // The built notification goes into the inherited notification field before it is
            // shown, so a test can compare that exact object with what the manager holds;
            // "downloads" is the channel id this Builder constructor takes.
            notification = new Notification.Builder(context, "downloads")
                    .setContentTitle(getFileName())
                    .build();
            showNotification(notification);
        }
    }

    private AppActivity activity;
    private NotificationManager manager;

    @Before
    public void startGame() {
        // setup() runs the activity through onCreate, so the dispatcher has a context before any
        // notification is posted.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void aStatusChangePostsTheNotificationUnderItsId() {
        DownloadNotification download = new DownloadNotification(activity, 7, "game.zip");
        download.onStatusChanged(1, null, false);
        // assertSame checks identity: the object posted under id 7 is the one the last redraw
        // built.
        assertSame(download.notification, shadowOf(manager).getNotification(7));
    }

    @Test
    public void redrawsOnlyOnARealStatusChangeUnlessForcedAndAlwaysOnCompletion() {
        DownloadNotification download = new DownloadNotification(activity, 7, "game.zip");
        // Trace: the first change to status 2 redraws (count 1), the same status again does not
        // (still 1), and updateStatus with its last argument true redraws anyway (2).
        download.onStatusChanged(2, null, false);
        download.onStatusChanged(2, null, false);
        assertEquals(1, download.redraws);
        download.updateStatus(2, null, false, true);
        assertEquals(2, download.redraws);

        // Completion redraws on every call, even a repeat, so two calls take the count from 2 to 4
        // and leave status 4.
        download.markCompleted(100, 100);
        download.markCompleted(100, 100);
        assertEquals(4, download.redraws);
        assertEquals(4, download.getStatus());
    }

    @Test
    public void postsNothingForIdZeroOrANullNotification() {
        // Neither a notification with id 0 nor a null notification reaches the manager, so it ends
        // up holding none.
        new DownloadNotification(activity, 0, "game.zip").onStatusChanged(1, null, false);
        new DownloadNotification(activity, 7, "game.zip").showNotification(null);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }

    @Test
    public void bindTaskTakesIdAndFileNameAndANullTaskChangesNothing() {
        DownloadNotification download = new DownloadNotification(activity, 7, "game.zip");
        download.bindTask(new DownloadTask(9, "patch.zip"));
        // The null task comes after the real one, so the checks below show it left id 9 and
        // "patch.zip" in place.
        download.bindTask(null);
        assertEquals(9, download.getId());
        assertEquals("patch.zip", download.getFileName());
    }
}
