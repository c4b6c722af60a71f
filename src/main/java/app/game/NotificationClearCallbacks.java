/*
 * Activity lifecycle callbacks whose only action is clearing all notifications the app has posted
 * when an activity is destroyed; every other callback does nothing. With mode 0 it acts only when
 * a Dashboard is destroyed and swallows any exception; with any other mode it acts for every
 * destroyed activity and lets exceptions propagate. The Preference object serves as the Context
 * for the notification service lookup.
 */
package app.game;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.selnozo.cyranix.Dashboard;
import com.utils.Preference;

public final class NotificationClearCallbacks implements Application.ActivityLifecycleCallbacks {
   public final int mode;
   public final Preference preference;

   public NotificationClearCallbacks(Preference preference, int mode) {
      this.mode = mode;
      this.preference = preference;
   }

   @Override
   public final void onActivityDestroyed(Activity activity) {
      int mode = this.mode;
      NotificationManager notificationManager;
      Context context;
      switch(mode) {
         case 0:
            try {
               // When other activities are destroyed, notifications are left in place.
               if (activity instanceof Dashboard) {
                  context = this.preference;
                  // A null manager is skipped.
                  notificationManager = (NotificationManager)(context.getSystemService(Context.NOTIFICATION_SERVICE));
                  if (notificationManager != null) {
                     notificationManager.cancelAll();
                  }
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
            break;
         default:
            context = this.preference;
            // This branch has no try/catch, so a failure here reaches whatever invoked the
            // callback.
            notificationManager = (NotificationManager)(context.getSystemService(Context.NOTIFICATION_SERVICE));
            if (notificationManager != null) {
               notificationManager.cancelAll();
            }
      }

   }

   @Override
   public final void onActivityResumed(Activity activity) {
   }

   @Override
   public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
   }

   @Override
   public final void onActivityStopped(Activity activity) {
   }

   @Override
   public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
   }

   @Override
   public final void onActivityPaused(Activity activity) {
   }

   @Override
   public final void onActivityStarted(Activity activity) {
   }
}
