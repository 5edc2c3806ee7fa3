/*
 * Holds the three lists of daily averages that Gson reads from the "neu", "pos" and "neg" keys,
 * one list per sentiment. The chart activity reads all three to draw one line for each.
 */
package com.cm.whzzo.dashboard.emojichart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Chart {

    public List<Neu> getNeu() {
        return neu;
    }

    public void setNeu(List<Neu> neu) {
        this.neu = neu;
    }

    public List<Pos> getPos() {
        return pos;
    }

    public void setPos(List<Pos> pos) {
        this.pos = pos;
    }

    public List<Neg> getNeg() {
        return neg;
    }

    public void setNeg(List<Neg> neg) {
        this.neg = neg;
    }

    @Override
    public String toString() {
        return "Chart{" +
                "neu=" + neu +
                ", pos=" + pos +
                ", neg=" + neg +
                '}';
    }

    /**
     * These lists stay null when the response lacks the key. The plotting loop calls size() on
     * each list, so a missing key throws a NullPointerException.
     */
    @SerializedName("neu")
    @Expose
    private List<Neu> neu = null;
    @SerializedName("pos")

    @Expose
    private List<Pos> pos = null;
    @SerializedName("neg")
    @Expose
    private List<Neg> neg = null;

}
