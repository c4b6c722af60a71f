/*
 * Drives the app from the command line through Robolectric: main hands its arguments to a JUnit
 * run of start, which opens the launcher activity and applies each step in turn. After every step,
 * follow runs the main looper, keeps the back stack with each activity's controller and request
 * code, and prints the screen. While time passes, idle and printChanges report text that changes.
 * The static fields stack, controllers, requestCodes, typed, lastAsked, toasts and shown carry
 * state from one step to the next, so a step can depend on what earlier steps did.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;

/**
 * The program's start (not a test): boots Robolectric, launches the manifest's MAIN/LAUNCHER
 * activity, runs the main looper through the app's posted delays, and prints the activity on
 * screen with its view tree. Each argument (or each comma-separated word of the first one) is
 * the id name of a view to tap in turn (in the dialog on screen first), or "id=text" to type text
 * into that view, "done" for the keyboard's done action on it, "back", "allow"/"deny" to answer
 * the last permission asked for, "swipe:id" to stroke a finger over a view, or "launch" to start
 * the game again in the same process; every activity the app starts is followed.
 * Run: mvn -q test-compile exec:exec -Dtaps=playnowbtn,...
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        StringBuilder all = new StringBuilder();
        // Each argument is appended after a comma, so "a b" and "a,b" both become ",a,b". Any
        // literal "${taps}" is removed below, so an argument that is only that placeholder adds no
        // step.
        for (String arg : args) {
            all.append(',').append(arg);
        }
        // A system property, as the test runs in Robolectric's own copy of this class
        System.setProperty("start.taps", all.toString().replace("${taps}", ""));
        Result result = new JUnitCore().run(Start.class);
        // Each failure's stack trace is printed first, and the exit status is 0 only when the run
        // had no failures.
        result.getFailures().forEach(f -> System.out.println("FAILED: " + f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // The launch intent comes from the package manager of Robolectric's application, which
        // reads the manifest. Null means no activity there declares MAIN/LAUNCHER.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null) {
            throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
        }
        String name = launch.getComponent().getClassName();
        Class<? extends Activity> cls;
        try {
            // The class must load from this classpath and be an Activity; otherwise asSubclass
            // throws ClassCastException.
            cls = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("launcher activity " + name + " is not in the build yet");
        }
        System.out.println("Started launcher activity " + name);
        // follow puts this first activity on the empty stack and returns whatever is on screen
        // once the looper settles.
        Activity current = follow(open(cls, launch));
        // Steps split on commas or whitespace. For example, ",playnowbtn,back" gives an empty
        // token, then "playnowbtn" and "back", and the empty token is skipped.
        for (String tap : System.getProperty("start.taps", "").split("[,\\s]+")) {
            if (tap.isEmpty()) {
                continue;
            }
            if (tap.equals("launch")) {
                System.out.println("Launch again");
                // Emptying the stack makes follow push the fresh instance as the only entry.
                stack.clear();
                current = follow(open(cls, launch));
                continue;
            }
            if (tap.equals("back") || tap.equals("allow") || tap.equals("deny") || tap.equals("done")) {
                System.out.println("Tap " + tap);
                if (tap.equals("back")) {
                    current.onBackPressed();
                } else if (tap.equals("done")) {
                    // "done" needs an earlier "id=text" step, because typed stays null until one
                    // runs. The action goes to that field even if another screen is now shown.
                    typed.onEditorAction(EditorInfo.IME_ACTION_DONE);
                } else {
                    answerPermission(current, tap.equals("allow"));
                }
                // These steps name no view, so follow runs right after them.
                current = follow(current);
                continue;
            }
            // The order of parsing matters: the "swipe:" prefix is cut first, then everything
            // after the first '='. So "swipe:card" gives tap "card", and "name=Ann=B" gives tap
            // "name" with text "Ann=B".
            boolean swipe = tap.startsWith("swipe:");
            tap = swipe ? tap.substring(6) : tap;
            String text = tap.contains("=") ? tap.substring(tap.indexOf('=') + 1) : null;
            tap = text == null ? tap : tap.substring(0, tap.indexOf('='));
            // The id name is looked up in the app's resources first, then among the platform's
            // android ids. A result of 0 means neither has it.
            int id = current.getResources().getIdentifier(tap, "id", current.getPackageName());
            id = id != 0 ? id : current.getResources().getIdentifier(tap, "id", "android");
            // A showing dialog is searched first, so an id present in both a dialog and the
            // activity below it hits the dialog. The activity's decor view is the fallback.
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            View view = id == 0 || dialog == null || !dialog.isShowing() ? null : dialog.findViewById(id);
            view = view != null || id == 0 ? view : current.getWindow().getDecorView().findViewById(id);
            if (view == null) {
                System.out.println("No view '" + tap + "' on " + current.getClass().getSimpleName());
                continue;
            }
            // Typing casts the view to TextView and skips both the hidden/disabled check and
            // follow. Text changes caused by typing only show up at the next step that idles.
            if (text != null) {
                System.out.println("Type " + text + " into " + tap);
                typed = (TextView) view;
                typed.setText(text);
                continue;
            }
            // isShown is false when the view or any ancestor is not VISIBLE, or when the view is
            // detached. Such views, and disabled ones, are left untouched.
            if (!view.isShown() || !view.isEnabled()) {
                System.out.println("Skip " + tap + " (hidden or disabled)");
                continue;
            }
            if (swipe) {
                System.out.println("Swipe over " + tap);
                stroke(view);
            } else {
                System.out.println("Tap " + tap);
                // performClick runs the click listener directly, with no touch events or pressed
                // state.
                view.performClick();
            }
            current = follow(current);
        }
    }

    /** Strokes a finger over the whole view, row by row, as a user rubs a scratch card. */
    private static void stroke(View view) {
        // All events share one timestamp. The first point is ACTION_DOWN, the other 99 are
        // ACTION_MOVE, and a final ACTION_UP at (0,0) ends the gesture.
        long time = android.os.SystemClock.uptimeMillis();
        int action = android.view.MotionEvent.ACTION_DOWN;
        for (int row = 0; row < 10; row++) {
            for (int col = 0; col < 10; col++) {
                // Points are the cell centres of a 10x10 grid. For a view 200 pixels wide, col 0
                // gives x = 10 and col 9 gives x = 190. A view of size 0 gets every event at
                // (0,0).
                float x = (col + 0.5f) * view.getWidth() / 10;
                float y = (row + 0.5f) * view.getHeight() / 10;
                view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, action, x, y, 0));
                action = android.view.MotionEvent.ACTION_MOVE;
            }
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** The field typed into last, which "done" sends the keyboard's done action to. */
    private static TextView typed;

    /** "allow" or "deny" answers the permission that the screen asked for last. */
    private static void answerPermission(Activity activity, boolean allow) {
        // Only the most recent request is answered. With none, the method prints a note and
        // returns without touching the activity.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            System.out.println("No permission asked on " + activity.getClass().getSimpleName());
            return;
        }
        if (allow) {
            // Granting at the application lets later permission checks see the grant; a denial
            // leaves earlier grants in place.
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        }
        // There is one result per requested permission, all the same value. For example, two
        // permissions allowed give {GRANTED, GRANTED}.
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // Handed back the way the system's permission screen answers, so the activity may ask again.
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        // dispatchActivityResult is not public, so it is called by reflection. The who string
        // marks the answer as a permission result for the request's own code.
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchActivityResult",
                ClassParameter.from(String.class, "@android:requestPermissions:"), ClassParameter.from(int.class, request.requestCode),
                ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, answer),
                ClassParameter.from(String.class, "start"));
    }

    /** The activities on the back stack: the one on screen last. */
    private static final java.util.ArrayDeque<Activity> stack = new java.util.ArrayDeque<>();

    /**
     * Runs the looper through posted delays, follows started activities (handing a finished one's
     * result back to the one that asked for it), goes back when the one on screen finishes, and
     * prints what is on screen. Activities go through pause, stop, restart and destroy as on a
     * device.
     */
    private static Activity follow(Activity activity) {
        // Only the first call seeds the stack; later calls work from the stack's top and ignore
        // their argument.
        if (stack.isEmpty()) {
            stack.push(activity);
        }
        // Runs at most 20 rounds and stops after two rounds in which nothing started or finished.
        // Each round first advances the looper five seconds through idle.
        for (int round = 0, quiet = 0; round < 20 && quiet < 2; round++) {
            idle();
            Activity current = stack.peek();
            ShadowActivity.IntentForResult next = shadowOf(current).getNextStartedActivityForResult();
            // Reading the plain queue too drops the same start from it, so it is not seen again.
            // next.requestCode is negative when the start asked for no result.
            shadowOf(current).getNextStartedActivity();
            // An intent with no component can't be opened here, so it is only printed with its
            // wrapped intent or data. Permission requests are left out, since they are announced
            // after the loop.
            if (next != null && next.intent.getComponent() == null
                    && !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.intent.getAction())) {
                Object inner = next.intent.getParcelableExtra(Intent.EXTRA_INTENT);
                System.out.println("Started " + next.intent.getAction() + " " + (inner == null ? next.intent.getData() : inner) + " (nothing here answers it)");
            }
            if (next != null && next.intent.getComponent() != null) {
                String name = next.intent.getComponent().getClassName();
                try {
                    Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
                    System.out.println("Started " + name);
                    // The opener is paused and stopped before the new activity is set up. A
                    // finishing opener is also destroyed and popped, so going back skips it.
                    controllers.get(current).pause().stop();
                    if (current.isFinishing()) {
                        controllers.remove(current).destroy();
                        stack.pop();
                    }
                    stack.push(open(cls, next.intent));
                    // Only a start that asked for a result keeps a request code, and that code
                    // later decides whether the result is delivered.
                    if (next.requestCode >= 0) {
                        requestCodes.put(stack.peek(), next.requestCode);
                    }
                } catch (ClassNotFoundException e) {
                    System.out.println("Started " + name + " (not in the build)");
                }
                // A start counts as activity, so this round does not add to the quiet count.
                continue;
            }
            // Removing the controller ensures a finishing activity is destroyed only once across
            // rounds.
            if (current.isFinishing() && controllers.containsKey(current)) {
                controllers.remove(current).pause().stop().destroy();
            }
            // The root activity is never popped. Finishing it leaves it on screen, printed as
            // finishing.
            if (current.isFinishing() && stack.size() > 1) {
                stack.pop();
                System.out.println("Finished " + current.getClass().getName());
                Integer requestCode = requestCodes.remove(current);
                if (requestCode != null) {
                    ShadowActivity done = shadowOf(current);
                    // The result goes back only when this activity was started for a result, and
                    // it goes to the activity now on top.
                    shadowOf(stack.peek()).receiveResult(current.getIntent(), done.getResultCode(), done.getResultIntent());
                }
                // The activity below returns through restart and resume, matching the pause and
                // stop it got when it was covered.
                controllers.get(stack.peek()).restart().resume();
                continue;
            }
            quiet++;
        }
        print(stack.peek());
        // Each permission request is announced once; the same request object seen at a later step
        // is not printed again.
        ShadowActivity.PermissionsRequest asked = shadowOf(stack.peek()).getLastRequestedPermission();
        if (asked != null && asked != lastAsked) {
            lastAsked = asked;
            System.out.println("Asks for permission " + String.join(",", asked.requestedPermissions));
        }
        return stack.peek();
    }

    /**
     * The request last announced, compared by identity.
     */
    private static ShadowActivity.PermissionsRequest lastAsked;

    /**
     * The request code each for-result activity was started with, keyed by instance.
     */
    private static final java.util.Map<Activity, Integer> requestCodes = new java.util.HashMap<>();
    /**
     * Holds the controller that drives each opened activity's lifecycle; follow removes an entry
     * when it destroys that activity.
     */
    private static final java.util.Map<Activity, org.robolectric.android.controller.ActivityController<? extends Activity>> controllers = new java.util.HashMap<>();

    private static Activity open(Class<? extends Activity> cls, Intent intent) {
        // setup takes the activity through create, start and resume and makes it visible before
        // returning.
        org.robolectric.android.controller.ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    private static void idle() {
        // Each call moves the looper clock 10 × 500 ms = 5 s, running the work due in that span.
        // After each half second it prints any text that changed.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 10; i++) {
            looper.idleFor(Duration.ofMillis(500));
            printChanges(stack.isEmpty() ? null : stack.peek().getWindow().getDecorView());
            // A java.util.Timer with a task due (thread "Timer-N" in a timed wait) ticks in real
            // time: let it keep pace.
            if (Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().startsWith("Timer-")
                    && t.getState() == Thread.State.TIMED_WAITING)) {
                try {
                    // The real sleep adds up to 500 ms per step, so a waiting timer can add up to
                    // 5 s of wall time per call.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag instead of dropping it.
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    private static void print(Activity activity) {
        System.out.println("On screen: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        printView(activity.getWindow().getDecorView(), "  ");
        // Only the latest dialog is considered. Its context is unwrapped through ContextWrapper
        // layers to find the owning activity, and the dialog is printed only if it belongs to this
        // activity and still shows.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.content.Context owner = dialog == null ? null : dialog.getContext();
        while (owner instanceof android.content.ContextWrapper && !(owner instanceof Activity)) {
            owner = ((android.content.ContextWrapper) owner).getBaseContext();
        }
        if (owner == activity && dialog.isShowing()) {
            System.out.println("Dialog on top:");
            printView(dialog.getWindow().getDecorView(), "  ");
        }
        // A running count detects new toasts. When several appeared since the last print, only the
        // latest text is shown.
        if (org.robolectric.shadows.ShadowToast.shownToastCount() > toasts) {
            toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
            System.out.println("Toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * The number of toasts already reported.
     */
    private static int toasts;

    /** Texts shown on screen at the last step, to print what changes while the looper runs. */
    private static final java.util.Map<TextView, String> shown = new java.util.WeakHashMap<>();

    private static void printChanges(View view) {
        // A text view is first only recorded. It is printed once its text differs from the
        // recorded one and is not empty, e.g. text going from "3" to "2" prints a "~" line with
        // "2".
        if (view instanceof TextView && view.isShown()) {
            String text = ((TextView) view).getText().toString();
            if (shown.containsKey(view) && !text.equals(shown.get(view)) && !text.isEmpty()) {
                StringBuilder line = new StringBuilder("  ~ ").append(view.getClass().getSimpleName());
                try {
                    // If the id has no resource entry, getResourceEntryName throws and the raw
                    // number is printed instead.
                    line.append(view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId()));
                } catch (RuntimeException e) {
                    line.append(" #").append(view.getId());
                }
                System.out.println(line.append(" \"").append(text).append('"'));
            }
            shown.put((TextView) view, text);
        }
        // Children of hidden groups are still walked; the isShown check above keeps them from
        // being printed.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            printChanges(((ViewGroup) view).getChildAt(i));
        }
    }

    private static void printView(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                line.append(" #").append(view.getId());
            }
        }
        // Visibility is printed only when it is not VISIBLE.
        line.append(view.getVisibility() == View.VISIBLE ? "" : view.getVisibility() == View.GONE ? " [gone]" : " [invisible]");
        if (view instanceof android.widget.CompoundButton) {
            line.append(((android.widget.CompoundButton) view).isChecked() ? " [checked]" : " [unchecked]");
        }
        // Empty text is left out so that blank fields stay short.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printView(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
