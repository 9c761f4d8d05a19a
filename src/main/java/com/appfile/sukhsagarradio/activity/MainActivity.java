/*
 * Activity whose only job is starting PlayerService when created; it sets no content view and
 * never binds to it.
 */
package com.appfile.sukhsagarradio.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.appfile.sukhsagarradio.service.PlayerService;

public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startService(new Intent(this, PlayerService.class));
    }
}
