/*
 * Draws a coin bitmap travelling along a static path picked by mode: mode 0 reads pathA and
 * handlerA, and every other mode reads pathB and handlerB. A frame puts the coin at step times one
 * fiftieth of the path length, advances step and invalidates the view, which chains the next
 * frame. After step passes 50, the following draw sets it back to 0 without invalidating, so the
 * animation halts until the view is redrawn for another reason. Both paths are read on every
 * frame, so they must be set before drawing begins.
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

public final class DualPathView extends View {
   /**
    * One path for all mode-0 instances; a fresh PathMeasure is built from it per frame, so
    * replacing it changes the route on the next draw.
    */
   public static Path pathA;
   /**
    * Made on the first mode-0 draw, which also posts its runnable; once set, no later mode-0 draw
    * creates or posts again.
    */
   public static Handler handlerA;
   public static Path pathB;
   public static Handler handlerB;
   public final int mode;
   public Point origin;
   /** The coin that moves along the path. */
   public final Bitmap bitmap;
   /**
    * Fifty slices with step counted 0 through 50 gives 51 positions per pass, the last at the full
    * path length.
    */
   public final int steps;
   public int step;
   public final int startX;
   public final int startY;

   public DualPathView(Context context, Point origin, int startX, int startY, int mode) {
      super(context);
      // Loaded once for the view and reused for every frame.
      this.bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.coinicon);
      this.mode = mode;
      switch(this.mode) {
         case 1:
            this.origin = new Point();
            this.steps = 50;
            this.step = 0;
            this.origin = origin;
            this.startY = startY;
            this.startX = startX;
            this.initPaint();
            break;
         default:
            this.origin = new Point();
            this.steps = 50;
            this.step = 0;
            this.origin = origin;
            this.startY = startY;
            this.startX = startX;
            this.initPaint();
      }

   }

   public final void initPaint() {
      switch(this.mode) {
         case 0:
            (new Paint()).setStyle(Paint.Style.FILL);
            return;
         default:
            (new Paint()).setStyle(Paint.Style.FILL);
      }
   }

   @Override
   public final void dispatchDraw(Canvas canvas) {

      int mode = this.mode;
      int steps = this.steps;
      PathMeasure measure;
      float segment;
      Matrix matrix;
      Handler handler;
      int current;
      switch(mode) {
         case 0:
            super.dispatchDraw(canvas);
            if (handlerA == null) {
               handler = new Handler();
               handlerA = handler;
               handler.post(new androidx.activity.DispatchRunnable(this, 22));
            }

            matrix = new Matrix();
            measure = new PathMeasure(pathA, false);
            segment = measure.getLength() / (float)steps;
            current = this.step;
            // Example: a 400-pixel path gives 8-pixel slices; step 10 lands at 80 and step 50 at
            // 400, the end, while step 51 goes to the reset branch.
            if (current <= steps) {
               // This places the drawing and turns it along the path.
               measure.getMatrix(current * segment, matrix, PathMeasure.POSITION_MATRIX_FLAG | PathMeasure.TANGENT_MATRIX_FLAG);
               canvas.drawBitmap(this.bitmap, matrix, null);
               ++this.step;
               this.invalidate();
            } else {
               // Resetting without invalidate ends the chain of redraws, so the next pass waits
               // for an outside redraw.
               this.step = 0;
            }
            break;
         default:
            super.dispatchDraw(canvas);
            // Same once-only setup as above, keyed on the handler shared by every non-zero mode.
            if (handlerB == null) {
               handler = new Handler();
               handlerB = handler;
               handler.post(new androidx.activity.DispatchRunnable(this, 24));
            }

            matrix = new Matrix();
            measure = new PathMeasure(pathB, false);
            segment = measure.getLength() / (float)steps;
            current = this.step;
            if (current <= steps) {
               measure.getMatrix(current * segment, matrix, PathMeasure.POSITION_MATRIX_FLAG | PathMeasure.TANGENT_MATRIX_FLAG);
               canvas.drawBitmap(this.bitmap, matrix, null);
               ++this.step;
               this.invalidate();
            } else {
               this.step = 0;
            }
      }

   }
}
