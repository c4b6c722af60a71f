/*
 * Mini-games menu with four buttons handled by one onClick. Each button fades through a shared
 * alpha animation, logs a MINIGAMES/ONCLICK event through the GameUiHelper singleton, and then
 * opens its screen with a right-to-left slide or closes. The diamond store button's label shows
 * the formatted coin balance, set in onCreate and refreshed in onResume. Back is ignored.
 */
package com.selnozo.cyranix;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;

import com.gpk17.gbrowser.ph777com2.R;
import com.utils.Preference;

import cyranix.animation.BaseFullscreenActivity;

import app.game.GameUiHelper;

public class MiniGames extends BaseFullscreenActivity implements View.OnClickListener {
    public ImageView closeButton;
    public Button diamondStoreButton;
    /**
     * One instance is shared by all four buttons and runs from full to half opacity.
     */
    public final AlphaAnimation clickAnimation = new AlphaAnimation(1.0f, 0.5f);
    public final GameUiHelper tracker = GameUiHelper.getInstance();
    public Button scratchCardButton;
    public Button spinnerButton;

    @Override
    public void onClick(View view) {
        // Views are matched by identity against the stored fields, so a click from any other view
        // does nothing.
        if (view == this.spinnerButton) {
            this.spinnerButton.startAnimation(this.clickAnimation);
            this.tracker.logEvent("MINIGAMES", "ONCLICK", "SPINNERBTN");
            startActivity(new Intent(getApplicationContext(), Spinner.class));
            overridePendingTransition(R.anim.fromrighttoleft, R.anim.none);
        } else if (view == this.scratchCardButton) {
            this.scratchCardButton.startAnimation(this.clickAnimation);
            this.tracker.logEvent("MINIGAMES", "ONCLICK", "SCRATCHCARDBTN");
            startActivity(new Intent(getApplicationContext(), ScratchCard.class));
            overridePendingTransition(R.anim.fromrighttoleft, R.anim.none);
        } else if (view == this.closeButton) {
            this.closeButton.startAnimation(this.clickAnimation);
            this.tracker.logEvent("MINIGAMES", "ONCLICK", "CLOSE");
            finish();
        } else if (view == this.diamondStoreButton) {
            this.diamondStoreButton.startAnimation(this.clickAnimation);
            this.tracker.logEvent("MINIGAMES", "ONCLICK", "Dimondstorebtn");
            // Despite the field name, this opens ConvertChipsToDiamond, not DiamondStore.
            startActivity(new Intent(getApplicationContext(), ConvertChipsToDiamond.class));
            overridePendingTransition(R.anim.fromrighttoleft, R.anim.none);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.minigames);
        this.scratchCardButton = (Button) findViewById(R.id.scratchcardbtn);
        this.scratchCardButton.setOnClickListener(this);
        this.spinnerButton = (Button) findViewById(R.id.spinnerbtn);
        this.spinnerButton.setOnClickListener(this);
        this.closeButton = (ImageView) findViewById(R.id.close);
        this.closeButton.setOnClickListener(this);
        this.diamondStoreButton = (Button) findViewById(R.id.dimondstorebtn);
        this.diamondStoreButton.setOnClickListener(this);
        this.diamondStoreButton.setText(String.format("%s", Preference.formatAmount(Preference.getCoins())));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-read on every resume, so the label matches Preference after returning from a screen
        // that changed the coins.
        this.diamondStoreButton.setText(String.format("%s", Preference.formatAmount(Preference.getCoins())));
    }

    @Override
    public final void onBackPressed() {
    }
}
