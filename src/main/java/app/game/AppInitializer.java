package app.game;

import android.app.Activity;
import android.app.Dialog;

/**
 * Shared helper of the mini games; Playing makes it when it is built.
 */
public final class AppInitializer {
    public static AppInitializer instance;

    public static void init() {
        if (instance == null) {
            instance = new AppInitializer();
        }
    }

    public static AppInitializer getInstance() {
        init();
        return instance;
    }

    public void showDialog(Dialog dialog, Activity activity) {
        GameUiHelper.showWithoutNavBar(dialog, activity);
    }
}
