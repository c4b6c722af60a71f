/*
 * Keeps one Paint.Align value, fixed when the holder is made.
 */
package app.game;

import android.graphics.Paint;

public final class TextAlignHolder {
   public final Paint.Align align;

   public TextAlignHolder(Paint.Align align) {
      this.align = align;
   }
}
