/*
 * Draws a filled wave whose height follows a progress percentage. setProgress stores the value and
 * requests a redraw. onDraw walks every pixel column, plotting a point at the curve height and
 * then a vertical line in a second color from the bottom edge up to that height. getNormalizedSine
 * supplies the curve height by adding a one-pixel cosine ripple to the base height.
 */
package com.quadador.fearfighter.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.quadador.fearfighter.R;

public class ProgressCurveView extends ImageView {

    private int progress;
    private Paint strokePaint;

    private Context context;

    public ProgressCurveView(Context context) {
        super(context);
        init(context);
    }

    public ProgressCurveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        strokePaint = new Paint();
        strokePaint.setColor(Color.CYAN);
        strokePaint.setStrokeWidth(2.0f);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int x0 = 0;
        int maxX = getWidth();
        int maxY = getHeight();


        // baseline height of the curve: progress percentage of the view height
        int y = (int)((progress / 100f) * maxY);

        // Colors are read from resources on every draw, replacing the cyan set in init.
        strokePaint.setColor(ContextCompat.getColor(context, R.color.submarine));
        // With zero width neither loop runs, so the division by max in getNormalizedSine is never
        // reached.
        for (int i = x0; i < maxX; i++) {
            PointF p = new PointF();
            p.set(i, getNormalizedSine(i, y, maxX));
            canvas.drawPoint(i, maxY - getNormalizedSine(i, y, maxX), strokePaint);


        }

        strokePaint.setColor(ContextCompat.getColor(context, R.color.tree_poppy));
        for (int i = x0; i < maxX; i++) {
            canvas.drawLine(i, maxY, i, maxY - getNormalizedSine(i, y, maxX), strokePaint);
        }



    }

    int getNormalizedSine(int x, int y, int max){
        final double ratioToRadians = 2 * Math.PI / max;
        // An amplitude of 1 keeps the ripple to about one pixel. With progress 50 and height 200,
        // column 0 gives 101 and the middle column gives 99, both measured up from the bottom
        // edge.
        final int RADIUS = 1;

        return (int)(y1(x, y,ratioToRadians, RADIUS));
    }


    // one full cosine period across the width, offset by y
    private double y1(int x, int y, double unitRatioInRadians, int verticalRatio) {

        return y + verticalRatio * Math.cos(unitRatioInRadians * x);
    }


    public void setProgress(int progress) {
        // The value is not clamped, so 150 on a 200-pixel view gives a base height of 300, past
        // the top edge.
        this.progress = progress;
        invalidate();
    }

}
