/*
 * Dialog with hour and minute pickers. Its start button turns the chosen time into milliseconds,
 * closes the dialog and passes the value to the listener.
 */
package com.BrineZa.Sleep.dialog;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.BrineZa.Sleep.R;
import com.BrineZa.Sleep.base.BaseActivity;
import com.shawnlin.numberpicker.NumberPicker;

public class SelectTimerCustomDialog extends BaseDialog {
    @BindView(R.id.hour_picker)
    NumberPicker hour_picker;

    @BindView(R.id.minute_picker)
    NumberPicker minute_picker;

    @BindView(R.id.btn_start_timer)
    Button btn_start_timer;

    public interface SelectTimerCustomDialogListerner{
        void selectTimeCustom(long millis);
    }

    private SelectTimerCustomDialogListerner selectTimerCustomDialogListerner;
    public SelectTimerCustomDialog(@NonNull BaseActivity context) {
        super(context);

        // The button was bound in BaseDialog's constructor, so it can be wired here.
        btn_start_timer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each product is computed in int and then widened to long. For example, 2 h 30
                // min gives 7,200,000 + 1,800,000 = 9,000,000 ms.
                long millis = (long)(hour_picker.getValue() * 60 * 60 * 1000) + (long)(minute_picker.getValue() * 60 * 1000);
                SelectTimerCustomDialog.this.dismiss();
                // The dialog is dismissed before the listener runs. The listener must be set
                // beforehand, because it is called directly.
                selectTimerCustomDialogListerner.selectTimeCustom(millis);
            }
        });
    }

    public SelectTimerCustomDialogListerner getSelectTimerCustomDialogListerner() {
        return selectTimerCustomDialogListerner;
    }

    public void setSelectTimerCustomDialogListerner(SelectTimerCustomDialogListerner selectTimerCustomDialogListerner) {
        this.selectTimerCustomDialogListerner = selectTimerCustomDialogListerner;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.custom_timer_duration_dialog;
    }
}
