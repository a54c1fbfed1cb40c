/*
 * Shows the rate layout. When its rate button is tapped, it sends a view intent for a market: URI,
 * so the device's store app opens this app's listing.
 */
package com.cymetra.cleaner.fix.sound.fix.speaker.sound.booster;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Asks the user to rate the app; the rate button opens the app's store page.
 */
public class RateActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate);
        findViewById(R.id.layout_button_rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            }
        });
    }

}
