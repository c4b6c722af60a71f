/*
 * Runs the main menu screen of a card game. At creation it sets up ads, analytics, fonts and
 * sound, decides from stored day numbers whether ads are on, binds every button to this activity
 * as click listener, shows the profile and tries a Google sign-in. All clicks pass through one
 * onClick with a shared 1200 ms debounce and lead to other screens, a share chooser, the
 * leaderboard, email, the store page, or startGame, which picks a stake from the chip balance.
 * Dialogs are built on first use and then reused. onResume refreshes balances and the profile
 * picture, and onDestroy releases ads, dialogs, the static sound objects and the static uiHandler,
 * which onCreate and onResume build again.
 */
package com.selnozo.cyranix;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import proto.AppFonts;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.Games;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.gpk17.gbrowser.ph777com2.R;
import com.utils.Preference;

import display.ImageDisplayConfig;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import images.DisplayOptions;
import images.ImageLoader;

import leaderboard.LeaderboardFailureListener;

import startup.AppInitializer;

import cyranix.animation.BaseFullscreenActivity;
import cyranix.animation.DashboardClickListener;
import cyranix.animation.DashboardSignInListener;
import cyranix.animation.HandlerCallback;
import cyranix.animation.ShareChooserListener;
import cyranix.animation.FreeChipsListener;
import cyranix.animation.AdsInitListener;
import cyranix.animation.BannerAdListener;
import cyranix.animation.InterstitialLoadCallback;
import cyranix.animation.ShareTargetAdapter;

import app.game.DayTracker;
import app.game.DualModePathView;
import app.game.DualPathView;
import app.game.GameUiHelper;
import app.game.PathView;
import app.game.SoundPlayer;

public class Dashboard extends BaseFullscreenActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Shared singleton; onCreate sets its day to the year-times-1000-plus-day-of-year value before
     * storing it as "DATE".
     */
    public final DayTracker dayCounter = DayTracker.getInstance();
    public final String tag = getClass().getSimpleName();

    /**
     * These four dialogs are null until their show method first runs. After that the same object
     * is refilled and shown again, and onDestroy closes any of the first three that are still
     * showing.
     */
    public Dialog exitGameDialog = null;
    public Dialog chipsDialog;
    public Dialog outOfChipsDialog;
    public Dialog messageDialog;

    public static final GameUiHelper gameConfig = GameUiHelper.getInstance();
    /**
     * Static, so it is shared by every Dashboard in the process. onDestroy sets it to null, and
     * onCreate and onResume create a new one when it is null.
     */
    public static Handler uiHandler = new Handler();

    /**
     * Time of the last accepted click on the elapsedRealtime clock. onClick ignores any click less
     * than 1200 ms after it, and onResume may push it 500 ms into the future.
     */
    public long lastClickTime = 0L;
    /**
     * Fades a clicked view from full to half opacity.
     */
    public final AlphaAnimation clickAnimation = new AlphaAnimation(1f, 0.5f);

    public SoundPlayer soundPlayer;

    public TextView chipStoreButton, diamondStoreButton, profileName, emailText, versionText;
    public CheckBox soundCheckBox;
    public ImageView feedbackButton, rateUsButton, shareButton,
            miniGamesButton, leaderboardButton, playNowButton, privateTableButton;
    /**
     * Static and read by the mini-games click. Nothing in this class assigns it; only
     * InterstitialLoadCallback is handed this activity.
     */
    public static InterstitialAd interstitialAd;
    public AdView bannerAd;
    public Point boardPoint1, boardPoint2, boardPoint3, boardPoint4, boardPoint5;

    public GoogleSignInAccount signInAccount;
    public ImageView profilePic, profileFrame;

    /**
     * Display options built in onCreate with memory and disk caching off, and used for every
     * profile-picture load in this class.
     */
    public DisplayOptions imageOptions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById below, or every lookup returns null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard);

        gameConfig.analytics = FirebaseAnalytics.getInstance(this);
        AppInitializer.init(this);

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new AdsInitListener());
        // The banner gets its size and unit id before loadAd, and the listener is attached after
        // the request is issued.
        bannerAd = findViewById(R.id.adView);
        bannerAd.setAdSize(AdSize.BANNER);
        bannerAd.setAdUnitId(getString(R.string.adMob_banner));
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAd.loadAd(adRequest);
        bannerAd.setAdListener(new BannerAdListener(this));

        // The interstitial loads asynchronously, and the result goes to InterstitialLoadCallback
        // with this activity.
        AdRequest adRequestInterstitial = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.adMob_interstitial),
                adRequestInterstitial, new InterstitialLoadCallback(this));

        gameConfig.analytics = FirebaseAnalytics.getInstance(this);

        // These options are built from a template with both caches switched off and a custom
        // displayer.
        DisplayOptions builder = new DisplayOptions();
        builder.cacheInMemory = false;
        builder.cacheOnDisk = false;
        builder.displayer = new ImageDisplayConfig();

        imageOptions = new DisplayOptions(builder);
        // Screen size is measured before the path views further down read gameConfig.screenHeight
        // and screenWidth.
        gameConfig.measureScreen(this);
        new AppFonts(getApplicationContext());
        gameConfig.typeface = AppFonts.typeface;

        // Getting the sound player here matters because onDestroy releases its static pool and
        // clears SoundPlayer.instance, so a later onCreate must obtain a fresh one.
        soundPlayer = SoundPlayer.getInstance(getApplicationContext());
        Calendar calendar = Calendar.getInstance();
        // "DATE" and "ADSCOUNTER" below both hold the year times 1000 plus the day of the year, so
        // they keep counting up across the new year.
        int date = calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);
        dayCounter.day = date;

        int day = calendar.get(Calendar.DAY_OF_YEAR);

        // "DATE" is rewritten on every creation, so the ads check below always compares today's
        // value.
        Preference.editor.putInt("DATE", dayCounter.day).apply();

        // First launch only: ads stay off and "ADSCOUNTER" is set to the day three days ahead.
        // For example, a first launch on day 10 of 2026 stores 2026013, and one on day 364
        // stores 2027002.
        int prefNumber = Preference.prefs.getInt("FIRST_TIME", 0);
        if (prefNumber == 0) {
            Preference.prefs.edit().putInt("FIRST_TIME", 1).apply();
            calendar.add(Calendar.DATE, 3);
            int n = calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);
            Preference.prefs.edit().putInt("ADSCOUNTER", n).apply();

            Preference.setShowAds(false);
        }

        // Ads are switched on once the stored day passes "ADSCOUNTER", e.g. from 2026014 when it
        // holds 2026013. This block never switches them off.
        if (Preference.prefs.getInt("DATE", 0) > Preference.prefs.getInt("ADSCOUNTER", 0)) {
            Preference.setShowAds(true);
        }

        shareButton = findViewById(R.id.sharebtn);
        leaderboardButton = findViewById(R.id.leaderboardbtn);
        rateUsButton = findViewById(R.id.rateusbtn);
        miniGamesButton = findViewById(R.id.minigamesbtn);
        shareButton.setOnClickListener(this);
        leaderboardButton.setOnClickListener(this);
        emailText = findViewById(R.id.signInEmail);
        rateUsButton.setOnClickListener(this);
        miniGamesButton.setOnClickListener(this);

        profileFrame = findViewById(R.id.profilefrm);
        profileName = findViewById(R.id.profilename);

        profilePic = findViewById(R.id.profilepic);
        profilePic.setVisibility(View.VISIBLE);
        chipStoreButton = findViewById(R.id.chipstorebtn);
        diamondStoreButton = findViewById(R.id.chipstorebtn1);
        soundCheckBox = findViewById(R.id.soundbtn);
        feedbackButton = findViewById(R.id.feedbackbtn);
        playNowButton = findViewById(R.id.playnowbtn);
        privateTableButton = findViewById(R.id.privatetablebtn);

        versionText = findViewById(R.id.version);

        // The box is checked and its background set before the listener is attached. Otherwise
        // this initial setChecked would run onCheckedChanged, which plays a click and flips the
        // stored "SOUND" flag.
        soundCheckBox.setChecked(Preference.isSoundOn());
        if (soundCheckBox.isChecked()) {
            soundCheckBox.setBackgroundResource(R.drawable.soundon);
        } else {
            soundCheckBox.setBackgroundResource(R.drawable.soundoff);
        }

        soundCheckBox.setOnCheckedChangeListener(this);

        profileFrame.setOnClickListener(this);
        profilePic.setOnClickListener(this);
        profileName.setOnClickListener(this);
        chipStoreButton.setOnClickListener(this);
        diamondStoreButton.setOnClickListener(this);
        feedbackButton.setOnClickListener(this);
        playNowButton.setOnClickListener(this);
        privateTableButton.setOnClickListener(this);
        // Shows the stored username and profile picture, or the avatar drawable when no picture is
        // usable.
        updateProfileImage();

        // Balances are formatted by Preference.formatAmount, and onResume sets them again after
        // returning from a store.
        chipStoreButton.setText(String.format("%s", Preference.formatAmount(Preference.getChips())));
        diamondStoreButton.setText(String.format("%s", Preference.formatAmount(Preference.getCoins())));

        Animation specialanim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.specialanim);
        Animation shakeanim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shakeanim);

        if (uiHandler == null)
            uiHandler = new Handler();

        // Replaces the static handler with one whose messages go to HandlerCallback, built with
        // this activity and 0.
        uiHandler = new Handler(new HandlerCallback(this, 0));

        try {
            // The version name is kept in gameConfig.versionName because the feedback email subject
            // reuses it.
            gameConfig.versionName = getPackageManager().getPackageInfo(getPackageName(),
                    0).versionName;
            versionText.setText(String.format("%s", gameConfig.versionName));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The sign-in request asks for the email address as well as the default scopes.
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail().build();

        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(Dashboard.this);

        // If the last signed-in account already holds every requested scope, it is used at once
        // and its email shown. Otherwise a silent sign-in starts, and its result reaches
        // DashboardSignInListener later on the main thread, after onCreate has returned.
        if (GoogleSignIn.hasPermissions(account, signInOptions.getScopeArray())) {
            Log.e(tag, "signInSilently: has permission " + Arrays.toString(signInOptions.getScopeArray()));
            Toast.makeText(this, "Sign In Success", Toast.LENGTH_SHORT).show();
            Log.e(tag, "signInSilently: Sign In Success 1111111111111 ");
            signInAccount = account;
            emailText.setText(account.getEmail());
        } else {
            GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(Dashboard.this, signInOptions);
            mGoogleSignInClient.silentSignIn().addOnCompleteListener(Dashboard.this, new DashboardSignInListener(this));
        }
        // Because the silent sign-in completes later, only the immediate branch above can set
        // signInAccount in time for this check. When it is set, the chip balance is submitted as
        // the score.
        if (signInAccount != null) {
            // Also, we're already signed in, so submit the high score.
            Games.getLeaderboardsClient(this, signInAccount).submitScore(getString(R.string.leaderboard_high_score), Preference.getChips());
        } else {
            Log.e("TUT", "no last sign in. Not getting leaderboard client.");
        }

        boardPoint1 = new Point(300, 1000);
        boardPoint2 = new Point(300, 1000);
        boardPoint3 = new Point(300, 1000);
        boardPoint4 = new Point(300, 1000);
        boardPoint5 = new Point(300, 1000);

        new DualModePathView(getApplicationContext(), boardPoint1, gameConfig.screenHeight, gameConfig.screenWidth, 1);
        new DualPathView(getApplicationContext(), boardPoint2, gameConfig.screenHeight, gameConfig.screenWidth, 0);
        new PathView(getApplicationContext(), boardPoint3, gameConfig.screenHeight, gameConfig.screenWidth);
        new DualPathView(getApplicationContext(), boardPoint4, gameConfig.screenHeight, gameConfig.screenWidth, 1);
        new DualModePathView(getApplicationContext(), boardPoint5, gameConfig.screenHeight, gameConfig.screenWidth, 0);
        // Resets "GameWonFirstTimeCount" to 0 every time this screen is created.
        Preference.prefs.edit().putLong("GameWonFirstTimeCount", 0).apply();

        try {
            String currentVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            versionText.setText(currentVersion);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Each call builds a new filter, and both buttons get the same brightening.
        playNowButton.setColorFilter(createBrightenFilter());
        privateTableButton.setColorFilter(createBrightenFilter());

        if (Preference.prefs.getBoolean("removeAdPurchased", false)
                && Preference.prefs.getBoolean("GetRestoreBtnClicked", false)) {

        } else {
            if (Preference.prefs.getBoolean("GetRestoreBtnClicked", false)) {
            }
        }
    }

    public static ColorMatrixColorFilter createBrightenFilter() {
        // The matrix keeps each colour channel and adds 20 to red, green and blue, leaving alpha
        // alone. For example, a pixel of (100, 200, 250) becomes (120, 220, 255), because
        // ColorMatrix clamps every channel to 0..255.
        ColorMatrix cm = new ColorMatrix();

        int brightnessValue = 20; // Change this value to adjust brightness

        float[] matrix = new float[]{
                1, 0, 0, 0, brightnessValue,
                0, 1, 0, 0, brightnessValue,
                0, 0, 1, 0, brightnessValue,
                0, 0, 0, 1, 0
        };

        cm.set(matrix);

        return new ColorMatrixColorFilter(cm);
    }

    public void updateProfileImage() {
        // An empty stored path selects the avatar drawable. Otherwise the file is first
        // test-decoded, and the avatar is used when that decode returns null.
        profileName.setText(Preference.getUsername());
        try {
            // Any exception here, such as from the image loader, is printed and leaves the picture
            // as it was.
            if (Preference.getProfileImagePath().equals("")) {
                ImageLoader.getInstance().displayImage("drawable://" + Preference.getAvatarResId(), profilePic, imageOptions);
            } else {
                // Only the null test on this bitmap is used; ImageLoader then loads the file again
                // by its own file URI.
                Bitmap bitmap = decodeSampledBitmap(Preference.getProfileImagePath());

                if (bitmap != null) {
                    ImageLoader.getInstance().displayImage("file://" + Preference.getProfileImagePath(), profilePic, imageOptions);
                } else {
                    ImageLoader.getInstance().displayImage("drawable://" + Preference.getAvatarResId(), profilePic, imageOptions);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startGame() {
        // Scans every row of levelThresholds. Within a row it goes from the last entry down and
        // takes the first threshold whose triple fits in the chips, then leaves only that row, so
        // a later row with a match overrides an earlier one. For example, with one row {100, 500,
        // 1000} and 2000 chips, 3000 > 2000 fails and 1500 <= 2000 gives a stake of 500.
        long chips = Preference.getChips();
        long stake = 0;

        for (int i = 0; i < gameConfig.levelThresholds.length; i++) {
            for (int j = gameConfig.levelThresholds[i].length - 1; j >= 0; j--) {
                if (gameConfig.levelThresholds[i][j] * 3 <= chips) {
                    stake = gameConfig.levelThresholds[i][j];
                    break;
                }
            }
        }
        // If no threshold's triple fits but the chips still cover the first threshold, that
        // threshold is the stake. For example, with 150 chips and a first threshold of 100, 300 >
        // 150 fails above, so 100 is used here.
        if (stake == 0 && chips >= gameConfig.levelThresholds[0][0]) {
            stake = gameConfig.levelThresholds[0][0];
        }
        // The stake is handed to Playing through the shared gameConfig, not through the intent.
        // With no stake the player is sent to the buy-chips dialog.
        if (stake > 0) {
            gameConfig.stake = stake;
            startActivity(new Intent(getApplicationContext(), Playing.class));
            overridePendingTransition(R.anim.fromrighttoleft, R.anim.none);
        } else {
            showChipsDialog();
        }
    }

    /**
     * Loads an image scaled to roughly 300000 pixels while keeping its aspect ratio. Returns null
     * when the file cannot be opened, read or decoded.
     */
    public Bitmap decodeSampledBitmap(String path) {
        Uri selectedImage = Uri.fromFile(new File(path));
        // The first pass reads only the dimensions, and the stream is then reopened because
        // decodeStream has consumed it.
        int scale = 1;
        try {
            ContentResolver cr = getContentResolver();
            InputStream in = cr.openInputStream(selectedImage);
            BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
            boundsOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, boundsOptions);
            if (in != null) {
                in.close();
            }

            // Finds the smallest whole scale at which width times height divided by scale squared
            // is at most 300000. For a 2000x1500 image, 3000000 / 9 = 333333 is still too big, and
            // 3000000 / 16 = 187500 stops the loop at 4.
            while ((double) (boundsOptions.outWidth * boundsOptions.outHeight) * (1 / Math.pow(scale, 2)) > 300000.0) {
                scale++;
            }

            in = cr.openInputStream(selectedImage);
            Bitmap resizedBitmap;
            if (scale > 1) {
                // One is taken back off, so the sampled image stays at or above the target before
                // the exact resize. BitmapFactory rounds inSampleSize down to a power of two, so 3
                // decodes the 2000x1500 image at 1000x750.
                scale--;
                BitmapFactory.Options sampleOptions = new BitmapFactory.Options();
                sampleOptions.inSampleSize = scale;
                Bitmap sampled = BitmapFactory.decodeStream(in, null, sampleOptions);
                if (sampled == null) {
                    in.close();
                    return null;
                }
                int srcHeight = sampled.getHeight();
                int srcWidth = sampled.getWidth();
                // Scale to about 300000 pixels while keeping the aspect ratio
                double targetHeight = Math.sqrt(300000.0 / ((double) srcWidth / (double) srcHeight));
                double targetWidth = (targetHeight / srcHeight) * srcWidth;
                resizedBitmap = Bitmap.createScaledBitmap(sampled, (int) targetWidth, (int) targetHeight, true);
                // The sampled bitmap is freed once the scaled copy exists; when createScaledBitmap
                // returns the same object, no copy exists.
                sampled.recycle();
                System.gc();
            } else {
                // An image of 300000 pixels or fewer never enters the loop, keeps scale 1 and is
                // decoded at full size.
                resizedBitmap = BitmapFactory.decodeStream(in);
            }

            if (in != null) {
                in.close();
            }

            return resizedBitmap;
        } catch (IOException e) {
            return null;
        }
    }

    public void showMessageDialog(String title, String message) {
        try {
            //don't show a second alert dialog if next activity is opened.
            if (messageDialog != null) {
                if ((!isFinishing() && !isDestroyed())) {
                    if (messageDialog.isShowing()) {
                        return;
                    }
                } else {
                    return;
                }

            } else {
                messageDialog = new Dialog(Dashboard.this, R.style.Theme_Transparent);
                messageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                messageDialog.setContentView(R.layout.dialog);
                messageDialog.setCancelable(false);
                Objects.requireNonNull(messageDialog.getWindow()).getAttributes().windowAnimations = R.style.PauseDialogAnimation;    //style id
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // Title, message and the OK listener are set on every call, because the dialog object is
        // reused with other text.
        TextView titleText = messageDialog.findViewById(R.id.title);
        TextView messageText = messageDialog.findViewById(R.id.message);
        Button button1 = messageDialog.findViewById(R.id.button1);
        titleText.setText(String.format("%s", title));
        messageText.setText(String.format("%s", message));
        button1.setText(R.string.ok);
        // The OK button passes code 6 to DashboardClickListener, which receives this activity.
        button1.setOnClickListener(new DashboardClickListener(this, 6));
        Preference.showDialog(messageDialog);
    }

    public void showOutOfChipsDialog() {
        try {
            // Same reuse rule as showMessageDialog: build once, then skip while showing or while
            // the activity is going away.
            if (outOfChipsDialog == null) {
                outOfChipsDialog = new Dialog(Dashboard.this, R.style.Theme_Transparent);
                outOfChipsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                outOfChipsDialog.setContentView(R.layout.dialog);
                outOfChipsDialog.setCancelable(false);
                Objects.requireNonNull(outOfChipsDialog.getWindow()).getAttributes().windowAnimations = R.style.PauseDialogAnimation; //style id
            } else {
                if ((!isFinishing() && !isDestroyed())) {
                    if (outOfChipsDialog.isShowing()) {
                        return;
                    }
                } else {
                    return;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        TextView titleText = outOfChipsDialog.findViewById(R.id.title);
        ImageView closeBtn = outOfChipsDialog.findViewById(R.id.close);
        TextView messageText = outOfChipsDialog.findViewById(R.id.message);

        Button button1 = outOfChipsDialog.findViewById(R.id.button1);
        Button button2 = outOfChipsDialog.findViewById(R.id.button2);
        // Shares the dialog layout with the other dialogs. Here the close icon and button2 are
        // shown and the free-chips button1 is hidden.
        closeBtn.setVisibility(View.VISIBLE);
        titleText.setText(R.string.out_of_chips);
        messageText.setText(R.string.noChip_msg);
        button1.setText(getResources().getString(R.string.free_chips));
        button1.setVisibility(View.GONE);
        button2.setText(getResources().getString(R.string.buy_chips));
        button2.setVisibility(View.VISIBLE);

        // The close icon uses listener code 4 and the buy button code 5; the hidden button1 still
        // gets a FreeChipsListener.
        closeBtn.setOnClickListener(new DashboardClickListener(this, 4));
        button1.setOnClickListener(new FreeChipsListener());
        button2.setOnClickListener(new DashboardClickListener(this, 5));
        Preference.showDialog(outOfChipsDialog);
    }

    /**
     * Stays 0 until onDestroy sets it. Until then the 8 s window in releaseViewImages has already
     * passed on any device that has been up more than 8 s, so calls return at once.
     */
    public long destroyTime = 0L;

    /**
     * Runs only within 8 s of onDestroy setting destroyTime. Walks children from last to first and
     * recurses into nested groups. For each leaf it clears the image, if it is an ImageView, and
     * then the background. A failure on one view is printed and the walk continues.
     */
    public void releaseViewImages(ViewGroup vg) {
        if ((SystemClock.elapsedRealtime() - destroyTime) > 8000) {
            return;
        }
        if (vg == null) {
            return;
        }
        for (int i = vg.getChildCount() - 1; i >= 0; --i) {
            View child = vg.getChildAt(i);
            if (child instanceof ViewGroup) {
                releaseViewImages((ViewGroup) child);
            } else if (child != null) {
                try {
                    if (child instanceof ImageView) {
                        try {
                            ((ImageView) child).setImageResource(0);
                            ((ImageView) child).setImageBitmap(null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    child.setBackgroundResource(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void showChipsDialog() {
        try {
            // Same build-once-and-reuse rule as the other dialogs, used by startGame when no stake
            // fits the chip balance.
            if (chipsDialog == null) {
                chipsDialog = new Dialog(Dashboard.this, R.style.Theme_Transparent);
                chipsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                chipsDialog.setContentView(R.layout.dialog);
                chipsDialog.setCancelable(false);
                Objects.requireNonNull(chipsDialog.getWindow()).getAttributes().windowAnimations = R.style.PauseDialogAnimation;    //style id
            } else {
                if ((!isFinishing() && !isDestroyed())) {
                    if (chipsDialog.isShowing()) {
                        return;
                    }
                } else {
                    return;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        TextView titleText = chipsDialog.findViewById(R.id.title);
        ImageView closeBtn = chipsDialog.findViewById(R.id.close);
        TextView messageText = chipsDialog.findViewById(R.id.message);
        Button button1 = chipsDialog.findViewById(R.id.button1);
        titleText.setText(getResources().getString(R.string.out_of_chips_title));
        messageText.setText(getResources().getString(R.string.out_of_chips_msg));
        button1.setText(getResources().getString(R.string.buy_chips));
        closeBtn.setVisibility(View.VISIBLE);

        // Buy uses listener code 2 and close uses code 3.
        button1.setOnClickListener(new DashboardClickListener(this, 2));
        closeBtn.setOnClickListener(new DashboardClickListener(this, 3));
        Preference.showDialog(chipsDialog);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 5000 carries a Google sign-in result. On success the account is kept for the
        // leaderboard and its email shown.
        if (requestCode == 5000) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(intent);
            try {
                signInAccount = task.getResult(ApiException.class);
                Log.e(tag, "onActivityResult: sign in activity result " + task.isSuccessful());
                emailText.setText(signInAccount.getEmail());
            } catch (ApiException apiException) {
                // An exception with no message falls back to the signin_other_error string. The
                // shown email is cleared and an alert with only an OK button explains the failure.
                String message = apiException.getMessage();
                if (message == null || message.isEmpty()) {
                    message = getString(R.string.signin_other_error);
                }

                emailText.setText("");

                new AlertDialog.Builder(this).setMessage(message)
                        .setNeutralButton(android.R.string.ok, null)
                        .show();
            }
        } else {
            // Request 9004 is only logged.
            if (requestCode == 9004) {
                Log.e(tag, "onActivityResult: leader board ui request ");
            }
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // A first press builds the exit dialog. Later presses do nothing while the activity is
            // finishing or destroyed or while the dialog is showing, so back never finishes the
            // activity directly here.
            if (exitGameDialog == null) {
                exitGameDialog = new Dialog(Dashboard.this, R.style.Theme_Transparent);
                exitGameDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                exitGameDialog.setContentView(R.layout.exit);
                exitGameDialog.setCancelable(false);
                Objects.requireNonNull(exitGameDialog.getWindow()).getAttributes().windowAnimations = R.style.PauseDialogAnimation;    //style id
            } else {
                if ((isFinishing() || isDestroyed() || exitGameDialog.isShowing())) {
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        TextView titleText = exitGameDialog.findViewById(R.id.title);
        TextView messageText = exitGameDialog.findViewById(R.id.message);
        Button button1 = exitGameDialog.findViewById(R.id.button1);
        Button button2 = exitGameDialog.findViewById(R.id.button2);
        // Fonts are applied on every show, using the typeface that onCreate loaded into AppFonts.
        titleText.setTypeface(AppFonts.typeface, Typeface.BOLD);
        messageText.setTypeface(AppFonts.typeface, Typeface.NORMAL);
        button1.setTypeface(AppFonts.typeface, Typeface.NORMAL);
        button2.setTypeface(AppFonts.typeface, Typeface.NORMAL);
        titleText.setText(getResources().getString(R.string.exit_game_title));
        messageText.setText(getResources().getString(R.string.exit_game_msg));
        // The two buttons pass codes 0 and 1 to DashboardClickListener.
        button1.setOnClickListener(new DashboardClickListener(this, 0));
        button2.setOnClickListener(new DashboardClickListener(this, 1));

        Preference.showDialog(exitGameDialog);


    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (buttonView == soundCheckBox) {
            soundPlayer.playClickSound();
            // The new isChecked value is not used. In normal ringer mode the stored "SOUND" flag
            // is flipped, and the background ends as soundoff when sound was on and soundon when
            // it was off.
            if (audio.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
                soundCheckBox.setBackgroundResource(R.drawable.soundon);
                if (Preference.isSoundOn()) {
                    soundCheckBox.setBackgroundResource(R.drawable.soundoff);
                    Preference.prefs.edit().putBoolean("SOUND", false).apply();
                } else {
                    Preference.prefs.edit().putBoolean("SOUND", true).apply();
                }
            } else {
                // In silent or vibrate mode sound is always stored as off, whatever the box shows,
                // and the user is told to enable sound in the device settings.
                Preference.prefs.edit().putBoolean("SOUND", false).apply();
                soundCheckBox.setBackgroundResource(R.drawable.soundoff);
                gameConfig.showMessageDialog(Dashboard.this, "Please Enable Sound From Device Setting", "Alert");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // One debounce covers every button. For example, a click 800 ms after an accepted click is
        // dropped, and one at 1300 ms goes through and restarts the window.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1200) {
            return;
        }

        lastClickTime = SystemClock.elapsedRealtime();
        soundPlayer.playClickSound();
        v.startAnimation(clickAnimation);
        if (v == profileFrame || v == profilePic || v == profileName) {
            v.startAnimation(clickAnimation);
            gameConfig.logEvent("DASHBOARD", "ONCLICK", "PROFILEIMAGE");
            soundPlayer.playClickSound();
            Intent intent = new Intent(getApplicationContext(), Profile.class);
            intent.putExtra("MyProfile", true);
            intent.putExtra("FromWhere", false);
            startActivity(intent);
            overridePendingTransition(R.anim.fromrighttoleft, R.anim.none);
        } else if (v == shareButton) {
            // Sharing goes ahead when any reported network is in the CONNECTED state.
            boolean isConnected = false;
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
                for (NetworkInfo networkInfo : info)
                    if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                        isConnected = true;
                        break;
                    }
            }

            if (isConnected) {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        "Join me on World's First Classic Call Break...https://share.example/app");
                List<ResolveInfo> resInfos = this.getPackageManager().queryIntentActivities(sendIntent, 0);
                List<ResolveInfo> targets = new ArrayList<>();
                // Keeps only the apps whose label equals, ignoring case, some entry of
                // gameConfig.shareTargets. The inner break adds each app at most once, and with no
                // match the chooser opens with an empty list.
                for (ResolveInfo appInfo : resInfos) {
                    String packageLabel = appInfo.loadLabel(this.getPackageManager()).toString();

                    for (String targetLabel : gameConfig.shareTargets) {
                        if (targetLabel.equalsIgnoreCase(packageLabel)) {
                            targets.add(appInfo);
                            break;
                        }
                    }
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Share Via...");
                ShareTargetAdapter adapter = new ShareTargetAdapter(this, targets.toArray());
                // The chooser listener gets the adapter and the prepared send intent, so the
                // picked row can be sent to that app.
                builder.setAdapter(adapter, new ShareChooserListener(this, adapter, sendIntent));

                // The chooser is not shown while the activity is finishing.
                if (!isFinishing()) {
                    builder.create().show();
                }
            } else {
                gameConfig.showMessageDialog(Dashboard.this, getString(R.string.No_internet_msg), getString(R.string.No_internet_title));
            }

            soundPlayer.playClickSound();
        } else if (v == leaderboardButton) {
            soundPlayer.playClickSound();
            // The leaderboard needs an account from onCreate or onActivityResult; without one, the
            // click only logs.
            if (signInAccount != null) {
                Games.getLeaderboardsClient(this, signInAccount)
                        .getLeaderboardIntent(getString(R.string.leaderboard_high_score))
                        .addOnSuccessListener(new DashboardSignInListener(this))
                        .addOnFailureListener(new LeaderboardFailureListener(0));
            } else {
                Log.e("TUT", "no last sign in. Not getting leaderboard client.");
            }

        } else if (v == chipStoreButton) {
            v.startAnimation(clickAnimation);
            gameConfig.logEvent("DASHBOARD", "ONCLICK", "CHIPSTORE");
            soundPlayer.playClickSound();
            startActivity(new Intent(getApplicationContext(), Stores.class));
            overridePendingTransition(R.anim.fromrighttoleft, R.anim.none);
        } else if (v == diamondStoreButton) {
            v.startAnimation(clickAnimation);
            gameConfig.logEvent("DASHBOARD", "ONCLICK", "DIAMONDSTORE");
            soundPlayer.playClickSound();
            startActivity(new Intent(getApplicationContext(), ConvertChipsToDiamond.class));
            overridePendingTransition(R.anim.fromrighttoleft, R.anim.none);
        } else if (v == feedbackButton) {
            v.startAnimation(clickAnimation);
            gameConfig.logEvent("DASHBOARD", "ONCLICK", "FEEDBACK");
            soundPlayer.playClickSound();
            Intent intent = new Intent(Intent.ACTION_SENDTO,
                    Uri.fromParts("mailto", "support@studio.example", null));
            // The subject carries the version name that onCreate stored in gameConfig.
            intent.putExtra(Intent.EXTRA_SUBJECT, "Cyranix Feedback(Android V" + gameConfig.versionName + " )");
            startActivity(Intent.createChooser(intent, "Send email..."));
        } else if (v == rateUsButton) {
            rateUsButton.startAnimation(clickAnimation);
            gameConfig.logEvent("DASHBOARD", "ONCLICK", "RATEUS");
            soundPlayer.playClickSound();
            Uri uri = null;
            try {
                // Opens the store app first. If startActivity throws, for example when no app
                // handles the market scheme, the web address is opened instead.
                uri = Uri.parse("market://details?id=YOUR_APP_ID");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (Exception e) {
                uri = Uri.parse("http://play.google.com/store/apps/details?id=YOUR_APP_ID");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        } else if (v == miniGamesButton) {
            v.startAnimation(clickAnimation);
            gameConfig.logEvent("DASHBOARD", "ONCLICK", "MINIGAMES");
            soundPlayer.playClickSound();
            // adOrigin records which button led to the ad. Mini games open directly only when no
            // interstitial is held.
            gameConfig.adOrigin = "MiniGamesBtn";
            if (interstitialAd != null) {
                interstitialAd.show(this);

            } else {
                startActivity(new Intent(getApplicationContext(), MiniGames.class));
            }
        } else if (v == playNowButton) {
            gameConfig.logEvent("DASHBOARD", "ONCLICK", "PLAYNOW");
            soundPlayer.playClickSound();
            // adOrigin is set before startGame, which may open Playing or the chips dialog.
            gameConfig.adOrigin = "Dashboard";
            playNowButton.startAnimation(clickAnimation);
            startGame();
        } else if (v == privateTableButton) {
            v.startAnimation(clickAnimation);
            gameConfig.logEvent("DASHBOARD", "ONCLICK", "PrivateTable");
            soundPlayer.playClickSound();
            startActivity(new Intent(getApplicationContext(), Private.class));
            overridePendingTransition(R.anim.fromrighttoleft, R.anim.none);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The banner is destroyed before super.onDestroy.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();

        // Each dialog is closed in its own try block, so a failure on one still lets the next one
        // close.
        try {
            if (exitGameDialog != null) {
                if (exitGameDialog.isShowing())
                    Preference.closeDialog(exitGameDialog);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (chipsDialog != null) {
                if (chipsDialog.isShowing())
                    Preference.closeDialog(chipsDialog);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            if (messageDialog != null) {
                if (messageDialog.isShowing())
                    Preference.closeDialog(messageDialog);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Releases the static click sound and music player held by SoundPlayer; the next
            // Dashboard of the process loads them again.
            SoundPlayer.soundPool.release();
            MediaPlayer musicPlayer = SoundPlayer.mediaPlayer;
            if (musicPlayer != null) {
                musicPlayer.release();
            }
            SoundPlayer.instance = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clears the shared loginStarted flag in Preference.
        Preference.loginStarted = false;
        try {
            // destroyTime is set just before the call, which opens releaseViewImages' 8 s window
            // so the walk actually runs.
            destroyTime = SystemClock.elapsedRealtime();
            ViewGroup playingFrame = findViewById(R.id.playingmainframe);
            releaseViewImages(playingFrame);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Other code sees a null static handler until the next onCreate or onResume builds one.
        uiHandler = null;

    }

    @Override
    public void onResume() {
        super.onResume();
        // After a return flagged by gameConfig.hidden, clicks stay blocked for 1700 ms: the 500 ms
        // put into the future plus the 1200 ms debounce.
        if (gameConfig.hidden) {
            gameConfig.hidden = false;
            lastClickTime = SystemClock.elapsedRealtime() + 500;
        }

        // Balances are reread because a store or game screen may have changed them while this
        // activity was paused.
        chipStoreButton.setText(String.format("%s", Preference.formatAmount(Preference.getChips())));
        diamondStoreButton.setText(String.format("%s", Preference.formatAmount(Preference.getCoins())));
        updateProfileImage();

        try {
            if (Preference.getProfileImagePath().length() > 0) {
                Drawable d = Drawable.createFromPath(Preference.getProfileImagePath());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (uiHandler == null)
            uiHandler = new Handler();

        // Repeats the picture choice made by updateProfileImage, using the same decode test and
        // avatar fallback.
        if (Preference.getProfileImagePath().equals("")) {
            ImageLoader.getInstance().displayImage("drawable://" + Preference.getAvatarResId(), profilePic, imageOptions);
        } else {
            Bitmap bitmap = decodeSampledBitmap(Preference.getProfileImagePath());

            if (bitmap != null) {
                ImageLoader.getInstance().displayImage("file://" + Preference.getProfileImagePath(), profilePic, imageOptions);
            } else {
                ImageLoader.getInstance().displayImage("drawable://" + Preference.getAvatarResId(), profilePic, imageOptions);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // Calls the trim-memory callback directly at the UI_HIDDEN level every time the
            // activity stops, printing any exception it throws.
            onTrimMemory(android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
