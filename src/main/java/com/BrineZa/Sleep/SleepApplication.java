/*
 * Holds application-wide state. On start it sets up Crashlytics crash reporting through Fabric and
 * records itself in a static field, so other code can reach it and its shared list of SoundEntity
 * objects through getInstance.
 */
package com.BrineZa.Sleep;

import android.app.Application;

import com.BrineZa.Sleep.entity.SoundEntity;
import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.List;

public class SleepApplication extends Application {
    private static SleepApplication sleepApplication;
    private int sizeListSoundPlaying = 0;
    private List<SoundEntity> soundEntities = new ArrayList<>();
    /**
     * Returns null until onCreate has run.
     */
    public static SleepApplication getInstance() {
        return sleepApplication;
    }
    @Override public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        sleepApplication = this;
    }

    public List<SoundEntity> getSoundEntities() {
        return soundEntities;
    }

    public void setSoundEntities(List<SoundEntity> soundEntities) {
        this.soundEntities = soundEntities;
    }
}
