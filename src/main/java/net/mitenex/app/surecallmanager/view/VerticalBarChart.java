/*
 * Draws a signal-strength chart: a caption along the bottom, gray value labels every 10 units from
 * min_value to max_value with a gridline for each, and two vertical axis lines. It also places
 * three child views: a VerticalProgressView bar, an arrow-shaped cursor label and a short blue
 * line. setProgressViewValue passes each reading to the bar and keeps the highest reading in
 * maxStrength. When the bar's animator finishes, a listener moves the cursor and the line to the
 * height of maxStrength and shows that value on the cursor. The listener depends on cursorYStart
 * and lineYStart, which onDraw sets, so a draw must come before the first animation end.
 */
package net.mitenex.app.surecallmanager.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.nineoldandroids.view.ViewHelper;

import net.mitenex.app.surecallmanager.R;
import net.mitenex.app.surecallmanager.app.AppUtil;

public class VerticalBarChart extends CustomView {

    private Context mContext;

    private Paint mPaint;

    private float cursorYStart;
    private float cursorYEnd;

    private float lineYStart;
    private float lineYEnd;

    /**
     * Horizontal space in px between the min_value label and the start of the gridlines.
     */
    private float gap = 30;
    private float cursorValue;
    private int max_value;
    private int min_value;

    private VerticalProgressView progressView;
    private cursor mCursor;
    private currentText currentText;
    private bestText bestText;
    private Line mLine;

    /**
     * Both stay 0 until the first animation end; while 0, onDraw keeps placing the cursor and line
     * at the bottom.
     */
    private float mLineYloc;
    private float mCursorYloc;

    /**
     * Starts at -1000 so the first reading above it becomes the maximum.
     */
    private int maxStrength = -1000;
    private int currentStrength;

    public VerticalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        //get value from .xml layout
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VericalBarChart);
        // Both attributes default to 0; the range must span at least 10 so the tick count in onDraw
        // is 2 or more.
        max_value = ta.getInteger(R.styleable.VericalBarChart_max_value, 0);
        min_value = ta.getInteger(R.styleable.VericalBarChart_min_value, 0);
        ta.recycle();

        // attrs must be non-null here, since setAttributes reads from it directly.
        setAttributes(attrs);
        initView();
    }

    private float mMaxHeight;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMax = 80;
        // For wrap_content the chart is 80 px wide and three fifths of the display tall;
        // mMaxHeight follows the chosen height and stays unchanged when neither mode is AT_MOST.
        int heightMax = AppUtil.getDisplayHeight() * 3 / 5;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            mMaxHeight = heightMax;
            setMeasuredDimension(widthMax, heightMax);
        } else if (widthMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthMax, height);
            mMaxHeight = height;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            mMaxHeight = heightMax;
            setMeasuredDimension(width, heightMax);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = "Inside Signal Strength";
        Rect rect = new Rect();
        mPaint.getTextBounds(text, 0, text.length(), rect);
        int textWidth = rect.width();
        int textHeight = rect.height();
        Paint.FontMetricsInt fm = mPaint.getFontMetricsInt();
        mPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, getWidth() / 2, getHeight() - fm.bottom, mPaint);


        // mPaint keeps this size and the gray color set below, so from the second frame on the
        // caption above is also drawn at size 65 in gray.
        mPaint.setTextSize(65);

        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setColor(getResources().getColor(R.color.gray));
        String minTextString = String.valueOf(min_value);
        Rect minTextRect = new Rect();
        mPaint.getTextBounds(minTextString, 0, minTextString.length(), minTextRect);
        int minTextWidth = minTextRect.width();
        int minTextHeight = minTextRect.height();

        // The bottom gridline, for min_value, sits one caption height plus the font's bottom above
        // the view's bottom edge, and the top one lands at about textHeight.
        int baseLine = getHeight() - textHeight - fm.bottom;
        int availableHeight = baseLine - textHeight;
        // With min_value -100 and max_value -20, splits is 80 / 10 + 1 = 9 and yGap is
        // availableHeight / 8; integer division drops any part of the range that is not a multiple
        // of 10.
        int splits = ((max_value - min_value) / 10) + 1;
        int yGap = availableHeight / (splits - 1);
        float lineStartX = minTextWidth + gap;
        float lineStopX = getWidth();
        float lineStartY = getHeight() - textHeight - fm.bottom;
        float lineStopY = getHeight() - textHeight - fm.bottom;
        for (int i = 0; i < splits; i++) {
            // In that example the labels run -100, -90, ... -20 from the bottom upward, each drawn
            // at its gridline's height.
            String value = String.valueOf(min_value + i * 10);
            canvas.drawText(value, 0, baseLine - i * yGap, mPaint);
            canvas.drawLine(lineStartX, lineStartY - i * yGap, lineStopX, lineStopY - i * yGap, mPaint);
        }

        float viewStartY = getHeight() - textHeight - fm.bottom;
        float viewStartX = minTextWidth + gap;

        // draw Y Line
        canvas.drawLine(getWidth(), viewStartY, getWidth(), 0, mPaint);
        // The left axis begins where the gridlines begin; the line above runs along the right
        // edge.
        canvas.drawLine(viewStartX, viewStartY, viewStartX, 0, mPaint);
        ViewHelper.setX(progressView, getWidth() / 2);
        // The bar starts at the horizontal center and is lifted by the height of the caption band.
        ViewHelper.setY(progressView, -(fm.bottom + textHeight));
        // Scales the bar so the full value range spans the gridlines; the bar's own onMeasure
        // replaces this height on the next layout pass.
        progressView.setmMaxHeight(availableHeight);

        // Puts the cursor's text baseline on the bottom gridline; a cursorYEnd of -1 is the
        // position used for max_value.
        cursorYStart = baseLine - mCursor.getBaseline();
        cursorYEnd = -1;
        // The cursor sits left of center by the bar's width plus half its own width.
        ViewHelper.setX(mCursor, getWidth() / 2 - progressView.getWidth() - mCursor.getWidth() / 2);
        // Once an animation end has stored a position, onDraw leaves the cursor where the listener
        // put it.
        if (mCursorYloc == 0) ViewHelper.setY(mCursor, cursorYStart);

        lineYStart = baseLine;
        lineYEnd = textHeight;
        ViewHelper.setX(mLine, getWidth() / 2);
        if (mLineYloc == 0) ViewHelper.setY(mLine, lineYStart);

    }

    private void initView() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);
        mPaint.setColor(getResources().getColor(R.color.colorAccent));
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(1);
        mPaint.setTextSize(100);
        mPaint.setTextAlign(Paint.Align.CENTER);

        progressView = new VerticalProgressView(getContext());
        progressView.setmMaxValue(-20);
        progressView.setmMinValue(-100);
        // The bar is 100 px tall until the first setValue.
        progressView.setProgress(100);
        // Maps maxStrength linearly between each child's start and end positions. With
        // cursorYStart 500, cursorYEnd -1, range -100 to -20 and maxStrength -60, cursorKb is 501
        // / 80 = 6.2625, and the cursor goes to 500 - 6.2625 * 40 = 249.5.
        progressView.getmAnimator().addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (maxStrength < currentStrength)
                    maxStrength = currentStrength;
                float cursorKb = (cursorYStart - cursorYEnd) / (max_value - min_value);
                mCursorYloc = cursorYStart - cursorKb * (maxStrength - min_value);
                ViewHelper.setY(mCursor, mCursorYloc);
                mCursor.setText(String.valueOf(maxStrength));

                float lineKb = (lineYStart - lineYEnd) / (max_value - min_value);
                mLineYloc = lineYStart - lineKb * (maxStrength - min_value);
                ViewHelper.setY(mLine, mLineYloc);
            }
        });
        addView(progressView);


        mCursor = new cursor(getContext());
        addView(mCursor);

        mLine = new Line(getContext());
        addView(mLine);
    }

    protected void setAttributes(AttributeSet attrs) {
        //background
        setBackgroundResource(R.drawable.background_transparent);
        // -1 marks the attribute as absent in both lookups: a resource reference wins, otherwise
        // an inline color is applied, and with neither the transparent drawable set above stays.
        int bgResourceId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "background", -1);
        if (bgResourceId != -1)
            setBackgroundResource(bgResourceId);
        else {
            int bgColor = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "background", -1);
            if (bgColor != -1)
                setBackgroundColor(bgColor);
        }
    }

    class cursor extends AppCompatTextView {

        public cursor(Context context) {
            super(context);
            // Its text shows maxStrength, set by the animation-end listener.
            setBackgroundResource(R.drawable.arrow_right);
            setGravity(Gravity.CENTER);
        }

        public int getCursorHeight() {
            // Reflects the last layout, so it is 0 before the cursor has been laid out.
            return getHeight();
        }
    }

    class currentText extends AppCompatTextView {

        public currentText(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
        }
    }

    class bestText extends AppCompatTextView {

        public bestText(Context context) {
            super(context);
        }
    }

    class Line extends View {

        Paint paint;

        public Line(Context context) {
            super(context);
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStrokeWidth(20);
            paint.setColor(getResources().getColor(R.color.blue));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            // A horizontal 120 px stroke along the top of this child, which the listener places at
            // the height of maxStrength.
            canvas.drawLine(0, 0, 120, 0, paint);
        }
    }

    public void setMaxStrength(int strength) {
        // Replaces the maximum outright, even with a lower value; the cursor and line move only at
        // the next animation end.
        maxStrength = strength;
    }

    public void setProgressViewValue(int strength) {
        // The bar recomputes its height and its own peak at once; here maxStrength only rises,
        // never falls.
        currentStrength = strength;
        progressView.setValue(strength);
        if (maxStrength < currentStrength)
            maxStrength = currentStrength;
    }
}
