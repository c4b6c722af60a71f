/*
 * Runs one of several unrelated actions, chosen by an integer kind, on a target object whose
 * required type depends on that kind. Each instance keeps only the kind and target given to its
 * constructor and does all its work inside run(), on the thread that calls it. The branches cover
 * recreating an activity (with a reflective relaunch below API 28), showing an ad and handling its
 * timeout, and countdown screen updates and navigation. They also save a string queue to
 * SharedPreferences, build app-start trace metrics, and rebuild static Path fields shared by the
 * path views.
 */
package androidx.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import proto.a0_2;
import proto.x_2;

import com.selnozo.cyranix.Dashboard;
import com.selnozo.cyranix.DiamondStore;
import com.selnozo.cyranix.Login;
import com.selnozo.cyranix.Playing;
import com.selnozo.cyranix.Private;
import com.selnozo.cyranix.ScoreSolo;
import com.google.android.gms.security.ProviderInstaller;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.gpk17.gbrowser.ph777com2.R;

import app.ads.a2_2;
import app.ads.AdViewController;
import app.ads.e4_2;
import app.ads.g1_2;
import app.ads.h2;
import app.ads.j1_2;
import app.ads.k2_2;
import app.ads.o0_2;
import app.ads.r;
import app.ads.s2_2;
import app.ads.v2_2;
import app.ads.v3_2;
import app.ads.x3_2;

import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;

import cyranix.animation.BaseFullscreenActivity;
import cyranix.animation.NoOpCallbackListener;
import cyranix.animation.ScoreTableActivity;
import cyranix.animation.CountdownTick;

import m4.v_2;

/**
 * Runnable that dispatches on kind and acts on target. The type that target must have depends on
 * kind, and a mismatch fails with a ClassCastException when run.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(): values 0 to 24 each have their own case, and any other value,
     * negative ones included, goes to the default branch, which rebuilds DualModePathView.pathA.
     */
    public final int kind;
    /**
     * The object that run() casts and acts on; for example kind 3 needs an Activity and kind 11
     * needs a CountdownTick whose screen is a DiamondStore.
     */
    public final Object target;

    @Override
    public final void run() {
        // Only case 8 reads this, filling it from the ad view's current slot; it stays null in
        // every other branch.
        g2.e_2 timeoutImpression = null;
        // recreateDone starts at 1. Case 3 sets it to 0 to request a plain recreate.
        int recreateDone = 1;
        switch (kind) {
            case 0:
                ((ComponentActivity) this.target).invalidateMenu();
                return;
            case 1:
                j_2.a((j_2) this.target);
                return;
            case 2:
                ((o_2) this.target).b();
                return;
            case 3: {
                Activity activity = (Activity) this.target;
                // A finishing activity is left as it is: nothing is recreated and the case
                // returns.
                if (!activity.isFinishing()) {
                    int sdk = Build.VERSION.SDK_INT;
                    recreated: {
                        // From API level 28 the plain recreate is used directly and the reflective
                        // route below is skipped.
                        if (sdk >= 28) {
                            activity.recreate();
                        } else {
                            // On API levels 26 and 27 the reflective relaunch method is required,
                            // so a null method there rules out the reflective route; below 26 only
                            // the reflective fields checked next are needed.
                            int isOreo = sdk != 26 && sdk != 27 ? 0 : 1;
                            Method relaunchMethod = x.h_2.f;
                            unavailable: {
                                // If this guard fails, control skips the labelled blocks and
                                // reaches the line that sets recreateDone to 0, which leads to a
                                // plain recreate.
                                if ((isOreo == 0 || relaunchMethod != null) && (x.h_2.e != null || x.h_2.d != null)) {
                                    failed: {
                                        Object token;
                                        Object activityThread;
                                        Application application;
                                        x.g_2 callbacks;
                                        Throwable error;
                                        try {
                                            // Reads the activity's token and thread through
                                            // reflective fields; a null from either ends the
                                            // reflective route before any callbacks are
                                            // registered.
                                            token = x.h_2.c.get(activity);
                                            if (token == null) {
                                                break unavailable;
                                            }
                                            activityThread = x.h_2.b.get(activity);
                                            if (activityThread == null) {
                                                break unavailable;
                                            }
                                            application = activity.getApplication();
                                            // The callbacks are registered before the posts and
                                            // the relaunch below; if registering throws, the error
                                            // path still ends in a plain recreate.
                                            callbacks = new x.g_2(activity);
                                            application.registerActivityLifecycleCallbacks(callbacks);
                                        } catch (Throwable thrown) {
                                            error = thrown;
                                            break failed;
                                        }
                                        Handler mainHandler = x.h_2.g;
                                        try {
                                            // Queued on the handler held in x.h_2.g rather than
                                            // run here, so it runs in a later message on that
                                            // handler's looper.
                                            mainHandler.post(new k.j_2(callbacks, token, 2));
                                            int needsRelaunch = sdk != 26 && sdk != 27 ? 0 : 1;
                                            try {
                                                if (needsRelaunch != 0) {
                                                    // The nine arguments are positional: token first, 0
                                                    // at index 3, false at indexes 4, 7 and 8, and null
                                                    // elsewhere; their count and order must match the
                                                    // reflective method's parameters, or invoke throws.
                                                    Object[] args = new Object[9];
                                                    args[0] = token;
                                                    args[1] = null;
                                                    args[2] = null;
                                                    args[3] = 0;
                                                    Boolean falseValue = Boolean.FALSE;
                                                    args[4] = falseValue;
                                                    args[5] = null;
                                                    args[6] = null;
                                                    args[7] = falseValue;
                                                    args[8] = falseValue;
                                                    relaunchMethod.invoke(activityThread, args);
                                                } else {
                                                    // Below API 26 the reflective fields serve only to
                                                    // register the callbacks and post the runnables, and
                                                    // the rebuild itself is the normal recreate.
                                                    activity.recreate();
                                                }
                                            } finally {
                                                // Because this is in finally, the second runnable is
                                                // queued even when the relaunch or recreate throws;
                                                // that throwable is then caught below and leads to a
                                                // plain recreate.
                                                mainHandler.post(new k.j_2(application, callbacks, 3));
                                            }
                                            // Success leaves the recreated block here and skips
                                            // the assignment that would trigger a second, plain
                                            // recreate.
                                            break recreated;
                                        } catch (Throwable thrown) {
                                            error = thrown;
                                        }
                                    }
                                }
                            }
                            // Every path that reaches this point leaves recreateDone at 0, so the activity is
                            // recreated the plain way. These are a missing token or thread, or a
                            // throwable from the reflective steps.
                            recreateDone = 0;
                        }
                    }
                    if (recreateDone == 0) {
                        activity.recreate();
                    }
                }
                return;
            }
            case 4: {
                // Shows the request held by the controller: the presenter first records this
                // controller, then either reports that the network is unavailable or goes on to
                // display the ad.
                e2.k_2 controller = (e2.k_2) this.target;
                g1_2 appRequest = controller.a.j;
                if (appRequest != null) {
                    e4_2 presenter = controller.b;
                    presenter.j = controller;
                    // When the presenter's connectivity check fails, the request is handed back
                    // with INTERNET_UNAVAILABLE_AT_SHOW and nothing is shown.
                    if (!presenter.b.b()) {
                        presenter.a(appRequest, g2.a_2.INTERNET_UNAVAILABLE_AT_SHOW);
                    } else {
                        // The flag g limits the show_start event to one per request, even if this
                        // case runs again for the same request.
                        if (!appRequest.g) {
                            appRequest.g = true;
                            String typeName = presenter.a.a.c;
                            String location = appRequest.b;
                            v3_2.b(new j1_2(1, "show_start", "", typeName, location));
                        }
                        h2 response = appRequest.e;
                        // A response with v set goes through presenter.c.d, receiving h and i with
                        // null replaced by empty strings; a null response, or v false, goes to
                        // presenter.c(appRequest) instead.
                        if ((response != null && response.v ? 1 : 0) != 0) {
                            String extra = "";
                            String source;
                            if (response == null || (source = response.h) == null) {
                                source = "";
                            }
                            if (response != null) {
                                String value = response.i;
                                if (value != null) {
                                    extra = value;
                                }
                            }
                            x3_2 callback = new x3_2(presenter, appRequest);
                            presenter.c.d(source, extra, true, callback);
                        } else {
                            presenter.c(appRequest);
                        }
                    }
                } else {
                    Log.e("AdApi", "Missing app request on render");
                }
                return;
            }
            case 5: {
                r loader = (r) this.target;
                // The counter k is incremented before the call, so each run passes a value one
                // higher than the previous run; the other two arguments here are null and false.
                loader.a(null, loader.k.incrementAndGet(), false);
                return;
            }
            case 6: {
                k2_2 queue = (k2_2) this.target;
                // Only a non-null result of f() is passed to b(); a null result ends the case with
                // no further action.
                g2.e_2 next = queue.f();
                if (next != null) {
                    queue.b(next);
                }
                return;
            }
            case 7: {
                s2_2 installer = (s2_2) this.target;
                try {
                    // installer.a supplies the context, and the installer itself is the listener
                    // that receives the asynchronous result.
                    ProviderInstaller.installIfNeededAsync(installer.a, installer);
                } catch (Exception e) {
                    // a failed install request is ignored
                }
                return;
            }
            case 8: {
                AdViewController view = (AdViewController) this.target;
                // When flag i is set the timeout is ignored; otherwise the type name and location
                // are collected, a show_timeout_error event is logged and the view is failed with
                // WEB_VIEW_PAGE_LOAD_TIMEOUT.
                if (!view.i) {
                    v2_2 holder = view.N;
                    o0_2 slot;
                    g2.e_2 impression;
                    if (holder != null && (slot = holder.d) != null) {
                        impression = slot.getImpression();
                    } else {
                        impression = null;
                    }
                    a2_2 adUnit;
                    String typeName;
                    // A missing view.N, slot, impression or ad unit gives an empty type name
                    // instead of an exception.
                    if (impression != null && (adUnit = impression.a) != null) {
                        typeName = adUnit.a.c;
                    } else {
                        typeName = "";
                    }
                    v2_2 currentHolder = view.N;
                    if (currentHolder != null) {
                        o0_2 currentSlot = currentHolder.d;
                        if (currentSlot != null) {
                            timeoutImpression = currentSlot.getImpression();
                        }
                    }
                    // Location falls back to an empty string when no impression is found, so the
                    // event is still logged.
                    String location = timeoutImpression != null ? timeoutImpression.j : "";
                    a2.a_2 eventInfo = view.Q;
                    v3_2.b(new j1_2("show_timeout_error", "", typeName, location, eventInfo, 0));
                    view.f(g2.a_2.WEB_VIEW_PAGE_LOAD_TIMEOUT);
                }
                return;
            }
            case 9: {
                Context context = (BaseFullscreenActivity) this.target;
                int fullscreenFlags = BaseFullscreenActivity.FULLSCREEN_FLAGS_NONE;
                List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) context.getSystemService("activity"))
                        .getRunningAppProcesses();
                if (runningAppProcesses.size() > 0) {
                    int importance = runningAppProcesses.get(0).importance;
                }
                return;
            }
            case 10: {
                Dashboard dashboard = (Dashboard) this.target;
                dashboard.showChipsDialog();
                return;
            }
            case 11: {
                // Each tick redraws from store.secondsLeft; this case never lowers the value,
                // apart from clamping a negative one to 0.
                DiamondStore store = (DiamondStore) ((CountdownTick) this.target).screen;
                if (store.secondsLeft <= 0) {
                    store.secondsLeft = 0;
                    Timer timer = store.countdownTimer;
                    // The timer is set to null after cancel, so a later tick at zero does not
                    // cancel it again.
                    if (timer != null) {
                        timer.cancel();
                        store.countdownTimer = null;
                    }
                    store.collectButton.setClickable(true);
                    store.collectButton.setEnabled(true);
                    store.collectButton.setAlpha(1.0F);
                    // 8 is View.GONE and 0 below is View.VISIBLE: the timer text is hidden once
                    // the count reaches zero and shown while it is running.
                    store.timerText.setVisibility(8);
                } else {
                    store.collectButton.setClickable(false);
                    store.collectButton.setEnabled(false);
                    store.collectButton.setAlpha(0.5F);
                    store.timerText.setVisibility(0);
                }
                TextView timerText = store.timerText;
                // Splits the total into hours, minutes and seconds, with hours taken modulo 24:
                // 3725 gives 1:02:05, and 90000 (25 hours) shows as 1:00:00.
                long total = store.secondsLeft;
                long secondsPart = total % 60L;
                long minutesPart = total / 60L % 60L;
                timerText.setText("Timer is:" + String.format("%d:%02d:%02d", Long.valueOf(total / 3600L % 24L),
                        Long.valueOf(minutesPart), Long.valueOf(secondsPart)));
                Log.e("Constraints", ">>> REWARD_VIDEO >>> Timer is -->>: " + store.secondsLeft);
                return;
            }
            case 12: {
                Login login = (Login) this.target;
                // A run that finds resumed false only sets it; a later run that finds it true
                // opens Dashboard, finishes Login and applies the transition.
                if (login.resumed) {
                    login.startActivity(new Intent(login, Dashboard.class));
                    login.finish();
                    // overridePendingTransition is called right after startActivity and finish so
                    // that it applies to that transition.
                    login.overridePendingTransition(R.anim.none, R.anim.tolefttoright);
                } else {
                    login.resumed = true;
                }
                return;
            }
            case 13: {
                Playing playing = (Playing) ((CountdownTick) this.target).screen;
                int secondsLeft = playing.countdown;
                // At zero or below the countdown is over: the timer is cancelled and the message
                // hidden; from round 2 on the next round starts at once, while earlier rounds
                // first collect the stake.
                if (secondsLeft <= 0) {
                    Timer timer = playing.countdownTimer;
                    if (timer != null) {
                        timer.cancel();
                        playing.countdownTimer = null;
                    }
                    playing.messageText.setVisibility(8);
                    if (playing.roundNumber >= 2) {
                        playing.startRound(false);
                    } else {
                        try {
                            playing.messageText.setText(playing.getResources().getString(R.string.collecting_bet_amount));
                            playing.messageText.setVisibility(0);
                            // If stake has a fractional part, the int cast drops it, so 12.9
                            // becomes 12.
                            playing.bootValue = (int) playing.gameUi.stake;
                            playing.collectBoots();
                            playing.updatePlayStats();
                            // These flags are set only after both collectBoots and updatePlayStats
                            // return. If either throws, the exception is printed and both flags
                            // stay false.
                            playing.showAlternateExit = true;
                            playing.keepRoundCount = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // With 5 seconds left the message reads "Game starts in 5 Seconds"; this
                    // branch leaves the timer running.
                    playing.messageText.setText(String.format("Game starts in %d Seconds", Integer.valueOf(secondsLeft)));
                }
                return;
            }
            case 14: {
                Private screen = (Private) this.target;
                screen.titleTextView.setVisibility(0);
                // The title starts above its resting place by screenHeight*150/1280 and slides
                // down to 0; with screenHeight 1920 it starts at -225.
                float[] offsets = {-(screen.uiHelper.screenHeight * 150 / 1280), 0.0F};
                // Three alpha keyframes take the title from invisible to 0.65 and then to fully
                // opaque, over the same duration as the slide.
                float[] alphas = {0.0F, 0.65F, 1.0F};
                android.animation.AnimatorSet set = new android.animation.AnimatorSet();
                // the fade plays together with the slide
                set.playTogether(ObjectAnimator.ofFloat(screen.titleTextView, "translationY", offsets),
                        ObjectAnimator.ofFloat(screen.titleTextView, "alpha", alphas));
                set.addListener(new NoOpCallbackListener());
                set.start();
                return;
            }
            case 15: {
                ScoreSolo score = (ScoreSolo) this.target;
                // When isfromwifi is set, the screen is finished here, but the code below still
                // runs and reads the extras.
                if (score.isfromwifi) {
                    score.finish();
                    score.overridePendingTransition(R.anim.none, R.anim.tolefttoright);
                }
                System.out.getClass();
                // The intent must carry extras; if getExtras() returned null, this containsKey
                // call would throw NullPointerException.
                if (score.getIntent().getExtras().containsKey("time2")) {
                    System.out.getClass();
                    Objects.toString(score.getIntent().getExtras());
                    System.out.getClass();
                    Bundle extras = score.getIntent().getExtras();
                    Objects.requireNonNull(extras);
                    if (extras.containsKey("time2")) {
                        Context applicationContext = score.getApplicationContext();
                        // The next screen receives the time2 value under the key time, plus data,
                        // points and boot as strings and isfromwifi as a boolean; absent keys give
                        // 0 from getInt, null from getString and false from getBoolean.
                        Intent intent = new Intent(applicationContext, ScoreTableActivity.class);
                        intent.putExtra("data", score.getIntent().getExtras().getString("data"));
                        score.getIntent().getExtras().getString("data");
                        score.getIntent().getExtras().getString("boot");
                        score.getIntent().getExtras().getString("points");
                        intent.putExtra("time", score.getIntent().getExtras().getInt("time2"));
                        intent.putExtra("isfromwifi", score.getIntent().getExtras().getBoolean("isfromwifi"));
                        intent.putExtra("points", score.getIntent().getExtras().getString("points"));
                        intent.putExtra("boot", score.getIntent().getExtras().getString("boot"));
                        score.startActivity(intent);
                        score.overridePendingTransition(R.anim.none, R.anim.tolefttoright);
                    }
                    Objects.toString(score.getIntent().getExtras());
                    System.out.getClass();
                }
                // The score screen finishes whether or not the table screen was started.
                score.finish();
                score.overridePendingTransition(R.anim.none, R.anim.tolefttoright);
                return;
            }
            case 16: {
                w2.l_2 work = (w2.l_2) this.target;
                // Wraps the work object in an m3.a_2 with the argument 7 and passes it to f() on
                // work.d, which must be an x2.l_2 or the cast throws.
                m3.a_2 task = new m3.a_2(work, 7);
                ((x2.l_2) work.d).f(task);
                return;
            }
            case 17: {
                i4.c_2 installations = (i4.c_2) this.target;
                // Passes false for the forceRefresh parameter declared by c_2.b.
                installations.b(false);
                return;
            }
            case 18: {
                v_2 queue = (v_2) this.target;
                // The deque's monitor is held while it is read and written, so code that also
                // locks on it cannot change it during the loop.
                synchronized (queue.d) {
                    SharedPreferences.Editor editor = queue.a.edit();
                    String key = queue.b;
                    StringBuilder builder = new StringBuilder();
                    // Each item is followed by the separator queue.c, including the last one:
                    // items a and b with separator , give "a,b,", and an empty deque stores an
                    // empty string.
                    for (String item : (ArrayDeque<String>) queue.d) {
                        builder.append(item);
                        builder.append(queue.c);
                    }
                    // commit() writes synchronously on this thread and its boolean result is not
                    // checked; returning inside the block releases the lock.
                    editor.putString(key, builder.toString()).commit();
                    return;
                }
            }
            case 19: {
                m4.g0_2 request = (m4.g0_2) this.target;
                Log.w("FirebaseMessaging",
                        "Service took too long to process intent: " + request.a.getAction() + " Releasing WakeLock.");
                // Completes request.b with null after the warning, so anything waiting on it can
                // continue.
                request.b.trySetResult(null);
                return;
            }
            case 20: {
                AppStartTrace trace = (AppStartTrace) this.target;
                // Builds the _as metric and three children from four trace points h, i, j and k:
                // the parent pairs h with k, and the children pair h with i, i with j and j with
                // k, so together they span the parent from end to end.
                x_2 builder = a0_2.K();
                builder.p("_as");
                builder.n(trace.h.c);
                builder.o(trace.h.b(trace.k));
                ArrayList list = new ArrayList<>(3);
                x_2 uiBuilder = a0_2.K();
                uiBuilder.p("_astui");
                uiBuilder.n(trace.h.c);
                uiBuilder.o(trace.h.b(trace.i));
                list.add((a0_2) uiBuilder.j());
                x_2 drawBuilder = a0_2.K();
                drawBuilder.p("_astfd");
                drawBuilder.n(trace.i.c);
                drawBuilder.o(trace.i.b(trace.j));
                list.add((a0_2) drawBuilder.j());
                x_2 initBuilder = a0_2.K();
                initBuilder.p("_asti");
                initBuilder.n(trace.j.c);
                initBuilder.o(trace.j.b(trace.k));
                list.add((a0_2) initBuilder.j());
                // l() is called before each direct write to builder.d, once for the child list and
                // once for the session.
                builder.l();
                a0_2.u((a0_2) builder.d, list);
                b5.v_2 session = trace.l.a();
                builder.l();
                a0_2.w((a0_2) builder.d, session);
                a0_2 metric = (a0_2) builder.j();
                b5.h_2 appState = b5.h_2.FOREGROUND_BACKGROUND;
                z4.f_2 manager = trace.d;
                // The finished metric is handed, with FOREGROUND_BACKGROUND, to the executor
                // manager.k instead of being processed on this thread.
                manager.k.execute(new androidx.emoji2.text.n_2(manager, metric, appState, 6));
                return;
            }
            case 21: {
                app.game.DualModePathView paths = (app.game.DualModePathView) this.target;
                // Assigns a new Path to the static field, which drops the previous path and gives
                // every DualModePathView this one.
                app.game.DualModePathView.pathB = new Path();
                double startX = paths.startX;
                Double.isNaN(startX);
                Double.isNaN(startX);
                Double.isNaN(startX);
                Double.isNaN(startX);
                Double.isNaN(startX);
                // The end point is (startX/2.5, startY*140/1280), each truncated to an int: startX
                // 1000 and startY 1280 give (400, 140), and startY 1000 gives 109.
                int targetY = paths.startY * 140 / 1280;
                Point target = new Point((int) (startX / 2.5), targetY);
                Point origin = paths.origin;
                int firstX = origin.x + 0;
                int firstY = origin.y / 2;
                // Both control points sit at (origin.x, origin.y/2); with origin (500, 1200) they
                // are both (500, 600).
                Point firstControl = new Point(firstX, firstY);
                int secondX = origin.x + 0;
                int secondY = firstControl.y;
                Point secondControl = new Point(secondX, secondY);
                // moveTo comes first so the cubic starts at origin rather than at the path's
                // default start point of (0, 0).
                app.game.DualModePathView.pathB.moveTo(origin.x, origin.y);
                app.game.DualModePathView.pathB.cubicTo(firstControl.x, firstControl.y, secondControl.x, secondControl.y, target.x, target.y);
                return;
            }
            case 22: {
                app.game.DualPathView paths = (app.game.DualPathView) this.target;
                // Same construction as case 21, replacing the static DualPathView.pathA.
                app.game.DualPathView.pathA = new Path();
                double startX = paths.startX;
                Double.isNaN(startX);
                Double.isNaN(startX);
                Double.isNaN(startX);
                Double.isNaN(startX);
                Double.isNaN(startX);
                int targetY = paths.startY * 140 / 1280;
                Point target = new Point((int) (startX / 2.5), targetY);
                Point origin = paths.origin;
                int firstX = origin.x + 0;
                int firstY = origin.y / 2;
                Point firstControl = new Point(firstX, firstY);
                int secondX = origin.x + 0;
                int secondY = firstControl.y;
                Point secondControl = new Point(secondX, secondY);
                app.game.DualPathView.pathA.moveTo(origin.x, origin.y);
                app.game.DualPathView.pathA.cubicTo(firstControl.x, firstControl.y, secondControl.x, secondControl.y, target.x, target.y);
                return;
            }
            case 23: {
                app.game.PathView paths = (app.game.PathView) this.target;
                // Same construction as case 21, replacing the static PathView.path.
                app.game.PathView.path = new Path();
                double startX = paths.startX;
                Double.isNaN(startX);
                Double.isNaN(startX);
                Double.isNaN(startX);
                Double.isNaN(startX);
                Double.isNaN(startX);
                int targetY = paths.startY * 140 / 1280;
                Point target = new Point((int) (startX / 2.5), targetY);
                Point origin = paths.origin;
                int firstX = origin.x + 0;
                int firstY = origin.y / 2;
                Point firstControl = new Point(firstX, firstY);
                int secondX = origin.x + 0;
                int secondY = firstControl.y;
                Point secondControl = new Point(secondX, secondY);
                app.game.PathView.path.moveTo(origin.x, origin.y);
                app.game.PathView.path.cubicTo(firstControl.x, firstControl.y, secondControl.x, secondControl.y, target.x, target.y);
                return;
            }
            case 24: {
                app.game.DualPathView paths = (app.game.DualPathView) this.target;
                // Same construction as case 21, replacing the static DualPathView.pathB.
                app.game.DualPathView.pathB = new Path();
                double startX = paths.startX;
                Double.isNaN(startX);
                Double.isNaN(startX);
                Double.isNaN(startX);
                Double.isNaN(startX);
                Double.isNaN(startX);
                int targetY = paths.startY * 140 / 1280;
                Point target = new Point((int) (startX / 2.5), targetY);
                Point origin = paths.origin;
                int firstX = origin.x + 0;
                int firstY = origin.y / 2;
                Point firstControl = new Point(firstX, firstY);
                int secondX = origin.x + 0;
                int secondY = firstControl.y;
                Point secondControl = new Point(secondX, secondY);
                app.game.DualPathView.pathB.moveTo(origin.x, origin.y);
                app.game.DualPathView.pathB.cubicTo(firstControl.x, firstControl.y, secondControl.x, secondControl.y, target.x, target.y);
                return;
            }
            default: {
                app.game.DualModePathView paths = (app.game.DualModePathView) this.target;
                // Same construction as case 21, replacing the static DualModePathView.pathA for
                // every kind outside 0 to 24.
                app.game.DualModePathView.pathA = new Path();
                double startX = paths.startX;
                Double.isNaN(startX);
                Double.isNaN(startX);
                Double.isNaN(startX);
                Double.isNaN(startX);
                Double.isNaN(startX);
                int targetY = paths.startY * 140 / 1280;
                Point target = new Point((int) (startX / 2.5), targetY);
                Point origin = paths.origin;
                int firstX = origin.x + 0;
                int firstY = origin.y / 2;
                Point firstControl = new Point(firstX, firstY);
                int secondX = origin.x + 0;
                int secondY = firstControl.y;
                Point secondControl = new Point(secondX, secondY);
                app.game.DualModePathView.pathA.moveTo(origin.x, origin.y);
                app.game.DualModePathView.pathA.cubicTo(firstControl.x, firstControl.y, secondControl.x, secondControl.y, target.x, target.y);
                return;
            }
        }
    }

    /**
     * Stores both values without any check; the argument order is target, then kind.
     */
    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
