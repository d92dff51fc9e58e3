/*
 * Shows a grid page titled with its tab number and attaches a fresh ItemGridViewAdapter built from
 * the context alone. The TAB constants are the numbers 1 to 5. setTypeTAB must run before
 * onActivityCreated for the title to show the chosen tab.
 */
package com.BrineZa.Sleep.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.BrineZa.Sleep.R;
import com.BrineZa.Sleep.adapter.ItemGridViewAdapter;
import com.BrineZa.Sleep.base.BaseFragment;

public class ListSoundFragment extends BaseFragment {
    public static int TAB_1 = 1;
    public static int TAB_2 = 2;
    public static int TAB_3 = 3;
    public static int TAB_4 = 4;
    public static int TAB_5 = 5;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.gridView)
    GridView gridView;

    /**
     * Stays -1 until setTypeTAB is called, so the title would then read -1.
     */
    private int typeTAB = -1;

    public ListSoundFragment() {
        super();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_main_gridview;
    }

    public void setTypeTAB(int typeTAB) {
        this.typeTAB = typeTAB;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        tvTitle.setText("ListSoundFragment: "+typeTAB);

        ItemGridViewAdapter gridViewAdapter = new ItemGridViewAdapter(mContext);
        gridView.setAdapter(gridViewAdapter);
    }
}
