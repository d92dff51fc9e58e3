/*
 * Base activity that inflates the layout a subclass names, keeps itself in mContext and binds
 * ButterKnife views. It also offers a helper that starts BackgroundSoundService with a given
 * action, plus three empty hooks that subclasses may override.
 */
package com.BrineZa.Sleep.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.BrineZa.Sleep.entity.LibraryEntity;
import com.BrineZa.Sleep.service.BackgroundSoundService;

public abstract class BaseActivity extends AppCompatActivity {

    public BaseActivity mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, because binding looks up views in
        // the inflated layout.
        setContentView(getLayoutResource());
        mContext = this;
        ButterKnife.bind(this);
    }

    public abstract int getLayoutResource();

    /**
     * Despite its name, this starts BackgroundSoundService with the action through startService
     * instead of sending a broadcast.
     */
    public void sendBroadcast(String actionMessage, String action) {
        Intent service = new Intent(mContext, BackgroundSoundService.class);
        service.setAction(action);
        startService(service);
    }

    public void removeLibraryRunning() {
    }

    public void cancelSelectedItemRunning() {
    }

    public void playLibray(LibraryEntity libraryEntity) {
    }
}
