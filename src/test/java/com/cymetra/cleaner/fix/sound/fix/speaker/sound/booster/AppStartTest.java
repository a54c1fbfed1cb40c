/*
 * Starts the app from its launch intent as the home screen would, follows each activity it starts,
 * prints the texts a user would see and checks where the chain ends. launch() sets up one activity
 * at a time. After each one it lets a second of main-looper time pass, so a delayed start such as
 * SplashActivity's fires, then reads the next started intent until there is none. printTexts walks
 * the view tree depth-first from the decor view.
 */
package com.cymetra.cleaner.fix.sound.fix.speaker.sound.booster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ironsource.mediationsdk.IronSourceBannerLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start: launches the launcher activity as the home screen would, follows each activity
 * it starts and prints what a user sees. The README's start command runs this class.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** Starts the launcher's activity and follows the started ones until none is started. */
    static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent names the launcher activity. If the package has none this is null, the
        // loop never runs and launch returns null.
        Intent next = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = null;
        while (next != null) {
            Class<? extends Activity> type =
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, next).setup().get();
            System.out.println("Started " + type.getSimpleName());
            // 1000 ms matches SplashActivity's delay. Idling less would leave its start pending,
            // and the loop would stop at the splash.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            // getNextStartedActivity takes the intent off the shadow's queue. Null ends the loop,
            // so the last activity set up is the one returned.
            next = shadowOf(activity).getNextStartedActivity();
        }
        return activity;
    }

    private static void printTexts(View view) {
        // A hidden or fully transparent view is skipped along with all its children, so only text
        // a user could see is printed.
        if (view.getVisibility() != View.VISIBLE || view.getAlpha() == 0f) return;
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void launcherReachesTheModePickerWithItsIntroText() throws Exception {
        Activity main = launch();
        printTexts(main.getWindow().getDecorView());

        assertTrue(main instanceof MainActivity);
        TextView info = main.findViewById(R.id.textinfocard);
        assertEquals(main.getString(R.string.firststage_info), info.getText().toString());
        // Alpha 1 means the intro text has finished fading in, not only been set.
        assertEquals(1f, info.getAlpha(), 0f);
    }

    @Test
    public void bannerIsPutInTheBanFrameAndShownOnceLoaded() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        FrameLayout ban = main.findViewById(R.id.ban);
        // The banner layout must be the frame's first child. The frame is only expected visible
        // because the banner reports it has loaded.
        assertTrue(ban.getChildAt(0) instanceof IronSourceBannerLayout);
        assertEquals(View.VISIBLE, ban.getVisibility());
    }
}
