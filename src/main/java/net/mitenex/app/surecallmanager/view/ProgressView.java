/*
 * Draws a horizontal bar, filled in one color with rounded corners, whose width in pixels is the
 * progress field, starting at the left edge. setStrength and setCurrent turn a reading on a -100
 * to -20 scale into a width using pxMax. Only onDraw sets pxMax, from getWidth(), so both give 0
 * until the view has drawn once. startAnim then animates progress from the current width to the
 * target through an ObjectAnimator whose frames call setProgress and so redraw. Each draw also
 * stores the width in a static field of BluetoothSetVerizonActivity.
 */
package net.mitenex.app.surecallmanager.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import net.mitenex.app.surecallmanager.activity.BluetoothSetVerizonActivity;

public class ProgressView extends View {

    private Paint paint;
    Context context;
    float progress;
    float current;
    private ObjectAnimator animator;

    float radius = 0;
    long duration = 1000;

    int color = Color.BLACK;
    private float pxMax = 0;
    private float valueMax = -20;
    private float valueMin = -100;

    public ProgressView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        animator = new ObjectAnimator();
        // The animator finds setProgress and getProgress by this property name through reflection,
        // so renaming those methods breaks the animation.
        animator.setPropertyName("progress");
        animator.setTarget(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = 0;
        int height = 0;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        // With wrap_content (AT_MOST) the bar is 850 px wide and 80 px high on that axis; when
        // neither mode is AT_MOST, the size from super.onMeasure stands.
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(850, 80);
        } else if (widthMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(850, height);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(width, 80);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1);
        RectF rectF = new RectF(0, 0, progress, getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);

        pxMax = getWidth();
        BluetoothSetVerizonActivity.processMaxPx=pxMax;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public float getProgress() {
        return this.progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;

        invalidate();
    }

    public void setStrength(float num) {
        // With pxMax 850, num -60 gives (-60 + 100) * (850 / 80) = 425 px, -100 gives 0 and -20
        // the full width; readings outside the range give widths below 0 or past the edge. Nothing
        // is redrawn here; startAnim carries the value to the screen.
        progress = (num - valueMin) * (pxMax / (valueMax - valueMin));
    }

    public void setCurrent(float curr) {
        // Same mapping as setStrength; the result is where startAnim begins.
        current = (curr - valueMin) * (pxMax / (valueMax - valueMin));
    }

    public ObjectAnimator getAnimator() {
        return animator;
    }


    /**
     * A running animation is ended before its values are replaced, then a new one runs from
     * current to progress over duration milliseconds.
     */
    public void startAnim() {
        if (this.animator.isRunning()) {
            animator.end();
        }
        this.animator.setFloatValues(current, progress);
        this.animator.setDuration(duration);
        this.animator.start();
    }
}
