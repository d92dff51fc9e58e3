/*
 * ButterKnife binder that fills the five view fields of ListSoundSelectedDialog from a source view
 * and sets them back to null on unbind.
 */
package com.BrineZa.Sleep.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.BrineZa.Sleep.R;

public class ListSoundSelectedDialog_ViewBinding implements Unbinder {
  private ListSoundSelectedDialog target;

  @UiThread
  public ListSoundSelectedDialog_ViewBinding(ListSoundSelectedDialog target) {
    // Without an explicit source, views are looked up in the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListSoundSelectedDialog_ViewBinding(ListSoundSelectedDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. The field name passed
    // here appears in that error message.
    target.no_sounds_selected_box = Utils.findRequiredViewAsType(source, R.id.no_sounds_selected_box, "field 'no_sounds_selected_box'", LinearLayout.class);
    target.sound_boxes = Utils.findRequiredViewAsType(source, R.id.sound_boxes, "field 'sound_boxes'", LinearLayout.class);
    target.system_volume_bar = Utils.findRequiredViewAsType(source, R.id.system_volume_bar, "field 'system_volume_bar'", SeekBar.class);
    target.ic_volume = Utils.findRequiredViewAsType(source, R.id.ic_volume, "field 'ic_volume'", ImageView.class);
    target.ic_volume_muted = Utils.findRequiredViewAsType(source, R.id.ic_volume_muted, "field 'ic_volume_muted'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListSoundSelectedDialog target = this.target;
    // unbind works only once; a second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.no_sounds_selected_box = null;
    target.sound_boxes = null;
    target.system_volume_bar = null;
    target.ic_volume = null;
    target.ic_volume_muted = null;
  }
}
