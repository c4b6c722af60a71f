package com.utils;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.game.GameUiHelper;
import app.game.NotificationClearCallbacks;

/**
 * The application class and the game's one store of settings: balances, profile, sound and ads
 * flags, all kept in one SharedPreferences file and reached through static members.
 */
public class Preference extends Application {
    public static Preference instance;
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor editor;
    public static GameUiHelper uiHelper;
    /** Set by the first Login of a process; cleared when the Dashboard goes, so a relaunch opens the game again. */
    public static boolean loginStarted;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        prefs = getSharedPreferences("callbreak", Context.MODE_PRIVATE);
        editor = prefs.edit();
        uiHelper = GameUiHelper.getInstance();
        registerActivityLifecycleCallbacks(new NotificationClearCallbacks(this, 0));
    }

    public static long getChips() {
        return prefs.getLong("chips", 5000L);
    }

    public static void setChips(long chips) {
        prefs.edit().putLong("chips", chips).apply();
    }

    /** Diamonds; the key is "coins". */
    public static long getCoins() {
        return prefs.getLong("coins", 0L);
    }

    public static void setCoins(long coins) {
        prefs.edit().putLong("coins", coins).apply();
    }

    public static String formatAmount(long amount) {
        return GameUiHelper.getInstance().formatCount(amount);
    }

    /** Shows at most the first 10 characters of an opponent's name. */
    public static String formatName(String name) {
        return name.length() > 10 ? name.substring(0, 10) : name;
    }

    public static String getUsername() {
        return prefs.getString("USER_NAME", "Player");
    }

    public static void setUsername(String name) {
        prefs.edit().putString("USER_NAME", name).apply();
    }

    /** Path of the player's own picture, "" when none. */
    public static String getProfileImagePath() {
        return prefs.getString("USER_PICTURE", "");
    }

    /** Drawable of the chosen avatar; AVATAR_INDEX -1 (own picture) falls back to the first one. */
    public static int getAvatarResId() {
        return GameUiHelper.avatarResIds[Math.max(0, prefs.getInt("AVATAR_INDEX", 0))];
    }

    public static boolean isSoundOn() {
        return prefs.getBoolean("SOUND", true);
    }

    public static boolean isAdsEnabled() {
        return prefs.getBoolean("isshowAd", true);
    }

    public static void setShowAds(boolean show) {
        prefs.edit().putBoolean("isshowAd", show).apply();
    }

    public static boolean isOnline() {
        ConnectivityManager manager = (ConnectivityManager) instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Shows the dialog in the immersive mode of the activity that owns it. */
    public static void showDialog(Dialog dialog) {
        Context owner = dialog.getOwnerActivity() != null ? dialog.getOwnerActivity() : dialog.getContext();
        while (!(owner instanceof Activity) && owner instanceof android.content.ContextWrapper) {
            owner = ((android.content.ContextWrapper) owner).getBaseContext();
        }
        if (owner instanceof Activity && !((Activity) owner).isFinishing()) {
            GameUiHelper.showWithoutNavBar(dialog, owner);
        }
    }

    public static void closeDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
