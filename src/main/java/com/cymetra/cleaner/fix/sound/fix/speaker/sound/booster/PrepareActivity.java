/*
 * Shows its layout only long enough to start SplashActivity with no transition animation, then
 * finishes so it is not kept on the back stack.
 */
package com.cymetra.cleaner.fix.sound.fix.speaker.sound.booster;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class PrepareActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepare);
        startActivity(new Intent(PrepareActivity.this,SplashActivity.class));
        overridePendingTransition(0, 0);

        finish();
    }

}
