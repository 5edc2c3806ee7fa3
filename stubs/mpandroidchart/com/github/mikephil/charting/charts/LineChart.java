// Stand-in for MPAndroidChart, which the reachable registries do not serve:
// only the members that EmojiChatActivity calls. LineChart keeps its LineData and draws
// each data set as a plain line in its colour, scaled to the axes' range.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class LineChart extends View {

    private final ComponentBase description = new ComponentBase();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setData(LineData data) {
        this.data = data;
        xAxis.calculate(data, true);
        // Only the left axis is calculated here; the library calculates the right one as well.
        axisLeft.calculate(data, false);
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public void notifyDataSetChanged() {
        setData(data);
    }

    public ComponentBase getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /**
     * Draws only one plain path per data set; the library also draws axes, labels, grid lines and
     * value circles.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) {
            return;
        }
        float xRange = Math.max(xAxis.getAxisMaximum() - xAxis.getAxisMinimum(), 1f);
        float yRange = Math.max(axisLeft.getAxisMaximum() - axisLeft.getAxisMinimum(), 1e-6f);
        for (int i = 0; i < data.getDataSetCount(); i++) {
            ILineDataSet set = data.getDataSetByIndex(i);
            Path path = new Path();
            for (Entry e : set.getValues()) {
                float x = (e.getX() - xAxis.getAxisMinimum()) / xRange * getWidth();
                float y = getHeight() - (e.getY() - axisLeft.getAxisMinimum()) / yRange * getHeight();
                if (path.isEmpty()) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth());
            canvas.drawPath(path, paint);
        }
    }

    /**
     * The listener is dropped, so no selection callback ever fires; the library keeps it and calls
     * it when a value is tapped.
     */
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setDrawBorders(boolean enabled) {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void resetTracking() {
    }
}
