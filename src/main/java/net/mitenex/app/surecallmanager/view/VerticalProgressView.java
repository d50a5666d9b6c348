/*
 * Draws a vertical gauge bar: a reading between mMinValue and mMaxValue maps linearly to a filled
 * height of 0 to mMaxHeight pixels, drawn up from the bottom inside a stroked frame. It also keeps
 * the highest reading, drawn as text with blue tick lines on the left or right of the bar
 * depending on isLeftCursor. setValue sets the height at once and redraws. startAnim instead
 * animates progress from mCurrent, where the last animation finished, to the current height
 * through an ObjectAnimator that calls setProgress on each frame. Listeners added through
 * getmAnimator learn when a move is done.
 */
package net.mitenex.app.surecallmanager.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import net.mitenex.app.surecallmanager.R;
import net.mitenex.app.surecallmanager.app.AppUtil;
import net.mitenex.app.surecallmanager.util.Logger;

public class VerticalProgressView extends View {

    private Paint mBarPaint;
    private Paint mFramerPaint;
    private Paint mTextPaint;
    private Paint mCursorPaint;
    private ObjectAnimator mAnimator;

    private float mRadius = 0;
    private long mDuration = 200;

    private float mMaxHeight;//total height
    private float mCurrent = 0;//last value
    private float progress;//current value in height px
    private int mMaxValue = 0;//db
    private int mMinValue = 0;

    /**
     * Width used when the layout asks for wrap_content.
     */
    private int mDefaultWidth = AppUtil.getDisplayWidht() / 3;

    /**
     * Peak heights in px above the bottom edge; setValue updates only the one for the current
     * side.
     */
    private float verticalPeakLocation;
    private float horizontalPeakLocation;

    private boolean isLeftCursor = true;

    /**
     * A reading must be above -100 to count as a peak; clearPeak returns here.
     */
    private float mPeakDefault = -100;
    private float mPeak = mPeakDefault;

    public VerticalProgressView(Context context) {
        super(context);
        initView();
    }

    public VerticalProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.VerticalProgressView);
        // Max and min default to 0 and must differ, or setValue divides by zero.
        mMaxValue = array.getInteger(R.styleable.VerticalProgressView_maxValue, 0);
        mMinValue = array.getInteger(R.styleable.VerticalProgressView_minValue, 0);
        isLeftCursor = array.getBoolean(R.styleable.VerticalProgressView_isLeftCursor, true);
        array.recycle();
        initView();
    }

    /**
     * Reads no attributes, so the range stays 0 to 0 until setmMaxValue and setmMinValue are
     * called.
     */
    public VerticalProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int defaultHeight = MeasureSpec.getSize(heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Every measure replaces mMaxHeight with the spec height, overriding setmMaxHeight.
        mMaxHeight = defaultHeight;

        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(mDefaultWidth, defaultHeight);
        } else if (widthMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(mDefaultWidth, height);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(width, defaultHeight);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        RectF rectFramer;
        RectF rectBar;
        // Left layout, e.g. width 300: peak text from x 0, ticks at 100 to 150 and 250 to 300, bar
        // and frame from 150 to 250.
        if (isLeftCursor){
            canvas.drawText(String.valueOf(mPeak), 0, getHeight() - horizontalPeakLocation, mTextPaint);
            canvas.drawLine(getWidth() / 3, getHeight() - horizontalPeakLocation, getWidth() / 2, getHeight() - horizontalPeakLocation, mCursorPaint);
            canvas.drawLine(getWidth() * 5 / 6, getHeight() - horizontalPeakLocation, getWidth(), getHeight() - horizontalPeakLocation, mCursorPaint);
            rectFramer = new RectF(getWidth() / 2, 0, getWidth() * 5 / 6, getHeight());
            // The bar's top is progress px above the bottom edge.
            rectBar = new RectF(getWidth() / 2, getHeight() - progress, getWidth() * 5 / 6, getHeight());
        }else{
            // Right layout, e.g. width 300: tick 0 to 50, bar and frame 50 to 150, tick 150 to 200
            // and peak text from 200.
            canvas.drawLine(0, getHeight() - verticalPeakLocation, getWidth() / 6, getHeight() - verticalPeakLocation, mCursorPaint);
            rectFramer = new RectF(getWidth() / 6, 0, getWidth() / 2, getHeight());
            rectBar = new RectF(getWidth() / 6, getHeight() - progress, getWidth() / 2, getHeight());
            canvas.drawLine(getWidth() / 2, getHeight() - verticalPeakLocation, getWidth() * 2 / 3, getHeight() - verticalPeakLocation, mCursorPaint);
            canvas.drawText(String.valueOf(mPeak), getWidth() * 2 / 3, getHeight() - verticalPeakLocation, mTextPaint);
        }
        // The frame is stroked after the fill so its outline stays on top.
        canvas.drawRoundRect(rectBar, mRadius, mRadius, mBarPaint);
        canvas.drawRoundRect(rectFramer, mRadius, mRadius, mFramerPaint);
    }

    private void initView() {
        mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBarPaint.setAntiAlias(true);
        mBarPaint.setColor(getResources().getColor(R.color.colorAccent));
        mBarPaint.setStyle(Paint.Style.FILL);
        mBarPaint.setStrokeWidth(1);
        mFramerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mFramerPaint.setAntiAlias(true);
        mFramerPaint.setColor(getResources().getColor(android.R.color.black));
        mFramerPaint.setStyle(Paint.Style.STROKE);
        mFramerPaint.setStrokeWidth(3);
        mFramerPaint.setShadowLayer(mRadius, 0, 0, getResources().getColor(R.color.gray));
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(getResources().getColor(android.R.color.black));
        mTextPaint.setStyle(Paint.Style.STROKE);
        mTextPaint.setTextSize(AppUtil.getTextSize());
        mCursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCursorPaint.setAntiAlias(true);
        mCursorPaint.setColor(getResources().getColor(R.color.blue));
        mCursorPaint.setStyle(Paint.Style.FILL);
        mCursorPaint.setStrokeWidth(5);
        mAnimator = new ObjectAnimator();
        mAnimator.setPropertyName("progress");
        mAnimator.setTarget(this);
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Keeps where the animation stopped so the next startAnim begins from there.
                mCurrent = progress;
            }
        });
    }

    public void setmRadius(float mRadius) {
        this.mRadius = mRadius;
    }

    public void setmMaxValue(int maxValue) {
        mMaxValue = maxValue;
    }

    public void setmMinValue(int minValue) {
        mMinValue = minValue;
    }

    public float getProgress() {
        return this.progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        // Each animator frame lands here, so invalidate redraws every step.
        invalidate();
    }

    public void setmMaxHeight(float mMaxHeight) {
        this.mMaxHeight = mMaxHeight;
    }

    public void setValue(float value) {
        // With mMaxHeight 800 and range -100 to -20, kb = 800 / 80 = 10, so -60 becomes 400 px.
        // The peak moves only on a strictly higher value and stays put on a tie.
        float kb = mMaxHeight / (mMaxValue - mMinValue);
        progress = (value - mMinValue) * kb;
        if (value > mPeak) {
            mPeak = value;
            if (isLeftCursor)
                horizontalPeakLocation = kb * (value - mMinValue);
            else
                verticalPeakLocation = kb * (value - mMinValue);
        }
        invalidate();
    }

    public void clearPeak() {
        mPeak = mPeakDefault;
        // Zero puts both peak markers at the bottom edge.
        verticalPeakLocation = 0;
        horizontalPeakLocation = 0;
        invalidate();
    }

    public ObjectAnimator getmAnimator() {
        return mAnimator;
    }

    public void startAnim() {
        Logger.e("开始动画");
        Logger.e("current: " + mCurrent);
        Logger.e("Progress: " + progress);
        // clearAnimation stops only a view Animation; the ObjectAnimator is handled below.
        clearAnimation();
        // end() sets progress to the running animation's target, so the new one is kept first.
        float target = progress;
        if (mAnimator.isRunning())
            mAnimator.end();
        mAnimator.setFloatValues(mCurrent, target);
        // mDuration is 200 ms and this class has no setter for it, so every move takes 200 ms.
        mAnimator.setDuration(mDuration);
        mAnimator.start();
    }
}
