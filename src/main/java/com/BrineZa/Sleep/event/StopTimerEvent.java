/*
 * Empty class with no fields or logic; an instance carries nothing beyond its type.
 */
package com.BrineZa.Sleep.event;

public class StopTimerEvent {
    public StopTimerEvent() {

    }
}
