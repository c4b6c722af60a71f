/*
 * Loads the DejaVu Sans asset into a static field on the first construction. Later constructions
 * reuse that typeface, whatever context they are given.
 */
package proto;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The game's typeface, loaded once from assets.
 */
public final class AppFonts {
    public static Typeface typeface;

    public AppFonts(Context context) {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DejaVuSans.ttf");
        }
    }
}
