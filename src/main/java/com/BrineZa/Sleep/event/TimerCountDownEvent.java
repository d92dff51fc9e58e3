/*
 * Mutable holder pairing a string action code with a long countdown value. The two constants are
 * the action codes it defines. Both fields are set through the two-argument constructor or the
 * setters, and the no-argument constructor leaves them at null and 0.
 */
package com.BrineZa.Sleep.event;

public class TimerCountDownEvent {
    public static final String EVENT_RUNNING = "2";
    public static final String EVENT_FINISHED = "1";
    private String action;
    private long timeCountDown;

    public TimerCountDownEvent() {

    }

    public TimerCountDownEvent(String action, long timeCountDown) {
        this.action = action;
        this.timeCountDown = timeCountDown;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public long getTimeCountDown() {
        return timeCountDown;
    }

    public void setTimeCountDown(long timeCountDown) {
        this.timeCountDown = timeCountDown;
    }
}
