/*
 * Runs a speaker-cleaning screen where the user picks one of three modes and taps start, and the
 * activity then plays sound, vibrates and counts down before showing a finish dialog. onClick
 * stores the mode letter in dryMode ("a", "b", "c", or "0" when idle), and startAnApp reads it to
 * run firstMode or secondtMode with the one-minute countDownMode timer, or to show the manual
 * controls. Handlers, the timer and the media players live in fields so that the lot_close branch
 * of onClick can stop them all. onResume and onPause fire that branch, which resets any run.
 */
package com.cymetra.cleaner.fix.sound.fix.speaker.sound.booster;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.AdView;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.scwang.wave.MultiWaveHeader;

import java.util.concurrent.atomic.AtomicInteger;

import zachinio.choreographer.Choreographer;
import zachinio.choreographer.animation.FadeAnimation;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    LinearLayout button_smoot,button_medium,button_extreme, ban,layout_button_start,layout_buttons;
    RelativeLayout layout_button_vibr,cardmain,layout_manual,layout_button_playsound;
    TextView btn_smoot,btn_medium,btn_extreme,textinfocard,tvinfotype,textview_info_position,textview_percentage,textview_titlemode;
    /**
     * Length in ms of each vibration pulse and also the delay before the next one, so pulses run
     * back to back; vibr sets it from its argument.
     */
    int vTime =900;
    Handler handlerVibr,handlerFirstMode,handlerSecondMode,handlerCountDown;
    /**
     * One minute in ms. It is both the countDownMode timer length and the delay before firstMode
     * shows the finish dialog, so the two end together.
     */
    int oneMin=60000;
    AdView adView;
    /**
     * mMediaPlayer plays the end sound of countDownMode, mpsound the mode sound from firstMode or
     * secondtMode, and mediaPlayer the press-and-hold sound of the manual mode.
     */
    MediaPlayer mMediaPlayer,mpsound,mediaPlayer;
    Typeface typeface;
    /**
     * Held so the close branch can cancel the one-minute progress timer.
     */
    CountDownTimer yourCountDownTimer;
    /**
     * Mode letter: "0" at start, then "a", "b" or "c" after a mode button; startAnApp switches on
     * it.
     */
    String dryMode ="0";
    Uri mediaPath;
    MultiWaveHeader waveHeader;
    ImageView iv_celular,iv_speaker;
    boolean allowxtreme=false;
    LottieAnimationView lot_header,lot_loader,lot_close;
    private FrameLayout mBannerParentLayout;
    private IronSourceBannerLayout mIronSourceBannerLayout;
    int tryads=0;
    /**
     * Binds views and listeners, starts the banner load and sets up the two press-and-hold
     * controls of the manual mode. It then calls startAnApp with "0" to show the idle state.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        final RelativeLayout layout = findViewById(R.id.intro_background);
        // Both gradient stops are white, so the background is a plain white fill with square
        // corners.
        GradientDrawable gradient=new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,new int[]{Color.WHITE,Color.WHITE});
        gradient.setCornerRadius(0f);
        layout.setBackground(gradient);
        // Font used by onClick and startAnApp when switching the mode labels between bold and
        // normal.
        typeface = ResourcesCompat.getFont(this, R.font.neon);
        waveHeader=findViewById(R.id.waveHeader);
        lot_close= findViewById(R.id.lot_close);
        lot_close.setOnClickListener(this);
        lot_header= findViewById(R.id.lot_header);
        lot_loader= findViewById(R.id.lot_loader);
        textview_titlemode=findViewById(R.id.textview_titlemode);
        textview_percentage=findViewById(R.id.textview_percentage);
        button_smoot=findViewById(R.id.button_smoot);
        button_smoot.setOnClickListener(this);
        button_medium=findViewById(R.id.button_medium);
        button_medium.setOnClickListener(this);
        button_extreme=findViewById(R.id.button_extreme);
        button_extreme.setOnClickListener(this);
        btn_smoot=findViewById(R.id.btn_smoot);
        btn_medium=findViewById(R.id.btn_medium);
        btn_extreme=findViewById(R.id.btn_extreme);
        textview_info_position=findViewById(R.id.textview_info_position);
        textinfocard=findViewById(R.id.textinfocard);
        tvinfotype=findViewById(R.id.tvinfotype);
        layout_button_start=findViewById(R.id.layout_button_start);
        layout_button_start.setOnClickListener(this);
        layout_buttons=findViewById(R.id.layout_buttons);
        cardmain=findViewById(R.id.cardmain);
        layout_manual =findViewById(R.id.layout_manual);
        layout_button_vibr=findViewById(R.id.layout_button_vibr);
        layout_button_playsound=findViewById(R.id.layout_button_playsound);
        iv_celular=findViewById(R.id.iv_celular);
        iv_speaker=findViewById(R.id.iv_speaker);

        // onBannerAdLoaded makes this container visible once an ad arrives.
        mBannerParentLayout =findViewById(R.id.ban);
        createAndloadBanner();
        // Returning true on ACTION_DOWN keeps this view receiving ACTION_UP or ACTION_CANCEL, which
        // stops the repeating vibration begun by vibr(50), a 1000 ms pulse every 1000 ms.
        layout_button_vibr.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        vibr(50);
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if(handlerVibr !=null) {
                            handlerVibr.removeCallbacksAndMessages(null);
                        }
                        return true;
                }
                return false;
            }
        });
        mediaPlayer = new MediaPlayer();
        // Resource URI of the raw sound played while the manual sound button is held; it is built
        // once and reused on each press.
        mediaPath = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.a);
        layout_button_playsound.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        try {
                            // setDataSource is only valid on an idle player, so each press relies
                            // on the reset done on ACTION_UP or ACTION_CANCEL of the previous press.
                            mediaPlayer.setDataSource(getApplicationContext(), mediaPath);
                            // prepare() is synchronous, so playback starts as soon as the file is
                            // ready; any failure is printed and that press plays nothing.
                            mediaPlayer.prepare();
                            mediaPlayer.start();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // reset() stops playback and returns the player to idle, ready for the
                        // next setDataSource.
                        mediaPlayer.reset();
                        return true;
                }
                return true;
            }
        });
        // dryMode is still "0" here, so this only fades in the first-stage info text and hides the
        // start button.
        startAnApp(dryMode);
    }

    /**
     * Handles the three mode buttons, the start button and lot_close. Each case queues fades on a
     * fresh Choreographer, and the final animate() runs them. The title and info text are set to
     * alpha 0 first, so the mode cases fade them in from invisible.
     */
    @Override
    public void onClick(View v) {
        Choreographer choreographer= new Choreographer();
        textview_titlemode.setAlpha(0f);
        textinfocard.setAlpha(0f);
        switch (v.getId()){
            case R.id.button_smoot:
                // Each mode case bolds its own label and resets the other two, so only one shows
                // as selected.
                dryMode ="a";
                btn_smoot.setTypeface(typeface,Typeface.BOLD);
                btn_medium.setTypeface(typeface,Typeface.NORMAL);
                btn_extreme.setTypeface(typeface,Typeface.NORMAL);
                textview_titlemode.setText(getString(R.string.smooth));
                textinfocard.setText(getString(R.string.smooth_info));
                layout_button_start.setVisibility(View.VISIBLE);
                choreographer.addAnimationAsync(new FadeAnimation(textview_titlemode,1f,1000));
                choreographer.addAnimationAsync(new FadeAnimation(textinfocard,1f,1000));
                choreographer.addAnimationAsync(new FadeAnimation(layout_button_start,1f,1000));
                choreographer.addAnimationAsync(new FadeAnimation(lot_loader,1f,1000));
                // Wave colors and header animation differ per mode; the three cases are otherwise
                // the same.
                waveHeader.setCloseColor(0xFF51C2F1);
                waveHeader.setStartColor(0xFF3C99EF);
                lot_header.setAnimation("anim/cloudsoft.json");
                lot_header.playAnimation();
                break;
            case R.id.button_medium:
                dryMode ="b";
                btn_medium.setTypeface(typeface,Typeface.BOLD);
                btn_smoot.setTypeface(typeface,Typeface.NORMAL);
                btn_extreme.setTypeface(typeface,Typeface.NORMAL);
                textview_titlemode.setText(getString(R.string.medium));
                textinfocard.setText(getString(R.string.medium_info));
                layout_button_start.setVisibility(View.VISIBLE);
                choreographer.addAnimationAsync(new FadeAnimation(textview_titlemode,1f,1000));
                choreographer.addAnimationAsync(new FadeAnimation(textinfocard,1f,1000));
                choreographer.addAnimationAsync(new FadeAnimation(layout_button_start,1f,1000));
                choreographer.addAnimationAsync(new FadeAnimation(lot_loader,1f,1000));
                waveHeader.setCloseColor(0xFF3C99EF);
                waveHeader.setStartColor(0xFF00274D);
                lot_header.setAnimation("anim/cloud.json");
                lot_header.playAnimation();
                break;
            case R.id.button_extreme:
                dryMode ="c";
                btn_extreme.setTypeface(typeface,Typeface.BOLD);
                btn_smoot.setTypeface(typeface,Typeface.NORMAL);
                btn_medium.setTypeface(typeface,Typeface.NORMAL);
                textview_titlemode.setText(getString(R.string.xtreme));
                textinfocard.setText(getString(R.string.extreme_info));
                layout_button_start.setVisibility(View.VISIBLE);
                choreographer.addAnimationAsync(new FadeAnimation(textview_titlemode,1f,1000));
                choreographer.addAnimationAsync(new FadeAnimation(textinfocard,1f,1000));
                choreographer.addAnimationAsync(new FadeAnimation(layout_button_start,1f,1000));
                choreographer.addAnimationAsync(new FadeAnimation(lot_loader,1f,1000));
                waveHeader.setCloseColor(0xFFFF5800);
                waveHeader.setStartColor(ResourcesCompat.getColor(getResources(), R.color.waveclose, null));
                lot_header.setAnimation("anim/cloudlight.json");
                lot_header.playAnimation();
                break;
            case R.id.layout_button_start:
                // Start hides the mode picker and header, and shows the phone image in place of
                // the speaker.
                choreographer.addAnimationAsync(new FadeAnimation(layout_buttons,0.0f,1000));
                choreographer.addAnimationAsync(new FadeAnimation(layout_button_start,0.0f,1000));
                choreographer.addAnimationAsync(new FadeAnimation(lot_header,0.0f,1000));
                choreographer.addAnimationAsync(new FadeAnimation(textview_info_position,1f,1000));
                choreographer.addAnimationAsync(new FadeAnimation(iv_celular,1f,1000));
                choreographer.addAnimationAsync(new FadeAnimation(iv_speaker,0f,1000));
                lot_loader.setAnimation("anim/loader.json");
                lot_loader.playAnimation();
                // A second tap during the countdown restarts it instead of running a second one.
                if(handlerCountDown !=null) handlerCountDown.removeCallbacksAndMessages(null);
                handlerCountDown = new Handler();
                final TextView textView = findViewById(R.id.countdown);
                // Modes "a" and "b" wait for a visible countdown; "c" opens its manual controls at
                // once.
                if(!dryMode.equals("c")) {
                    AtomicInteger time = new AtomicInteger(5);
                    Runnable r = new Runnable() {
                        public void run() {
                            textView.setVisibility(View.VISIBLE);
                            textView.setText(Integer.toString(time.get()));
                            // Starting at 5, each run shows the value and then decrements, giving
                            // 5, 4, 3, 2 and 1 at one-second steps. On the run that shows 0,
                            // getAndDecrement returns 0, so the text is hidden and the mode starts
                            // about 6 s after the tap.
                            if (time.getAndDecrement() >= 1)
                                handlerCountDown.postDelayed(this, 1000);
                            else {
                                textView.setVisibility(View.GONE);
                                startAnApp(dryMode);
                            }
                        }
                    };
                    handlerCountDown.postDelayed(r, 1000);
                }else {
                    startAnApp(dryMode);
                    }
                break;
            // Reset branch. It restores the picker and speaker image, hides the close and manual
            // controls, and stops every vibration, timer, sound and pending countdown started by
            // earlier taps. performClick also runs it from onResume, onPause and the dialog's
            // try-again button.
            case R.id.lot_close:
                textinfocard.setText(getString(R.string.firststage_info));
                choreographer.addAnimationAsync(new FadeAnimation(textinfocard,1f,800));
                choreographer.addAnimationAsync(new FadeAnimation(layout_buttons,1f,1000));
                choreographer.addAnimationAsync(new FadeAnimation(lot_close,0f,1000));
                choreographer.addAnimationAsync(new FadeAnimation(iv_celular,0f,1000));
                choreographer.addAnimationAsync(new FadeAnimation(textview_info_position,0.0f,1000));
                choreographer.addAnimationAsync(new FadeAnimation(lot_header,1f,1000));
                choreographer.addAnimationAsync(new FadeAnimation(lot_loader,1f,1000));
                choreographer.addAnimationAsync(new FadeAnimation(layout_manual,0f,1000));
                choreographer.addAnimationAsync(new FadeAnimation(iv_speaker,1f,1000));
                choreographer.animate();
                if(handlerVibr !=null) handlerVibr.removeCallbacksAndMessages(null);
                if(yourCountDownTimer !=null) yourCountDownTimer.cancel();
                // Each player is stopped only if it exists; firstMode, secondtMode and
                // countDownMode release the old one before replacing it.
                if(mMediaPlayer !=null) mMediaPlayer.stop();
                if(mpsound !=null) mpsound.stop();
                if(handlerCountDown !=null) handlerCountDown.removeCallbacksAndMessages(null);
                if(handlerFirstMode !=null) handlerFirstMode.removeCallbacksAndMessages(null);
                if(handlerSecondMode !=null) handlerSecondMode.removeCallbacksAndMessages(null);
                // Clears the last percentage written by countDownMode.
                textview_percentage.setText("");
                lot_loader.setAnimation("anim/w.json");
                lot_loader.playAnimation();
                // layout_manual is hidden only after its 1000 ms fade-out, so it does not vanish
                // before the fade ends.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
                {
                    public void run()
                    {
                        layout_manual.setVisibility(View.INVISIBLE);
                    }
                },1000);
                break;

        }
        // Runs the fades queued by whichever case matched.
        choreographer.animate();

    }

    /**
     * Starts the run for the given mode letter. In every case it hides the start button after 1 s,
     * un-bolds all three mode labels and fades in lot_close. Then "a" and "b" start their sound
     * routine together with countDownMode, "c" shows the manual controls and fades out the loader,
     * and "0" fades in the info text.
     */
    private void startAnApp(final String dryMode) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
        {
            public void run()
            {
                layout_button_start.setVisibility(View.INVISIBLE);
            }
        },1000);
        btn_extreme.setTypeface(typeface,Typeface.NORMAL);
        btn_smoot.setTypeface(typeface,Typeface.NORMAL);
        btn_medium.setTypeface(typeface,Typeface.NORMAL);

        Choreographer choreographer= new Choreographer();
        textinfocard.setText(getString(R.string.firststage_info));
            choreographer.addAnimationAsync(new FadeAnimation(lot_close,1f,1000));

            switch (dryMode) {
            case "a":
                firstMode();
                countDownMode();
                break;
            case "c":
                // The manual layout holds the hold-to-vibrate and hold-to-play buttons wired in
                // onCreate. It is made visible before the fade so the fade can be seen.
                layout_manual.setVisibility(View.VISIBLE);
                lot_close.setVisibility(View.VISIBLE);
                choreographer.addAnimationAsync(new FadeAnimation(layout_manual, 1f, 1000));
                choreographer.addAnimationAsync(new FadeAnimation(lot_close, 1f, 1000));
                choreographer.addAnimationAsync(new FadeAnimation(lot_loader, 0f, 1000));
                break;
            case "0":
                choreographer.addAnimationAsync(new FadeAnimation(textinfocard,1f,800));
                break;
            case "b":
                secondtMode();
                countDownMode();
                    break;

        }
        // Set after the fades are queued but before animate(), so the info text starts invisible;
        // only the "0" case fades it back in.
        textinfocard.setAlpha(0f);
        choreographer.animate();
        }

    /**
     * Shows a percentage over one minute, updated each second, then plays the test sound when the
     * minute ends.
     */
    private void countDownMode() {
        textview_percentage.setVisibility(View.VISIBLE);
        lot_close.setVisibility(View.VISIBLE);
        yourCountDownTimer = new CountDownTimer(oneMin, 1000) {
            public void onTick(long millisUntilFinished) {
                // Fraction of oneMin elapsed. For example, 45000 ms left gives (60000 - 45000) /
                // 60000 = 0.25, shown as "25 %". The int cast truncates, so no tick reaches 100,
                // and onFinish writes "100 %" itself.
                double progress = (float)(oneMin - millisUntilFinished)/oneMin;
                textview_percentage.setText((int)(progress*100.0)+" %");
            }
            public void onFinish() {
                textview_percentage.setText("100 %");
                // A new player is created each time the timer finishes, after the previous one is
                // released; the close reset stops whichever player this field holds.
                if(mMediaPlayer !=null) mMediaPlayer.release();
                mMediaPlayer = new MediaPlayer();
                textview_percentage.setVisibility(View.INVISIBLE);
                // This local mediaPath shadows the field and points at the test sound, not the
                // manual-mode sound.
                Uri mediaPath = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.test);
                try {
                    mMediaPlayer.setDataSource(getApplicationContext(), mediaPath);
                    mMediaPlayer.prepare();
                    mMediaPlayer.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Mode "a": plays the sound and shows the finish dialog after oneMin ms, the same length as the
     * countDownMode timer started alongside it.
     */
    private void firstMode() {
        // The previous mode sound is released before the field is replaced, so repeated starts do
        // not keep old players alive.
        if(mpsound !=null) mpsound.release();
        mpsound = MediaPlayer.create(this, R.raw.a);
        mpsound.start();
        // Posted on the main looper, so the animation and dialog change on the UI thread once
        // oneMin ms have passed.
        handlerFirstMode = new Handler(Looper.getMainLooper());
        handlerFirstMode.postDelayed(new Runnable() {
            public void run() {
                lot_loader.setAnimation("anim/confirm.json");
                lot_loader.playAnimation();
                showFinishDialog();
            }
        }, oneMin);
    }

    /**
     * Mode "b" plays the mode sound and counts from 59 down to 0 at one-second steps. Each tick
     * restarts vibr with the remaining seconds, so the pulses get shorter as time runs out. At 0
     * it shows the finish dialog.
     */
    private void secondtMode() {
        if(mpsound !=null) mpsound.release();
        mpsound = MediaPlayer.create(this, R.raw.a);
        mpsound.start();
        handlerSecondMode = new Handler();
        final TextView textView = findViewById(R.id.countdown);
        textView.setVisibility(View.VISIBLE);
        AtomicInteger time = new AtomicInteger(59);
        Runnable r = new Runnable() {
            public void run() {
                textView.setText(Integer.toString(time.get()));
                // Trace: the first run shows 59, decrements to 58 and calls vibr(58), giving 1000
                // ms pulses. The run showing 30 calls vibr(29), which leaves vTime at 700 from the
                // run before. The run showing 1 calls vibr(0) for 500 ms pulses, and the run
                // showing 0 takes the else branch.
                if (time.getAndDecrement() >= 1) {
                    handlerSecondMode.postDelayed(this, 1000);
                    vibr(time.get());
                }
                else {
                    lot_loader.setAnimation("anim/confirm.json");
                    lot_loader.playAnimation();
                    textview_percentage.setVisibility(View.INVISIBLE);
                    textView.setVisibility(View.GONE);
                    // handlerVibr is non-null by now because every earlier tick called vibr;
                    // removing its callbacks ends the vibration loop.
                    handlerVibr.removeCallbacksAndMessages(null);
                    showFinishDialog();
                }
            }
        };
        // Posted with no delay, so 59 appears as soon as the mode starts.
        handlerSecondMode.postDelayed(r, 0);
    }

    /**
     * Starts a vibration loop on a new Handler after cancelling the loop on the previous one, so
     * only one keeps repeating. The argument picks the pulse length: 50 and above give 1000 ms, 30
     * to 49 give 700 ms, and 0 to 28 give 500 ms. A value of 29 or below 0 keeps the previous
     * vTime.
     */
    private void vibr(int start) {

    if(handlerVibr !=null) {
        handlerVibr.removeCallbacksAndMessages(null);
    }

        handlerVibr= new Handler();
        if(start>=50) vTime = 1000;
        if(start<=49 && start >=30) vTime = 700;
        if(start<29 && start >=0) vTime = 500;

        handlerVibr.postDelayed(new Runnable() {
            @Override public void run() {
                // The VibrationEffect API is used from API 26 (O) up; older releases use the
                // millisecond overload.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(VibrationEffect.createOneShot(vTime, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(vTime);
                }
                // Reposting after vTime ms, the same as the pulse length, keeps the vibration
                // continuous until the handler's callbacks are removed.
                handlerVibr.postDelayed(this,vTime);
            }
        }, 0);

    }

    /**
     * Sets allowxtreme to true, then shows a non-cancelable dialog with three buttons. One plays
     * the test sound, one confirms and goes to RateActivity, and one tries again by dismissing the
     * dialog and running the lot_close reset.
     */
    public void showFinishDialog() {
        allowxtreme=true;
          final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background means only the custom layout is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_cel);
        LinearLayout layout_button_test= dialog.findViewById(R.id.layout_button_test);
        layout_button_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap makes its own player, which the completion listener releases when
                // playback ends, so taps do not share a player.
                final MediaPlayer mpsound = new MediaPlayer();
                mpsound.setOnCompletionListener(MediaPlayer::release);
                // Tag a resource id as Uri
                Uri mediaPath = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.test);
                try {
                    mpsound.setDataSource(getApplicationContext(), mediaPath);
                    mpsound.prepare();
                    mpsound.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        LinearLayout layout_button_yes = dialog.findViewById(R.id.layout_button_yes);
        layout_button_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The banner is destroyed before the activity finishes and the rating screen
                // opens.
                destroyAndDetachBanner();
                startActivity(new Intent(MainActivity.this,RateActivity.class));
                finish();
            }
        });

        LinearLayout layout_button_tryagain = dialog.findViewById(R.id.layout_button_tryagain);
        layout_button_tryagain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    dialog.dismiss();
                    // performClick runs the lot_close reset branch of onClick as if the user had
                    // tapped close.
                    lot_close.performClick();
            }
        });

        // Any exception from show() is caught and ignored, and in that case no dialog appears.
        try {
            dialog.show();
        }
        catch (Exception e) {

        }
    }

    /**
     * Called only from the dialog's confirm button, before this activity finishes.
     */
    private void destroyAndDetachBanner() {
        // Destroy banner and remove it from layout
        IronSource.destroyBanner(mIronSourceBannerLayout);
        if (mBannerParentLayout != null)
            mBannerParentLayout.removeView(mIronSourceBannerLayout);
    }

    /**
     * Creates a standard-size banner, places it at index 0 of the ban container so it fills it,
     * and starts loading. The container is made visible only when an ad loads; load failures and
     * the other callbacks are ignored.
     */
    private void createAndloadBanner() {
        mIronSourceBannerLayout = IronSource.createBanner(this, ISBannerSize.BANNER);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);

        //Add BN to the parent layout
        mBannerParentLayout.addView(mIronSourceBannerLayout, 0, layoutParams);

        if (mIronSourceBannerLayout != null) {
            mIronSourceBannerLayout.setBannerListener(new BannerListener() {
                @Override
                public void onBannerAdLoaded() {
                    mBannerParentLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onBannerAdLoadFailed(IronSourceError error) {
                }

                @Override
                public void onBannerAdClicked() {
                }

                @Override
                public void onBannerAdScreenPresented() {
                }

                @Override
                public void onBannerAdScreenDismissed() {
                }

                @Override
                public void onBannerAdLeftApplication() {
                }
            });
            IronSource.loadBanner(mIronSourceBannerLayout);
        }
    }
    /**
     * Runs the lot_close reset before forwarding resume to the ad SDK, so returning to the screen
     * shows the mode picker with nothing running.
     */
    @Override
    protected void onResume() {
        lot_close.performClick();
        IronSource.onResume(this);
        super.onResume();
    }

    /**
     * The same reset runs on leaving, which stops sounds, vibration and timers while the screen is
     * not in front.
     */
    @Override
    protected void onPause() {
        lot_close.performClick();
        IronSource.onPause(this);
        super.onPause();
    }


}
