/*
 * Holds app-wide UI state and helpers behind a lazily created singleton: a 9:16 scaler fed by
 * measureScreen, a message dialog with a single Ok button, a short-number formatter, a reused
 * press animation and an analytics event logger. measureScreen must run before the scale methods
 * give device values; until then they scale against the 720x1280 defaults and return their input
 * unchanged. The dialog field is shared state: showMessageDialog replaces it, and
 * ClickDismissListener dismisses whichever dialog it holds at click time.
 */
package app.game;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.TextView;

import com.selnozo.cyranix.Dashboard;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.gpk17.gbrowser.ph777com2.R;
import com.utils.Preference;

import java.text.DecimalFormat;
import java.util.ArrayList;

public final class GameUiHelper {
   /**
    * Set by the first getInstance call and returned on every later one.
    */
   public static GameUiHelper instance;
   public static int counter;
   public String[] entries;
   public FirebaseAnalytics analytics;
   public AnimationSet animationSet;
   public Dialog dialog;
   public boolean hidden = false;
   /** Set while the player's profile screen is in front. */
   public boolean profileOpened;
   public long lastTime;
   public boolean locked = false;
   public long stake = 100L;
   public String versionName;
   public String adOrigin = "";
   /**
    * Paired by index with levelThresholds, so entry i of each describes the same level and both
    * arrays must keep the same length and order.
    */
   public final String[] levelNames = new String[]{"Basic", "Normal", "Medium", "Expert", "Master", "Star", "Pro", "Whales", "Superstar"};
   /**
    * Each row holds a single value, rising from row to row in the same order as levelNames.
    */
   public final long[][] levelThresholds = new long[][]{{500L}, {1000L}, {2500L}, {5000L}, {10000L}, {25000L}, {50000L}, {100000L}, {500000L}};
   public final String[] shareTargets = new String[]{"Messaging", "Gmail", "WhatsApp", "Hangouts", "Messenger", "Snapchat", "Instagram", "hike messenger", "Facebook"};
   /**
    * Defaults of 720x1280, which are also the divisors in the scale methods.
    */
   public int screenWidth = 720;
   public int screenHeight = 1280;
   public static final String[] userNames = new String[]{"Olivia", "Gloria", "Marie", "Teresa", "Sara", "Janice", "Shirley", "Laura", "Rebecca", "Sharon", "Cynthia", "Kathleen", "Angela", "Brenda", "Pamela", "Debra", "Janet", "Rachel", "Carolyn", "Emma", "Timothy", "James", "John", "Robert", "Michael", "William", "David", "Richard", "Joseph", "Thomas", "Edward", "Ronald", "Daniel", "Matthew", "Anthony", "Donald", "Mark", "Paul", "Steven", "Andrew"};
   public static final int[] avatarResIds = new int[]{R.drawable.user1, R.drawable.user2, R.drawable.user3, R.drawable.user4, R.drawable.user5, R.drawable.user6, R.drawable.user7, R.drawable.user8, R.drawable.user10, R.drawable.user11, R.drawable.user12, R.drawable.user13, R.drawable.user14, R.drawable.user15, R.drawable.user16, R.drawable.user17, R.drawable.user18, R.drawable.user19, R.drawable.user20, R.drawable.user21, R.drawable.user22, R.drawable.user23, R.drawable.user24, R.drawable.user25, R.drawable.user26, R.drawable.user27, R.drawable.user28, R.drawable.user30, R.drawable.user31, R.drawable.user32, R.drawable.user33, R.drawable.user34, R.drawable.user35, R.drawable.user36, R.drawable.user37, R.drawable.user38, R.drawable.user39, R.drawable.user40, R.drawable.user29};
   public int longSide;
   public final DecimalFormat numberFormat;
   public int shortSide;
   public SoundPlayer soundPlayer;
   public Typeface typeface;

   public GameUiHelper() {
      new ArrayList();
      // Groups digits in threes with the locale's grouping separator, for example 1234567 becomes
      // 1,234,567 in an English locale; formatCount uses it for counts below one million.
      this.numberFormat = new DecimalFormat("###,###,###,###,###,###,###,###,###,###,###,###,###");
      new DecimalFormat("##,##,##,##,##,##,##,##,##,##,##,##,###");
      this.longSide = 1280;
      this.shortSide = 720;
   }

   public static GameUiHelper getInstance() {
      if (instance == null) {
         instance = new GameUiHelper();
      }

      return instance;
   }

   // Shows the dialog while not focusable so it takes over the activity's system UI visibility
   public static void showWithoutNavBar(Dialog dialog, Context context) {
      // FLAG_NOT_FOCUSABLE is set before show() and cleared after the UI flags are
      // copied, so the dialog can take input again.
      dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
      dialog.show();
      dialog.getWindow().getDecorView().setSystemUiVisibility(((Activity)context).getWindow().getDecorView().getSystemUiVisibility());
      dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
   }

   /**
    * Builds a fresh dialog from the dialog layout, fills in the title and message, hides the
    * second button and wires Ok to ClickDismissListener; the new dialog replaces whatever
    * this.dialog held before.
    */
   public final void showMessageDialog(Dashboard dashboard, String text, String title) {
      this.dialog = new Dialog(dashboard, R.style.Theme_Transparent);
      // The feature must be requested before setContentView.
      this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      this.dialog.setContentView(R.layout.dialog);
      // Back presses and outside taps do not close it, so the Ok button is the only way out.
      this.dialog.setCancelable(false);
      this.dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
      // Makes sure SoundPlayer exists with a context, so the click sound can play when Ok is
      // pressed.
      this.soundPlayer = SoundPlayer.getInstance(dashboard);
      TextView titleView = (TextView)this.dialog.findViewById(R.id.title);
      TextView messageView = (TextView)this.dialog.findViewById(R.id.message);
      Button okButton = (Button)this.dialog.findViewById(R.id.button1);
      Button secondButton = (Button)this.dialog.findViewById(R.id.button2);
      // Concatenating with an empty string turns a null title or text into the word null rather
      // than failing.
      titleView.setText("" + title);
      messageView.setText("" + text);
      okButton.setText("Ok");
      // GONE rather than INVISIBLE, so the second button takes no space.
      secondButton.setVisibility(8);
      okButton.setOnClickListener(new ClickDismissListener(this));
      // A dialog is not shown over an activity that is already finishing.
      if (!dashboard.isFinishing()) {
         showWithoutNavBar(this.dialog, dashboard);
      }

   }

   /**
    * Sends the three strings under group_id, location and content_type; any exception along the
    * way is printed and dropped.
    */
   public final void logEvent(String groupId, String location, String contentType) {
      Bundle bundle = new Bundle();
      bundle.putString("group_id", groupId);
      bundle.putString("location", location);
      bundle.putString("content_type", contentType);

      try {
         if (this.analytics != null) {
            this.analytics.a(bundle);
         } else {
            // Fetches the analytics object for the Preference instance and stores it on the helper
            // that Preference.uiHelper refers to.
            Preference.uiHelper.analytics = FirebaseAnalytics.getInstance(Preference.instance);
            this.analytics.a(bundle);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Reads the full display size including system bars and orders it so screenHeight is the longer
    * side, then shrinks one side to the largest 9:16 box that fits; longSide and shortSide keep
    * the real, unshrunk sizes.
    */
   public final void measureScreen(Context context) {
      Point size = new Point();
      Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
      display.getRealSize(size);
      this.screenHeight = size.x;
      this.screenWidth = size.y;
      this.longSide = this.screenHeight;
      this.shortSide = this.screenWidth;
      if (this.screenWidth > this.screenHeight) {
         this.screenWidth = this.longSide;
         this.screenHeight = this.shortSide;
         this.shortSide = this.screenWidth;
         this.longSide = this.screenHeight;
      }

      // Example: 1080x2400 gives 2400*0.5625 = 1350 > 1080, so the height becomes 1920; 1200x1920
      // gives 1080, which is not above 1200, so the width becomes 1080; 720x1280 takes the else
      // branch and stays 720.
      if ((int)((double)this.screenHeight * 0.5625D) > this.screenWidth) {
         this.screenHeight = (int)((double)this.screenWidth * 1.7777777777777777D);
      } else {
         this.screenWidth = (int)((double)this.screenHeight * 0.5625D);
      }

   }

   /**
    * Counts of one million and above become a value with at most two decimals and an M, B or T
    * suffix, with trailing zeros dropped; smaller counts are grouped in threes.
    */
   public final String formatCount(long count) {
      try {
         double value;
         String suffix;
         if (count >= 1000000000000L) {
            value = (double)count / 1.0E12D;
            suffix = "T";
         } else if (count >= 1000000000L) {
            value = (double)count / 1.0E9D;
            suffix = "B";
         } else if (count >= 1000000L) {
            value = (double)count / 1000000.0D;
            suffix = "M";
         } else {
            return this.numberFormat.format(count);
         }

         String result;
         // Decimals are cut from the double's text rather than rounded: 1,234,567 gives 1.234567
         // and shows 1.23 M, and so does 1,239,999.
         String[] parts = String.valueOf(value).split("\\.");
         if (parts.length <= 1) {
            result = Double.valueOf(new DecimalFormat("###.##").format(value)).doubleValue() + " " + suffix;
         } else {
            try {
               int digits = 2;
               // A single decimal digit: 1,500,000 gives 1.5 M, while 2,000,000 gives 2.0, whose
               // lone zero returns 2 M.
               if (parts[1].length() < 2) {
                  digits = parts[1].length();
                  if (parts[1].substring(0, 1).equals("0")) {
                     return parts[0] + " " + suffix;
                  }
               } else {
                  // Two leading zeros drop the decimals, so 1,003,000 shows 1 M.
                  if (parts[1].substring(0, 2).equals("00")) {
                     return parts[0] + " " + suffix;
                  }

                  // A non-zero first digit followed by a zero keeps one place, so 1,205,000 shows
                  // 1.2 M; 1,050,000 skips this case and shows 1.05 M.
                  if (!parts[1].substring(0, 1).equals("0")
                          && parts[1].substring(1, 2).equals("0")) {
                     return parts[0] + "." + parts[1].substring(0, 1) + " " + suffix;
                  }
               }

               result = parts[0] + "." + parts[1].substring(0, digits) + " " + suffix;
            } catch (Exception e) {
               e.printStackTrace();
               result = Double.valueOf(new DecimalFormat("###.##").format(value)).doubleValue() + " " + suffix;
            }
         }

         return result;
      } catch (Exception e) {
         e.printStackTrace();
         // Any failure falls back to the plain digits of count.
         return String.valueOf(count);
      }
   }

   public final void setIsProfileOpened(boolean opened) {
      this.profileOpened = opened;
   }

   public final void playClickAnimation(View view) {
      // Built once and reused for every view: opacity falls from 1 to 0.2 while size shrinks to 80
      // percent around the view's center.
      if (this.animationSet == null) {
         this.animationSet = new AnimationSet(false);
         this.animationSet.addAnimation(new AlphaAnimation(1.0F, 0.2F));
         this.animationSet.addAnimation(new ScaleAnimation(1.0F, 0.8F, 1.0F, 0.8F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F));
      }

      view.startAnimation(this.animationSet);
   }

   /**
    * Integer math that truncates: with screenWidth 1080, 100 becomes 150 and 7 becomes 10.
    */
   public final int scaleWidthPx(int value) {
      return value * this.screenWidth / 720;
   }

   /**
    * Same truncating scale against 1280: with screenHeight 1920, 100 becomes 150.
    */
   public final int scaleHeightPx(int value) {
      return value * this.screenHeight / 1280;
   }

   public final float scaleHeight(float value) {
      // A zero height is written back to the 1280 default, which changes the stored field, so in
      // that case the input is returned unchanged.
      if (this.screenHeight == 0) {
         this.screenHeight = 1280;
      }

      return (float)this.screenHeight * value / 1280.0F;
   }

   public final float scaleWidth(float value) {
      // A zero width is stored back as 720, so the result then equals the input.
      if (this.screenWidth == 0) {
         this.screenWidth = 720;
      }

      return (float)this.screenWidth * value / 720.0F;
   }
}
