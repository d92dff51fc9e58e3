/*
 * Feeds a grid of sound items; each row shows an image, a name and a volume seek bar that is
 * visible only when the item is checked. Rows are recycled through a ViewHolder stored in the
 * view's tag. Every bind reattaches click and seek listeners that report the row's position to a
 * single ItemGridViewAdapterListener. A seek move also writes the new value into the entity's
 * saved seek value, so a rebind restores it. Other methods replace the list, reset every item or
 * uncheck one by id, and each is followed by a full refresh.
 */
package com.BrineZa.Sleep.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.BrineZa.Sleep.R;
import com.BrineZa.Sleep.entity.SoundEntity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ItemGridViewAdapter extends BaseAdapter {
    private List<SoundEntity> dataLoadLibrary;
    private LayoutInflater layoutInflater;
    private List<SoundEntity> soundEntities;
    private Context context;

    public List<SoundEntity> getSoundEntities() {
        return soundEntities;
    }

    public void setSoundEntities(List<SoundEntity> soundEntities) {
        // A null argument empties the current list; any other list replaces it.
        if (soundEntities == null) {
            this.soundEntities.clear();
        } else {
            this.soundEntities = soundEntities;
        }
        notifyDataSetChanged();
    }

    /**
     * This constructor leaves the list null, so getCount() throws until setData is called.
     */
    public ItemGridViewAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
    }

    public ItemGridViewAdapter(Context context, List<SoundEntity> soundEntities) {
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.soundEntities = soundEntities;
    }

    @Override
    public int getCount() {
        return soundEntities.size();
    }

    @Override
    public SoundEntity getItem(int position) {
        return soundEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids give no way to tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // A new row is inflated only when no recycled view is offered; its ViewHolder is kept in
        // the tag so findViewById runs once per inflated view.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_sound_box, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final SoundEntity soundEntity = soundEntities.get(position);

        if (soundEntity != null) {
            // INVISIBLE rather than GONE keeps the bar's space in the layout, so checked and
            // unchecked cells keep the same size.
            viewHolder.volume_bar.setVisibility(soundEntity.isCheck() ? View.VISIBLE : View.INVISIBLE);
            // The image is loaded from getFilePicDisplayChecked for checked and unchecked items
            // alike.
            Glide.with(context).load(soundEntity.getFilePicDisplayChecked()).into(viewHolder.ivThumb);
            // A recycled row still holds the listener of its earlier position, which must not
            // hear this row's own value.
            viewHolder.volume_bar.setOnSeekBarChangeListener(null);
            viewHolder.volume_bar.setProgress(soundEntity.getSeekSave());
            if (!TextUtils.isEmpty(soundEntity.getName())) {
                viewHolder.tvName.setText(soundEntity.getName());
            } else {
                viewHolder.tvName.setText("");
            }
            // position is captured at each bind, so a recycled view reports the row it now shows,
            // not the one it showed before.
            viewHolder.box_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemGridViewAdapterListener == null) {
                        return;
                    }
                    itemGridViewAdapterListener.clickItem(position);

                }
            });
            viewHolder.volume_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // While no listener is set, the moved value is not saved to the entity either.
                    if (itemGridViewAdapterListener == null) {
                        return;
                    }
                    soundEntities.get(position).setSeekSave(progress);
                    // The setProgress call during binding runs before this listener is set, so
                    // only later moves are heard here.
                    itemGridViewAdapterListener.seekBarChange(position, soundEntity, progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        }

        return convertView;
    }

    /**
     * Replaces the entity at position and redraws every row; an index outside the list throws from
     * List.set.
     */
    public void nofifyItem(int position, SoundEntity soundEntity) {
        soundEntities.set(position, soundEntity);
        notifyDataSetChanged();
    }

    public class ViewHolder {
        private final LinearLayout box_root;
        private final ImageView ivThumb;
        private final SeekBar volume_bar;
        private final RelativeLayout box_clickable;
        private final TextView tvName;

        public ViewHolder(View convertView) {
            box_root = convertView.findViewById(R.id.box_root);
            ivThumb = convertView.findViewById(R.id.ivThumb);
            volume_bar = convertView.findViewById(R.id.volume_bar);
            box_clickable = convertView.findViewById(R.id.box_clickable);
            tvName = convertView.findViewById(R.id.tvName);
        }
    }

    private ItemGridViewAdapterListener itemGridViewAdapterListener;

    public void setItemGridViewAdapterListener(ItemGridViewAdapterListener itemGridViewAdapterListener) {
        this.itemGridViewAdapterListener = itemGridViewAdapterListener;
    }

    /**
     * Keeps the caller's list object itself, so later changes the caller makes to it appear on the
     * next refresh.
     */
    public void setData(List<SoundEntity> soundEntities) {
        this.soundEntities = soundEntities;
        notifyDataSetChanged();
    }

    /**
     * clickItem is called when a row's box_root is tapped, and seekBarChange after each seek bar
     * move; both are skipped while no listener is set.
     */
    public interface ItemGridViewAdapterListener {
        public void updateList(List<SoundEntity> entityList);

        public void clickItem(int position);

        public void seekBarChange(int position, SoundEntity soundEntity, int progress);
    }

    /**
     * Each entity is changed in place to unchecked with seek value 50, then collected into a new
     * list that holds the same objects; for example, three items at 10, 80 and 50 all end at 50
     * with their bars hidden.
     */
    public void setIsCheckAllFalse() {
        List<SoundEntity> soundEntities1 = new ArrayList<>();
        for (int i = 0; i < soundEntities.size(); i++) {
            SoundEntity soundEntity = soundEntities.get(i);
            soundEntity.setCheck(false);
            soundEntity.setSeekSave(50);
            soundEntities1.add(soundEntity);
        }
        setData(soundEntities1);
    }

    /**
     * Finds the first entity whose id matches ignoring case, so ids "A1" and "a1" count as the
     * same; with no match the list and the view stay unchanged.
     */
    public void updateItemToUncheck(SoundEntity entity) {
        int position = -1;
        for (int i = 0; i < soundEntities.size(); i++) {
            if (soundEntities.get(i).getId().equalsIgnoreCase(entity.getId())) {
                position = i;
                break;
            }
        }
        if (position < 0) {
            return;
        }
        soundEntities.get(position).setCheck(false);
        notifyDataSetChanged();
    }
}
