/*
 * Connects a MainActivity to the views of its layout. One constructor uses the activity's window
 * decor view as the root, and the other takes any root. Both look up each required view by id,
 * cast it and store it in the activity's fields. Six of those views also get click listeners that
 * call the activity's playClick, selectTimerClick, pauseClick or clickVolumeList methods, and they
 * are kept in this object's own fields so that unbind can detach their listeners later. unbind
 * clears every field it set and may be called once; a second call throws.
 */
package com.BrineZa.Sleep;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MainActivity target;

  /**
   * Views that carry a click listener, held so unbind can remove each listener after the
   * activity's own fields are cleared.
   */
  private View btnPlayView;
  private View timerRunningBoxView;
  private View btnTimerView;
  private View btnPauseView;
  private View btnVolumeView;
  private View btnVolumeMutedView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the whole window's decor view as the root, so every id below must be found somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, because that view must be stored both in a typed activity
    // field and in a listener-holding field here; that is why lookup and cast are split into two
    // calls.
    View view;
    // The description string goes into the exception raised when the id is missing or the view has
    // another type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.btn_rain = Utils.findRequiredViewAsType(source, R.id.btn_rain, "field 'btn_rain'", Button.class);
    target.btn_forest = Utils.findRequiredViewAsType(source, R.id.btn_forest, "field 'btn_forest'", Button.class);
    target.btn_city = Utils.findRequiredViewAsType(source, R.id.btn_city, "field 'btn_city'", Button.class);
    target.btn_favorites = Utils.findRequiredViewAsType(source, R.id.btn_favorites, "field 'btn_favorites'", Button.class);
    view = Utils.findRequiredView(source, R.id.btn_play, "field 'btn_play' and method 'playClick'");
    target.btn_play = Utils.castView(view, R.id.btn_play, "field 'btn_play'", ImageButton.class);
    btnPlayView = view;
    // The debouncing listener ignores a click that arrives again before the main thread's next
    // pass, so a rapid double tap calls playClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playClick();
      }
    });
    target.controls_bubble = Utils.findRequiredViewAsType(source, R.id.controls_bubble, "field 'controls_bubble'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.timer_running_box, "field 'timer_running_box' and method 'selectTimerClick'");
    target.timer_running_box = Utils.castView(view, R.id.timer_running_box, "field 'timer_running_box'", RelativeLayout.class);
    timerRunningBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectTimerClick();
      }
    });
    target.timer_running_icon = Utils.findRequiredViewAsType(source, R.id.timer_running_icon, "field 'timer_running_icon'", ImageView.class);
    target.timer_running_text = Utils.findRequiredViewAsType(source, R.id.timer_running_text, "field 'timer_running_text'", TextView.class);
    // timer_running_box and btn_timer both call selectTimerClick, so either view triggers the same
    // action.
    view = Utils.findRequiredView(source, R.id.btn_timer, "field 'btn_timer' and method 'selectTimerClick'");
    target.btn_timer = Utils.castView(view, R.id.btn_timer, "field 'btn_timer'", ImageButton.class);
    btnTimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectTimerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pause, "field 'btn_pause' and method 'pauseClick'");
    target.btn_pause = Utils.castView(view, R.id.btn_pause, "field 'btn_pause'", ImageButton.class);
    btnPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pauseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_volume, "field 'btn_volume' and method 'clickVolumeList'");
    target.btn_volume = Utils.castView(view, R.id.btn_volume, "field 'btn_volume'", ImageButton.class);
    btnVolumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickVolumeList();
      }
    });
    // The muted and unmuted volume buttons call the same clickVolumeList method.
    view = Utils.findRequiredView(source, R.id.btn_volume_muted, "field 'btn_volume_muted' and method 'clickVolumeList'");
    target.btn_volume_muted = Utils.castView(view, R.id.btn_volume_muted, "field 'btn_volume_muted'", ImageButton.class);
    btnVolumeMutedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickVolumeList();
      }
    });
    target.number_of_sounds = Utils.findRequiredViewAsType(source, R.id.number_of_sounds, "field 'number_of_sounds'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Guards against a second call: target is nulled just below, so reusing this object throws
    // instead of writing to the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so activity code that runs after unbind must
    // not use them.
    target.viewPager = null;
    target.btn_rain = null;
    target.btn_forest = null;
    target.btn_city = null;
    target.btn_favorites = null;
    target.btn_play = null;
    target.controls_bubble = null;
    target.timer_running_box = null;
    target.timer_running_icon = null;
    target.timer_running_text = null;
    target.btn_timer = null;
    target.btn_pause = null;
    target.btn_volume = null;
    target.btn_volume_muted = null;
    target.number_of_sounds = null;

    // Removing each listener drops its reference to the activity, which the anonymous listener
    // class holds through the captured target.
    btnPlayView.setOnClickListener(null);
    btnPlayView = null;
    timerRunningBoxView.setOnClickListener(null);
    timerRunningBoxView = null;
    btnTimerView.setOnClickListener(null);
    btnTimerView = null;
    btnPauseView.setOnClickListener(null);
    btnPauseView = null;
    btnVolumeView.setOnClickListener(null);
    btnVolumeView = null;
    btnVolumeMutedView.setOnClickListener(null);
    btnVolumeMutedView = null;
  }
}
