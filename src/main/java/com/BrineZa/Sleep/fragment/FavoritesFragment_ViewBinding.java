/*
 * Binding helper that looks up the two views of FavoritesFragment by id and stores them in its
 * fields. findRequiredViewAsType requires each view to be present with the expected type. unbind
 * may run once per binding: it sets both fields to null and forgets the target, and a second call
 * throws IllegalStateException.
 */
package com.BrineZa.Sleep.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.BrineZa.Sleep.R;

public class FavoritesFragment_ViewBinding implements Unbinder {
  private FavoritesFragment target;

  @UiThread
  public FavoritesFragment_ViewBinding(FavoritesFragment target, View source) {
    this.target = target;

    target.favorite_bars_box = Utils.findRequiredViewAsType(source, R.id.favorite_bars_box, "field 'favorite_bars_box'", LinearLayout.class);
    target.btn_add_new_favorite = Utils.findRequiredViewAsType(source, R.id.btn_add_new_favorite, "field 'btn_add_new_favorite'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoritesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.favorite_bars_box = null;
    target.btn_add_new_favorite = null;
  }
}
