/*
 * Shows the splash layout, waits 1000 ms on the main looper, then starts MainActivity and finishes
 * itself.
 */
package com.cymetra.cleaner.fix.sound.fix.speaker.sound.booster;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the splash screen for 1000 ms, then starts MainActivity and finishes.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The Runnable is posted to the main looper, so it runs on the UI thread about one second
        // after onCreate.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
        {
            public void run()
            {
                startActivity(new Intent(SplashActivity.this,MainActivity.class));
                // Finishing takes the splash off the back stack, so Back from MainActivity does
                // not return to it.
                finish();
            }
        },1000);
    }

}
