/*
 * Single-path form of the coin animation: every instance draws along the static path and shares
 * one static handler, whose runnable is posted on the first draw. Each frame puts the coin at step
 * times one fiftieth of the path length, rotated to the path, bumps step and calls invalidate,
 * chaining redraws for steps 0 to 50. The next draw resets step to 0 without invalidating, so the
 * pass stops there until the view is redrawn again.
 */
package app.game;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.os.Handler;
import android.view.View;

import com.gpk17.gbrowser.ph777com2.R;

public final class PathView extends View {
   public static Path path;
   public static Handler handler;
   public Point origin;
   /** The coin that moves along the path. */
   public final Bitmap bitmap;
   public final int steps;
   public int step;
   public final int startX;
   public final int startY;

   public PathView(Context context, Point origin, int startX, int startY) {
      super(context);
      this.bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.coinicon);
      this.origin = new Point();
      this.steps = 50;
      this.step = 0;
      this.origin = origin;
      this.startY = startY;
      this.startX = startX;
      (new Paint()).setStyle(Paint.Style.FILL);
   }

   @Override
   public final void dispatchDraw(Canvas canvas) {

      super.dispatchDraw(canvas);
      if (handler == null) {
         Handler newHandler = new Handler();
         handler = newHandler;
         newHandler.post(new androidx.activity.DispatchRunnable(this, 23));
      }

      Matrix matrix = new Matrix();
      PathMeasure measure = new PathMeasure(path, false);
      // Example: a 300-pixel path gives 6-pixel slices, and step 50 reaches 300, the end.
      float segment = measure.getLength() / (float)this.steps;
      int current = this.step;
      if (current <= this.steps) {
         measure.getMatrix(current * segment, matrix, PathMeasure.POSITION_MATRIX_FLAG | PathMeasure.TANGENT_MATRIX_FLAG);
         canvas.drawBitmap(this.bitmap, matrix, null);
         ++this.step;
         this.invalidate();
      } else {
         this.step = 0;
      }

   }
}
