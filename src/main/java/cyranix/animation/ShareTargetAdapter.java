/*
 * Draws each share-target row from the platform's dialog item layout. It replaces the row's text
 * with the app's label and sets the app's icon on its left, both loaded through the package
 * manager.
 */
package cyranix.animation;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selnozo.cyranix.Dashboard;

/**
 * Rows of the "Share Via..." dialog: each app's icon and label.
 */
public final class ShareTargetAdapter extends ArrayAdapter<Object> {
    public ShareTargetAdapter(Dashboard dashboard, Object[] targets) {
        super(dashboard, android.R.layout.select_dialog_item, android.R.id.text1, targets);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        PackageManager packageManager = getContext().getPackageManager();
        ResolveInfo target = (ResolveInfo) getItem(position);
        row.setText(target.loadLabel(packageManager));
        Drawable icon = target.loadIcon(packageManager);
        // The icon is sized to 32 dp in pixels. At density 2.0 that is 64 px, with 16 px of
        // padding before the label.
        int size = (int) (32 * getContext().getResources().getDisplayMetrics().density);
        // setCompoundDrawables draws the drawable at its bounds as given, so the bounds must be
        // set first.
        icon.setBounds(0, 0, size, size);
        row.setCompoundDrawables(icon, null, null, null);
        row.setCompoundDrawablePadding(size / 4);
        return row;
    }
}
