// Small replacement for the gauge library, which no registry serves: a dial whose needle is drawn
// at the value last given to setTargetValue, over a scale of 0 to 240.
package org.codeandmagic.android.gauge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class GaugeView extends View {
    private static final float MAX_VALUE = 240, START_ANGLE = 135, SWEEP_ANGLE = 270;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float value;

    public GaugeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(6);
    }

    public void setTargetValue(float value) {
        this.value = Math.max(0, Math.min(MAX_VALUE, value));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) - 4;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, r, paint);
        double angle = Math.toRadians(START_ANGLE + SWEEP_ANGLE * value / MAX_VALUE);
        paint.setColor(Color.RED);
        canvas.drawLine(cx, cy, cx + (float) (r * 0.9 * Math.cos(angle)), cy + (float) (r * 0.9 * Math.sin(angle)), paint);
    }
}
