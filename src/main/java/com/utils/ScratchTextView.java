/*
 * The cover is a grey bitmap made lazily in onDraw at the view's size and drawn over the text.
 * Touches erase pixels from it with a CLEAR-mode brush. Separately, the boolean grid records which
 * cells a touch point came near, and that grid alone drives the reported share. Touches before the
 * first draw still mark cells, though nothing is erased yet.
 */
package com.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import java.util.Arrays;

import app.game.RevealListener;

/**
 * A text hidden under a scratch-off cover. The finger erases the cover; the view is split into a
 * 10 x 10 grid, and after each stroke the listener learns the share of cells scratched. New text
 * brings the full cover back.
 */
public class ScratchTextView extends TextView {
    /**
     * The grid is 10 by 10, so 100 cells; each newly marked cell adds 0.01 to the reported share.
     */
    private static final int GRID = 10;
    /**
     * Indexed row * GRID + col. A cell turns true once its centre lies within the brush radius of
     * a touch point, and only setText turns it back to false.
     */
    private boolean[] scratched;
    /**
     * Kept equal to the number of true cells, so the share needs no rescan.
     */
    private int scratchedCount;
    /**
     * CLEAR mode makes the stroked pixels of the cover transparent, which lets the text beneath
     * show through.
     */
    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * It stays null until the first draw with a nonzero size, and again after setText; either way
     * the next onDraw builds a fresh full cover.
     */
    private Bitmap cover;
    private Canvas coverCanvas;
    private RevealListener listener;

    public ScratchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scratched = new boolean[GRID * GRID];
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setRevealListener(RevealListener listener) {
        this.listener = listener;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // called by TextView's constructor too, before the grid exists
        if (scratched != null) {
            Arrays.fill(scratched, false);
            scratchedCount = 0;
            cover = null;
            invalidate();
        }
    }

    private float brushRadius() {
        // For example, a 300 by 120 view gives a radius of 20 px, so the stroke is 40 px wide.
        return Math.min(getWidth(), getHeight()) / 6f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bitmap keeps the size it had when made; a later resize does not rebuild it.
        if (cover == null && getWidth() > 0 && getHeight() > 0) {
            cover = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            cover.eraseColor(0xFF9E9E9E);
            coverCanvas = new Canvas(cover);
        }
        if (cover != null) {
            canvas.drawBitmap(cover, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // DOWN starts a new path. Every other action, UP and CANCEL included, extends it, and the
        // whole stroke is redrawn on each event.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            path.reset();
            path.moveTo(x, y);
        } else {
            path.lineTo(x, y);
        }
        float radius = brushRadius();
        if (coverCanvas != null) {
            erasePaint.setStrokeWidth(2 * radius);
            coverCanvas.drawPath(path, erasePaint);
        }
        float cellWidth = getWidth() / (float) GRID;
        float cellHeight = getHeight() / (float) GRID;
        int before = scratchedCount;
        // Only the current touch point counts, not the path between points. In the 300 by 120
        // example, cells are 30 by 12, so cell 23 has its centre at (105, 30). A touch at (100,
        // 30) gives dx -5 and dy 0, inside radius 20, so the cell is marked.
        for (int cell = 0; cell < scratched.length; cell++) {
            float dx = (cell % GRID + 0.5f) * cellWidth - x;
            float dy = (cell / GRID + 0.5f) * cellHeight - y;
            if (!scratched[cell] && dx * dx + dy * dy <= radius * radius) {
                scratched[cell] = true;
                scratchedCount++;
            }
        }
        invalidate();
        // The listener is called only when the count rose; with 37 cells marked it gets 0.37.
        if (scratchedCount != before && listener != null) {
            listener.onRevealPercentChanged(this, scratchedCount / (float) scratched.length);
        }
        // Returning true keeps the move and up events of the gesture coming to this view.
        return true;
    }
}
