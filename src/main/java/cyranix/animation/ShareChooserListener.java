/*
 * Handles a tap on a row of the share dialog. The row's ResolveInfo comes from the same adapter
 * that drew the list and names the target activity.
 */
package cyranix.animation;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.selnozo.cyranix.Dashboard;

/**
 * Sends the share text to the app picked in the "Share Via..." dialog.
 */
public final class ShareChooserListener implements DialogInterface.OnClickListener {
    public final Dashboard dashboard;
    public final ShareTargetAdapter adapter;
    public final Intent sendIntent;

    public ShareChooserListener(Dashboard dashboard, ShareTargetAdapter adapter, Intent sendIntent) {
        this.dashboard = dashboard;
        this.adapter = adapter;
        this.sendIntent = sendIntent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ResolveInfo target = (ResolveInfo) adapter.getItem(which);
        // The shared intent is copied, so each tap aims a fresh intent at one component and
        // sendIntent itself stays unchanged.
        Intent intent = new Intent(sendIntent);
        intent.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        dashboard.startActivity(intent);
    }
}
