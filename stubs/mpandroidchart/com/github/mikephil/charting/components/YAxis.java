// Stand-in for MPAndroidChart, which the reachable registries do not serve:
// only the members that EmojiChatActivity calls.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum YAxisLabelPosition { INSIDE_CHART }

    public void setPosition(YAxisLabelPosition position) {
    }

    public float getMinWidth() {
        return 0f;
    }
}
