/*
 * Keeps up to MAX_POINTS float readings per DATA_TYPE, for downlink and uplink separately, and
 * draws the selected type's two lists as polylines over a labelled grid. addDlValue and addUlValue
 * feed add, which trims the list and redraws only for the shown type. setRange and setData_type
 * change the range onDraw maps values into and the lists it picks.
 */
package net.mitenex.app.surecallmanager.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.mitenex.app.surecallmanager.R;

/**
 * Draws the latest downlink (blue) and uplink (green) readings of one data type as two lines
 * over a range of values. Readings of every type are kept, so switching the type redraws at once.
 */
public class LineChartView extends View {

    public enum DATA_TYPE {OUTPUT_POWER, INPUT_POWER, GAIN}

    /**
     * The most readings kept per line; older ones drop off the left edge.
     */
    private static final int MAX_POINTS = 60;

    /**
     * The constructor fills both maps with an empty list for every DATA_TYPE, so get never returns
     * null here.
     */
    private final Map<DATA_TYPE, List<Float>> dlValues = new EnumMap<>(DATA_TYPE.class);
    private final Map<DATA_TYPE, List<Float>> ulValues = new EnumMap<>(DATA_TYPE.class);
    private DATA_TYPE data_type = DATA_TYPE.OUTPUT_POWER;
    private int maxValue = 40;
    private int minValue = -10;
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dlPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ulPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (DATA_TYPE type : DATA_TYPE.values()) {
            dlValues.put(type, new ArrayList<Float>());
            ulValues.put(type, new ArrayList<Float>());
        }
        gridPaint.setColor(getResources().getColor(R.color.gray));
        gridPaint.setTextSize(24);
        dlPaint.setColor(getResources().getColor(R.color.blue));
        dlPaint.setStrokeWidth(4);
        ulPaint.setColor(getResources().getColor(R.color.primary_darker));
        ulPaint.setStrokeWidth(4);
    }

    /**
     * The top of the range comes first, and max must exceed min, since toY divides by their
     * difference.
     */
    public void setRange(int max, int min) {
        maxValue = max;
        minValue = min;
        invalidate();
    }

    public void setData_type(DATA_TYPE type) {
        data_type = type;
        invalidate();
    }

    public void addDlValue(float value, DATA_TYPE type) {
        add(dlValues.get(type), value, type);
    }

    public void addUlValue(float value, DATA_TYPE type) {
        add(ulValues.get(type), value, type);
    }

    /**
     * Index 0 always holds the oldest reading, and a 61st reading removes it. Readings of a hidden
     * type are stored without a redraw.
     */
    private void add(List<Float> values, float value, DATA_TYPE type) {
        values.add(value);
        if (values.size() > MAX_POINTS) {
            values.remove(0);
        }
        if (type == data_type) {
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.WHITE);
        // a grid line and label every 10 units of the range
        for (int value = minValue; value <= maxValue; value += 10) {
            float y = toY(value);
            canvas.drawLine(0, y, getWidth(), y, gridPaint);
            // The label's baseline sits on its grid line at the left edge. The default range of
            // -10 to 40 gives six lines.
            canvas.drawText(String.valueOf(value), 0, y, gridPaint);
        }
        drawLine(canvas, dlValues.get(data_type), dlPaint);
        drawLine(canvas, ulValues.get(data_type), ulPaint);
    }

    private void drawLine(Canvas canvas, List<Float> values, Paint paint) {
        // Dividing by MAX_POINTS - 1 lets a full list of 60 run from x = 0 to the right edge. A
        // shorter list stops short, and fewer than two readings draw nothing.
        float step = getWidth() / (float) (MAX_POINTS - 1);
        for (int i = 1; i < values.size(); i++) {
            canvas.drawLine((i - 1) * step, toY(values.get(i - 1)), i * step, toY(values.get(i)), paint);
        }
    }

    /**
     * minValue maps to the bottom and maxValue to the top: with a height of 500 and a range of -10
     * to 40, a reading of 15 gives 500 - 25 * 500 / 50 = 250.
     */
    private float toY(float value) {
        return getHeight() - (value - minValue) * getHeight() / (maxValue - minValue);
    }
}
