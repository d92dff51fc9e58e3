/*
 * Binds the hour picker, minute picker and start button of a timer dialog's layout into the
 * dialog's fields, and clears them again. The constructor looks each view up by id and fails if
 * any is missing or has the wrong type. unbind nulls the same three fields and may run only once
 * per binding object.
 */
package com.BrineZa.Sleep.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.BrineZa.Sleep.R;
import com.shawnlin.numberpicker.NumberPicker;

public class SelectTimerCustomDialog_ViewBinding implements Unbinder {
  private SelectTimerCustomDialog target;

  @UiThread
  public SelectTimerCustomDialog_ViewBinding(SelectTimerCustomDialog target) {
    // With no explicit root, views are searched under the dialog window's decor view, so the
    // dialog's content view must already be set when this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectTimerCustomDialog_ViewBinding(SelectTimerCustomDialog target, View source) {
    this.target = target;

    target.hour_picker = Utils.findRequiredViewAsType(source, R.id.hour_picker, "field 'hour_picker'", NumberPicker.class);
    target.minute_picker = Utils.findRequiredViewAsType(source, R.id.minute_picker, "field 'minute_picker'", NumberPicker.class);
    target.btn_start_timer = Utils.findRequiredViewAsType(source, R.id.btn_start_timer, "field 'btn_start_timer'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTimerCustomDialog target = this.target;
    // A second unbind call on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hour_picker = null;
    target.minute_picker = null;
    target.btn_start_timer = null;
  }
}
