/*
 * Base dialog with no title, a transparent background, centred and full width, whose layout comes
 * from the subclass. Its views are bound before this constructor returns, so subclass constructors
 * can use them at once.
 */
package com.BrineZa.Sleep.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.BrineZa.Sleep.base.BaseActivity;

public abstract class BaseDialog extends Dialog {

    protected BaseActivity context;

    public BaseDialog(@NonNull BaseActivity context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(android.R.color.transparent)));
        getWindow().setGravity(Gravity.CENTER);
        // getLayoutResource runs inside the superclass constructor, before subclass fields are
        // initialised, so implementations must return a constant.
        setContentView(getLayoutResource());
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this, this);
        // context is assigned only after binding, so it is still null while getLayoutResource and
        // binding run.
        this.context = context;
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    public abstract int getLayoutResource();
}
