/*
 * Settings page fragment whose only behavior is supplying the fragment_setting layout to
 * BaseFragment.
 */
package com.BrineZa.Sleep.fragment;

import com.BrineZa.Sleep.R;
import com.BrineZa.Sleep.base.BaseFragment;

public class SettingFragment extends BaseFragment {

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_setting;
    }
}
