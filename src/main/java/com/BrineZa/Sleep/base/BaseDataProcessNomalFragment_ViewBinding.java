/*
 * Looks up the required grid view in a sound page's layout and stores it in the page's gridView
 * field, then clears that field again on unbind; each binding object serves one page, one time.
 */
package com.BrineZa.Sleep.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.BrineZa.Sleep.R;

/**
 * Binds the sound grid of every sound page; ButterKnife finds it through each page's superclass.
 */
public class BaseDataProcessNomalFragment_ViewBinding implements Unbinder {
  private BaseDataProcessNomalFragment target;

  @UiThread
  public BaseDataProcessNomalFragment_ViewBinding(BaseDataProcessNomalFragment target, View source) {
    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseDataProcessNomalFragment target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
  }
}
