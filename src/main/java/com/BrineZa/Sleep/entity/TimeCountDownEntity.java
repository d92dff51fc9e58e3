/*
 * Represents one choice in a sleep-timer menu: a label, a duration in milliseconds and a kind that
 * tells fixed, none and custom apart. getListTime builds the full menu as new objects on every
 * call. toString returns the label, so any widget that renders items through toString shows that
 * text.
 */
package com.BrineZa.Sleep.entity;

import java.util.ArrayList;
import java.util.List;

public class TimeCountDownEntity {
    /**
     * NOMAL_TYPE carries a real duration in timecCountDown. NO_TIME_TYPE and CUSTOM_TYPE are both
     * listed with duration 0, so code must check the kind rather than the duration to tell them
     * apart.
     */
    public static final int NOMAL_TYPE = 1;
    public static final int NO_TIME_TYPE = 2;
    public static final int CUSTOM_TYPE = 3;
    private String textDisplay;
    private long timecCountDown;
    /**
     * The kind defaults to NO_TIME_TYPE and the duration to 0, so an instance built with the
     * no-argument constructor reads as "no timer" with a null label.
     */
    private int typeTime = NO_TIME_TYPE;

    public TimeCountDownEntity() {
    }

    public TimeCountDownEntity(String textDisplay, long timecCountDown, int typeTime) {
        this.textDisplay = textDisplay;
        this.timecCountDown = timecCountDown;
        this.typeTime = typeTime;
    }

    public String getTextDisplay() {
        return textDisplay;
    }

    public void setTextDisplay(String textDisplay) {
        this.textDisplay = textDisplay;
    }

    public long getTimecCountDown() {
        return timecCountDown;
    }

    public void setTimecCountDown(long timecCountDown) {
        this.timecCountDown = timecCountDown;
    }

    public int getTypeTime() {
        return typeTime;
    }

    public void setTypeTime(int typeTime) {
        this.typeTime = typeTime;
    }

    public static List<TimeCountDownEntity> getListTime() {
        List<TimeCountDownEntity> list = new ArrayList<>();
        TimeCountDownEntity timeCountDownEntity0 = new TimeCountDownEntity("No timer", 0, NO_TIME_TYPE);
        TimeCountDownEntity timeCountDownEntityCUSTOM = new TimeCountDownEntity("Custom duration", 0, CUSTOM_TYPE);
        // Each duration is computed in int arithmetic and then widened to long. 8 hours is
        // 8*60*60*1000 = 28,800,000 ms, well under the int maximum of 2,147,483,647. Int products
        // overflow past about 596 hours, so a longer entry would need a long literal such as
        // 1000L.
        TimeCountDownEntity timeCountDownEntity5 = new TimeCountDownEntity("5 minutes", 5 * 60 * 1000, NOMAL_TYPE);
        TimeCountDownEntity timeCountDownEntity10 = new TimeCountDownEntity("10 minutes", 10 * 60 * 1000, NOMAL_TYPE);
        TimeCountDownEntity timeCountDownEntity15 = new TimeCountDownEntity("15 minutes", 15 * 60 * 1000, NOMAL_TYPE);
        TimeCountDownEntity timeCountDownEntity20 = new TimeCountDownEntity("20 minutes", 20 * 60 * 1000, NOMAL_TYPE);
        TimeCountDownEntity timeCountDownEntity30 = new TimeCountDownEntity("30 minutes", 30 * 60 * 1000, NOMAL_TYPE);
        TimeCountDownEntity timeCountDownEntity40 = new TimeCountDownEntity("40 minutes", 40 * 60 * 1000, NOMAL_TYPE);
        TimeCountDownEntity timeCountDownEntity1h = new TimeCountDownEntity("1 hour", 60 * 60 * 1000, NOMAL_TYPE);
        TimeCountDownEntity timeCountDownEntity2h = new TimeCountDownEntity("2 hours", 2 * 60 * 60 * 1000, NOMAL_TYPE);
        TimeCountDownEntity timeCountDownEntity4h = new TimeCountDownEntity("4 hours", 4 * 60 * 60 * 1000, NOMAL_TYPE);
        TimeCountDownEntity timeCountDownEntity8h = new TimeCountDownEntity("8 hours", 8 * 60 * 60 * 1000, NOMAL_TYPE);
        // The order is fixed: no timer at index 0, custom at index 1, then rising durations from 5
        // minutes to 8 hours. Any code that picks an entry by position relies on this order.
        list.add(timeCountDownEntity0);
        list.add(timeCountDownEntityCUSTOM);
        list.add(timeCountDownEntity5);
        list.add(timeCountDownEntity10);
        list.add(timeCountDownEntity15);
        list.add(timeCountDownEntity20);
        list.add(timeCountDownEntity30);
        list.add(timeCountDownEntity40);
        list.add(timeCountDownEntity1h);
        list.add(timeCountDownEntity2h);
        list.add(timeCountDownEntity4h);
        list.add(timeCountDownEntity8h);
        return list;

    }

    @Override
    public String toString() {
        // Returns null when the label was never set, for example on an instance built with the
        // no-argument constructor.
        return textDisplay;
    }
}
