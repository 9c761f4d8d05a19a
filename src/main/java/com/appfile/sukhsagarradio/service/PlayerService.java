/*
 * Streams RadioInfo.url in a foreground service and lets broadcasts control it. onCreate builds
 * one MediaPlayer, prepares it asynchronously and promotes the service to the foreground. The
 * player sits in a static field so RadioActionReceiver, which holds no service reference, can
 * start or pause it. Stop requests go through stopService, whose onDestroy releases the player.
 */
package com.appfile.sukhsagarradio.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import java.io.IOException;

import unnamed.PlayerNotification;
import unnamed.RadioInfo;

public class PlayerService extends Service {
    public static MediaPlayer player;

    @Override
    public void onCreate() {
        super.onCreate();
        player = new MediaPlayer();
        try {
            player.setDataSource(RadioInfo.url);
            // Playback begins only in the prepared callback, and prepareAsync returns at once, so
            // the notification is posted before the stream is ready.
            player.setOnPreparedListener(MediaPlayer::start);
            player.prepareAsync();
            startForeground(1, PlayerNotification.createNotification(this));
        } catch (IOException e) {
            // If setDataSource throws, the service stops itself before anything plays.
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        player.release();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static class RadioActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.appfile.sukhsagarradio.ACTION_PLAY".equals(action)) {
                player.start();
            } else if ("com.appfile.sukhsagarradio.ACTION_PAUSE".equals(action)) {
                player.pause();
            } else if ("com.appfile.sukhsagarradio.ACTION_STOP".equals(action)) {
                context.stopService(new Intent(context, PlayerService.class));
            }
        }
    }
}
