/*
 * Base fragment that inflates the subclass's layout in onCreateView and binds its views to it. In
 * onActivityCreated it stores the host activity both as BaseActivity and as MainActivity for
 * subclasses.
 */
package com.BrineZa.Sleep.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.BrineZa.Sleep.MainActivity;

public abstract class BaseFragment extends Fragment {
    private static final String TAG = BaseFragment.class.getName();
    protected BaseActivity mContext;

    public abstract int getLayoutResource();

    protected View vRoot;

    protected MainActivity mainActivity;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, so layout params on the root element are not
        // resolved against a container.
        vRoot = LayoutInflater.from(getContext()).inflate(getLayoutResource(),null);
        ButterKnife.bind(this, vRoot);
        return vRoot;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = (BaseActivity) getActivity();
        // The host must be a MainActivity; any other host throws ClassCastException here.
        mainActivity = (MainActivity) getActivity();
    }
}
