/*
 * Keeps a list of named favorites, each a snapshot of the sounds held by the application at the
 * moment it was saved. The list is read from the "data_favorite" preference when the activity is
 * created and written back in onDestroy. It is shown as rows inflated into favorite_bars_box.
 * Every change (adding, selecting, removing, cancelling) clears all rows and calls initData to
 * rebuild them from libraryEntities. idSelected decides which row is highlighted, and
 * yScrollCurrent carries the box's scroll across a rebuild.
 */
package com.BrineZa.Sleep.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.BrineZa.Sleep.R;
import com.BrineZa.Sleep.SleepApplication;
import com.BrineZa.Sleep.base.BaseFragment;
import com.BrineZa.Sleep.entity.LibraryEntity;
import com.BrineZa.Sleep.entity.SoundEntity;
import com.BrineZa.Sleep.utils.Logger;
import com.BrineZa.Sleep.utils.PreferenceUtil;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class FavoritesFragment extends BaseFragment {
    private static final String TAG = ForestFragment.class.getName();

    @BindView(R.id.favorite_bars_box)
    LinearLayout favorite_bars_box;

    @BindView(R.id.btn_add_new_favorite)
    Button btn_add_new_favorite;

    private LayoutInflater layoutInflater;

    /**
     * Id of the favorite whose row is highlighted; set when a row is clicked, and emptied when
     * that favorite is removed or cancelSelectedItemRunning runs.
     */
    private String idSelected = "";

    /**
     * Captured before a rebuild caused by a selection or a cancel, then applied as each row is
     * added back.
     */
    private int yScrollCurrent = -1;

    /**
     * Newest entry first, because additions go in at index 0. This field is replaced only by a
     * successful parse of the saved JSON; otherwise it stays this empty list.
     */
    private List<LibraryEntity> libraryEntities = new ArrayList<>();

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_favorites;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Must be set before initData runs, because initData inflates every row with it.
        layoutInflater = LayoutInflater.from(mContext);
        String dataSaveLibrary = PreferenceUtil.getStringPreference(mContext, "data_favorite");
        Logger.e(TAG, "onActivityCreated()>>dataSaveLibrary: " + dataSaveLibrary);
        if (!TextUtils.isEmpty(dataSaveLibrary)) {
            try {
                libraryEntities = LibraryEntity.convertToListObjectFromJsonArray(new JSONArray(dataSaveLibrary));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Logger.e(TAG, "onActivityCreated()>>libraryEntities Size: " + libraryEntities.size());

        initData();

        btn_add_new_favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A favorite can be saved only when the application's sound list is non-null and
                // non-empty; otherwise a toast is shown and no dialog opens.
                if (SleepApplication.getInstance().getSoundEntities() != null && SleepApplication.getInstance().getSoundEntities().size() > 0) {

                    mainActivity.checkCountClick();

                    new MaterialDialog.Builder(mContext)
                            .title(R.string.enter_favorite_name_dialog_header)
                            .content(R.string.enter_favorite_name_dialog_content)
                            .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS)
                            .input("Type name (i.e. Calming forest)", "", new MaterialDialog.InputCallback() {
                                @Override
                                public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                                    // A blank name closes the dialog without saving anything.
                                    if (!TextUtils.isEmpty(input.toString())) {
                                        btn_add_new_favorite.setVisibility(View.GONE);

                                        // initData only appends rows, so the box is emptied first;
                                        // otherwise the old rows would stay alongside the new
                                        // ones.
                                        favorite_bars_box.removeAllViews();
                                        favorite_bars_box.invalidate();

                                        // Each sound is copied field by field into a new
                                        // SoundEntity, so the favorite holds its own entity
                                        // objects rather than the application's list entries.
                                        List<SoundEntity> copySoundEntity = new ArrayList<>();
                                        for (SoundEntity soundEntity : SleepApplication.getInstance().getSoundEntities()) {
                                            SoundEntity entity = new SoundEntity();
                                            entity.setCheck(soundEntity.isCheck());
                                            entity.setPlayerNo(soundEntity.getPlayerNo());
                                            entity.setName(soundEntity.getName());
                                            entity.setFilePicDisplayChecked(soundEntity.getFilePicDisplayChecked());
                                            entity.setFilePicDisplayNomal(soundEntity.getFilePicDisplayNomal());
                                            entity.setFilePlay(soundEntity.getFilePlay());
                                            entity.setId(soundEntity.getId());
                                            entity.setMediaPlayer(soundEntity.getMediaPlayer());
                                            entity.setSeekSave(soundEntity.getSeekSave());

                                            copySoundEntity.add(entity);
                                        }
                                        // The id is the current time in milliseconds as a string,
                                        // and the typed text becomes the name.
                                        LibraryEntity libraryEntity = new LibraryEntity(System.currentTimeMillis() + "", input.toString(), copySoundEntity);
                                        libraryEntities.add(0, libraryEntity);

                                        initData();
                                    }
                                }
                            }).show();
                } else {
                    Toast.makeText(mContext, getString(R.string.trong_list_nhac_nen_co_it_nhat_1_am_thanh_dang_chay), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        Logger.e(TAG, "onDestroy()>>SAVE FAVOTIRE DATA");
        Logger.e(TAG, "onDestroy()>>SAVE FAVOTIRE DATA>>List Size: " + libraryEntities.size());
        // The whole list, in display order, replaces the stored value; the next onActivityCreated
        // reads it back.
        String dataNeedSave = LibraryEntity.convertToJsonArray(libraryEntities).toString();
        Logger.e(TAG, "onDestroy()>>dataNeedSave: " + dataNeedSave);
        PreferenceUtil.setStringPreference(mContext, "data_favorite", dataNeedSave);

        super.onDestroy();
    }

    /**
     * Rebuilds one row per favorite, in list order, into favorite_bars_box; callers clear the box
     * first. Each row's listeners capture that row's entity and index, which stay valid because
     * every change triggers a full rebuild. An empty or null list just clears the box.
     */
    private void initData() {
        if (libraryEntities != null && libraryEntities.size() > 0) {

            for (int i = 0; i < libraryEntities.size(); i++) {
                View vRoot = layoutInflater.inflate(R.layout.favorite_bar, null);

                final RelativeLayout favorite_bar_root = vRoot.findViewById(R.id.favorite_bar_root);
                TextView favorite_name = vRoot.findViewById(R.id.favorite_name);
                ImageButton btn_remove = vRoot.findViewById(R.id.btn_remove);

                final LibraryEntity libraryEntity = libraryEntities.get(i);

                // Highlights the row whose id matches idSelected, ignoring case; every other row
                // gets the plain background.
                if (libraryEntity.getId().equalsIgnoreCase(idSelected)) {
                    favorite_bar_root.setBackgroundResource(R.drawable.bg_favorite_bar_pressed);
                } else {
                    favorite_bar_root.setBackgroundResource(R.drawable.bg_favorite_bar);
                }

                favorite_name.setText(libraryEntity.getName());

                favorite_bar_root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicking the row that is already selected does nothing, so it cannot be
                        // started twice. idSelected is updated before initData so that the rebuilt
                        // rows show the new highlight.
                        if (!libraryEntity.getId().equalsIgnoreCase(idSelected)) {
                            mainActivity.checkCountClick();
                            Logger.e(TAG, "initData()>>favorite_bar_root.setOnClickListener>>getSoundEntities size: " + libraryEntity.getSoundEntities().size());
                            mContext.playLibray(libraryEntity);

                            favorite_bars_box.removeAllViews();
                            favorite_bars_box.invalidate();

                            // Removing the views leaves the box's own scroll as it was.
                            yScrollCurrent = favorite_bars_box.getScrollY();

                            idSelected = libraryEntity.getId();
                            initData();
                        }
                    }
                });

                final int finalI = i;
                btn_remove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mainActivity.checkCountClick();
                        // Removing the playing favorite first clears the selection and stops it
                        // through the activity.
                        if (libraryEntity.getId().equalsIgnoreCase(idSelected)) {
                            idSelected = "";
                            removeLibraryRunning();
                        }

                        // finalI matches the current list because rows are rebuilt after every
                        // removal. For example, removing index 1 of three entries leaves two,
                        // which the rebuild renumbers 0 and 1.
                        libraryEntities.remove(finalI);
                        vRoot.setVisibility(View.GONE);

                        favorite_bars_box.removeAllViews();
                        favorite_bars_box.invalidate();

                        initData();
                    }
                });

                favorite_bars_box.addView(vRoot);

                // The stored vertical scroll is applied again; -1 means none saved yet.
                if (yScrollCurrent >= 0)
                    favorite_bars_box.setScrollY(yScrollCurrent);

                favorite_bars_box.invalidate();
            }
        } else {
            if (favorite_bars_box != null) {
                favorite_bars_box.removeAllViews();
                favorite_bars_box.invalidate();
            }
        }
    }

    private void removeLibraryRunning() {
        mContext.removeLibraryRunning();
    }

    /**
     * Drops the highlight, rebuilds the rows at the current scroll and shows the add button again,
     * which adding a favorite had hidden. The null checks cover calls made after the binding's
     * unbind has set these view fields to null.
     */
    public void cancelSelectedItemRunning() {
        idSelected = "";

        if (favorite_bars_box != null) {
            favorite_bars_box.removeAllViews();
            favorite_bars_box.invalidate();
            yScrollCurrent = favorite_bars_box.getScrollY();
        }

        initData();

        if (btn_add_new_favorite != null)
            btn_add_new_favorite.setVisibility(View.VISIBLE);
    }
}
