/*
 * Splash entry screen. It forces immersive fullscreen and makes sure only one launch per process
 * proceeds. It then records the device language and launch time in Preference and posts
 * DispatchRunnable kind 12 after 500 ms. The resumed flag, set in onResume and cleared in onPause,
 * decides whether a resume jumps straight to Dashboard. Back ends the whole process.
 */
package com.selnozo.cyranix;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.os.SystemClock;
import android.view.View;

import com.gpk17.gbrowser.ph777com2.R;
import com.utils.Preference;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import androidx.activity.DispatchRunnable;

import cyranix.animation.SystemUiVisibilityListener;

import app.game.GameUiHelper;

public class Login extends Activity {
    public static final int DEFAULT_FLAG = 0;
    public final GameUiHelper uiHelper = GameUiHelper.getInstance();
    /**
     * True from onResume until the next onPause. onResume moves on to Dashboard only when it finds
     * this already true.
     */
    public boolean resumed = false;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // After normal back handling, the process is killed and the VM exits, so no other screen
        // of the app survives.
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The immersive-sticky flag set keeps both system bars hidden. onWindowFocusChanged
        // applies the same set again whenever focus changes.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        View decorView = getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(decorView, 1));
        setContentView(R.layout.splash);
        try {
            for (Signature signature : getPackageManager().getPackageInfo(getPackageName(), 64).signatures) {
                MessageDigest.getInstance("SHA").update(signature.toByteArray());
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The static flag lives as long as the process does, so a second launch within one process
        // just closes with the transition. The setup below never runs twice.
        if (Preference.loginStarted) {
            finish();
            overridePendingTransition(R.anim.none, R.anim.tolefttoright);
            return;
        }
        Preference.loginStarted = true;
        SystemClock.elapsedRealtime();
        String language = Locale.getDefault().getLanguage();
        // For example, a default locale of English stores "en" under USER_LANGUAGE.
        Preference.prefs.edit().putString("USER_LANGUAGE", language).apply();
        long currentTimeMillis = System.currentTimeMillis();
        // Stored as epoch milliseconds under "ldate".
        Preference.prefs.edit().putLong("ldate", currentTimeMillis).apply();
        this.uiHelper.measureScreen(this);
        if (!(getIntent().getExtras() == null || !getIntent().getExtras().containsKey("logoAnim") || getIntent().getExtras().getBoolean("logoAnim"))) {
        }
        this.uiHelper.measureScreen(this);
        // new Handler() binds to the main looper because onCreate runs there, so kind 12 runs on
        // the UI thread half a second later.
        new Handler().postDelayed(new DispatchRunnable(this, 12), 500);
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.resumed = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.resumed) {
            startActivity(new Intent(this, Dashboard.class));
            finish();
            overridePendingTransition(R.anim.none, R.anim.tolefttoright);
            return;
        }
        this.resumed = true;
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }
}
