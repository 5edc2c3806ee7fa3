// Stand-in for MPAndroidChart, which the reachable registries do not serve:
// only the members that EmojiChatActivity calls. An axis keeps the minimum and maximum it is
// given, or else takes them from the data.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.ValueFormatter;

public class AxisBase extends ComponentBase {

    private Float customMinimum, customMaximum;
    private float minimum, maximum;
    private ValueFormatter valueFormatter;

    public void setAxisMinimum(float min) {
        customMinimum = min;
    }

    public void setAxisMaximum(float max) {
        customMaximum = max;
    }

    public float getAxisMinimum() {
        return customMinimum != null ? customMinimum : minimum;
    }

    public float getAxisMaximum() {
        return customMaximum != null ? customMaximum : maximum;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void calculate(LineData data, boolean alongX) {
        minimum = Float.MAX_VALUE;
        maximum = -Float.MAX_VALUE;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            for (Entry e : data.getDataSetByIndex(i).getValues()) {
                float v = alongX ? e.getX() : e.getY();
                minimum = Math.min(minimum, v);
                maximum = Math.max(maximum, v);
            }
        }
    }

    public void setTextColor(int color) {
    }

    public void setGranularity(float granularity) {
    }

    public void setLabelCount(int count, boolean force) {
    }

    public void setDrawAxisLine(boolean enabled) {
    }

    public void setDrawGridLines(boolean enabled) {
    }
}
