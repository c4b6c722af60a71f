/*
 * Screen where the player types a diamond amount to convert chips. onCreate binds the chip and
 * input views and hands the close and convert buttons to ConvertClickListener with kinds 0 and 1.
 * It also attaches a TextChangeWatcher of kind 1 to the input. showConfirmation reuses the builder
 * created in onCreate, so it must only be called after onCreate.
 */
package com.selnozo.cyranix;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gpk17.gbrowser.ph777com2.R;

import cyranix.animation.BaseFullscreenActivity;
import cyranix.animation.ConvertClickListener;
import cyranix.animation.DismissDialogListener;


import widget.TextChangeWatcher;

public class ConvertChipsToDiamond extends BaseFullscreenActivity {
    public static final int INITIAL_STATE = 0;
    public TextView chipsText;
    public ImageView closeButton;
    public Button convertButton;
    public EditText diamondInput;
    /**
     * Shown here without any reads or writes; it is reachable by the listeners that receive this
     * activity.
     */
    public int amount;
    public AlertDialog.Builder dialogBuilder;

    /**
     * Static so that listeners holding the activity can call it. setCancelable(false) means only
     * the OK button, through DismissDialogListener, closes the dialog. The same builder is reused
     * on every call, so each call sets the title and message again.
     */
    public static void showConfirmation(ConvertChipsToDiamond activity, String title, String message) {
        AlertDialog.Builder builder = activity.dialogBuilder;
        builder.setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton("OK", new DismissDialogListener());
        builder.create().show();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_convert_chips_to_diamond);
        TextView textView = (TextView) findViewById(R.id.enterDiamond);
        TextView textView2 = (TextView) findViewById(R.id.txtChips);
        this.chipsText = (TextView) findViewById(R.id.Chips);
        this.closeButton = (ImageView) findViewById(R.id.close);
        this.convertButton = (Button) findViewById(R.id.Convert);
        this.diamondInput = (EditText) findViewById(R.id.edtDiamond);
        // The int picks the listener's behaviour: 0 for the close icon, 1 for the convert button.
        this.closeButton.setOnClickListener(new ConvertClickListener(this, 0));
        this.convertButton.setOnClickListener(new ConvertClickListener(this, 1));
        this.dialogBuilder = new AlertDialog.Builder(this);
        this.diamondInput.addTextChangedListener(new TextChangeWatcher(this, 1));
    }

    /**
     * Left empty, so the back key does nothing and the screen closes only through its own
     * controls.
     */
    @Override
    public final void onBackPressed() {
    }
}
