/*
 * Robolectric tests that launch MainActivity, check that it requests PlayerService, then create
 * the service by hand and inspect playback and the foreground notification. start() is the shared
 * setup that both tests rely on. The first test checks the notification's title, flags, buttons,
 * content intent and channel importance. The second sends each button's PendingIntent and checks
 * the player or the service reacts.
 */
package com.appfile.sukhsagarradio.service;

import static android.app.Notification.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.*;
import android.content.Intent;

import com.appfile.sukhsagarradio.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

import unnamed.RadioInfo;

@RunWith(RobolectricTestRunner.class)
public class PlayerServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Intent service = new Intent(app, PlayerService.class);

    private Notification start() {
        // Registers media info for RadioInfo.url so the shadow MediaPlayer can prepare that
        // source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RadioInfo.url), new ShadowMediaPlayer.MediaInfo());
        Robolectric.buildActivity(MainActivity.class).setup();
        // Robolectric only records startService, so the service is built and created explicitly
        // next.
        assertTrue(service.filterEquals(shadowOf(app).getNextStartedService()));
        PlayerService running = Robolectric.buildService(PlayerService.class).create().get();
        // Idling the main looper delivers onPrepared, which starts playback.
        idleMainLooper();
        assertTrue(PlayerService.player.isPlaying());
        return shadowOf(running).getLastForegroundNotification();
    }

    @Test
    public void startPlaysAndPostsTheNotification() {
        Notification notification = start();
        assertEquals(RadioInfo.title, notification.extras.getString(EXTRA_TITLE));
        assertEquals(FLAG_ONGOING_EVENT | FLAG_NO_CLEAR | FLAG_FOREGROUND_SERVICE, notification.flags);
        String[] names = {"Stop", "Play", "Pause"};
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], notification.actions[i].title);
        }
        assertTrue(new Intent(app, MainActivity.class).filterEquals(shadowOf(notification.contentIntent).getSavedIntent()));
        assertEquals(PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT, shadowOf(notification.contentIntent).getFlags());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, app.getSystemService(NotificationManager.class).getNotificationChannel("MY-RADIO").getImportance());
    }

    @Test
    public void buttonsPausePlayAndStop() throws Exception {
        // Buttons are ordered Stop, Play, Pause, so index 2 pauses, 1 resumes and 0 stops.
        Action[] buttons = start().actions;
        buttons[2].actionIntent.send();
        idleMainLooper();
        assertFalse(PlayerService.player.isPlaying());
        buttons[1].actionIntent.send();
        idleMainLooper();
        assertTrue(PlayerService.player.isPlaying());
        buttons[0].actionIntent.send();
        idleMainLooper();
        // Stop works through stopService, which Robolectric records as the next stopped service.
        assertTrue(service.filterEquals(shadowOf(app).getNextStoppedService()));
    }
}
