// Stand-in for MPAndroidChart, which the reachable registries do not serve:
// only the members that EmojiChatActivity calls.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition { BOTTOM }

    public void setPosition(XAxisPosition position) {
    }
}
