/*
 * Runs the home screen of a sound-mixing player: a four-page ViewPager of sound categories, tab
 * buttons, a volume and mix popup, play and pause controls, and a sleep timer. User actions become
 * intents for BackgroundSoundService or two-string broadcasts. The service reports back through
 * sticky EventBus events (Boolean, String, TimerCountDownEvent), which the onEvent handlers turn
 * into visibility and text changes. The list of sounds now playing is held in SleepApplication;
 * onCreate restores it from the "data_playing" preference and onDestroy saves it there as JSON.
 * Tab, timer, play and pause clicks also pass through checkCountClick, which shows an interstitial
 * ad on every twentieth call, using a unit id fetched from Firestore.
 */
package com.BrineZa.Sleep;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.BrineZa.Sleep.adapter.HomeViewPagerAdapter;
import com.BrineZa.Sleep.base.BaseActivity;
import com.BrineZa.Sleep.dialog.ListSoundSelectedDialog;
import com.BrineZa.Sleep.dialog.SelectTimerCustomDialog;
import com.BrineZa.Sleep.entity.LibraryEntity;
import com.BrineZa.Sleep.entity.SoundEntity;
import com.BrineZa.Sleep.entity.TimeCountDownEntity;
import com.BrineZa.Sleep.event.TimerCountDownEvent;
import com.BrineZa.Sleep.fragment.CityFragment;
import com.BrineZa.Sleep.fragment.FavoritesFragment;
import com.BrineZa.Sleep.fragment.ForestFragment;
import com.BrineZa.Sleep.fragment.RainFragment;
import com.BrineZa.Sleep.service.BackgroundSoundService;
import com.BrineZa.Sleep.utils.Logger;
import com.BrineZa.Sleep.utils.PreferenceUtil;
import com.BrineZa.Sleep.utils.Utils;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = MainActivity.class.getName();

    /**
     * These constants are ViewPager page indices that match the order in which onCreate adds the
     * fragments, and setSelected passes them straight to setCurrentItem.
     */
    public static final int RAIN = 0;
    public static final int FOREST = 1;
    public static final int CITY = 2;
    public static final int MEDITATION = 3;
    /**
     * FAVORITES is 3 because the favorites fragment is the fourth page added to the pager.
     */
    public static final int FAVORITES = 3;

    /**
     * Index of the page whose tab is highlighted, kept in step with the buttons and the pager by
     * setSelected.
     */
    private int typeSelect = RAIN;

    @BindView(R.id.btn_rain)
    Button btn_rain;
    @BindView(R.id.btn_forest)
    Button btn_forest;
    @BindView(R.id.btn_city)
    Button btn_city;
    @BindView(R.id.btn_favorites)
    Button btn_favorites;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.btn_volume)
    ImageButton btn_volume;
    @BindView(R.id.btn_volume_muted)
    ImageButton btn_volume_muted;
    @BindView(R.id.btn_timer)
    ImageButton btn_timer;
    /**
     * Public, and always switched in opposite pairs by the click and event handlers below, so one
     * of the two shows at a time.
     */
    @BindView(R.id.btn_play)
    public ImageButton btn_play;
    @BindView(R.id.btn_pause)
    public ImageButton btn_pause;

    /**
     * Holds the play and pause controls and the count of active sounds; it is shown while sounds
     * play and hidden on stop or when the library is cleared.
     */
    @BindView(R.id.controls_bubble)
    RelativeLayout controls_bubble;
    @BindView(R.id.number_of_sounds)
    TextView number_of_sounds;

    @BindView(R.id.timer_running_text)
    TextView timer_running_text;
    @BindView(R.id.timer_running_icon)
    ImageView timer_running_icon;
    /**
     * Takes the place of btn_timer while a countdown runs; every handler that changes one of the
     * two also changes the other.
     */
    @BindView(R.id.timer_running_box)
    RelativeLayout timer_running_box;


    private HomeViewPagerAdapter homeViewPagerAdapter;

    /**
     * Pages in pager order. The focus listener indexes this list with getCurrentItem, so its order
     * must match RAIN, FOREST, CITY and FAVORITES.
     */
    private List<Fragment> fragments;
    /**
     * Timer presets shown in the timer dialog; the position the dialog reports indexes this same
     * list.
     */
    private List<TimeCountDownEntity> timeCountDownEntities;

    private AudioManager audioManager;

    /**
     * Created eagerly and kept public so the dialog callbacks and event handlers here can reach
     * each page directly, including pages that are off screen.
     */
    public RainFragment rainFragment = new RainFragment();
    public ForestFragment forestFragment = new ForestFragment();
    public CityFragment cityFragment = new CityFragment();
    public FavoritesFragment favoritesFragment = new FavoritesFragment();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initAds only starts an asynchronous Firestore read, so no ad is ready when onCreate
        // returns.
        initAds();

        // Config keyevnent for media volume
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // The bound views are used right after super.onCreate, so they must already be bound by
        // that call.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // A media volume of 0 shows the muted icon, and any higher level shows the normal icon;
        // the dialog's setIconSound later switches the same pair.
        if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) <= 0) {
            btn_volume_muted.setVisibility(View.VISIBLE);
            btn_volume.setVisibility(View.GONE);
        } else {
            btn_volume_muted.setVisibility(View.GONE);
            btn_volume.setVisibility(View.VISIBLE);
        }
        // get list of timer durations
        timeCountDownEntities = TimeCountDownEntity.getListTime();

        // auto select rain when start app
        btn_rain.setSelected(true);

        // Fragments are added in index order: rain is 0, forest is 1, city is 2 and favorites is
        // 3.
        fragments = new ArrayList<>();
        fragments.add(rainFragment);
        fragments.add(forestFragment);
        fragments.add(cityFragment);
        fragments.add(favoritesFragment);

        homeViewPagerAdapter = new HomeViewPagerAdapter(getSupportFragmentManager(), this, fragments);
        viewPager.setAdapter(homeViewPagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight in step when the user swipes between pages instead of
                // tapping a tab.
                setSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // click on button rain
        btn_rain.setOnClickListener(this);
        // click on button city
        btn_city.setOnClickListener(this);
        // click on button favorites
        btn_favorites.setOnClickListener(this);
        // click on button forest
        btn_forest.setOnClickListener(this);


        // A limit of 4 keeps the other three pages alive while they are off screen.
        // removeLibraryRunning and onEvent reach into their fragments directly, so they depend on
        // those pages staying alive.
        viewPager.setOffscreenPageLimit(4);
        viewPager.computeScroll();
        viewPager.getViewTreeObserver().addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {
            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                // The current page's view is taken from its fragment, because bringToFront
                // reorders the pager's children. The null check covers a page not yet created.
                View currentPage = fragments.get(viewPager.getCurrentItem()).getView();
                if (currentPage != null) currentPage.bringToFront();
            }
        });


        // restore the sounds saved as playing
        String str_data_playing = PreferenceUtil.getStringPreference(MainActivity.this, "data_playing");
        // Stays null if the preference is empty or its JSON fails to parse. In that case the
        // SleepApplication list is left as it was, and the bubble is hidden with a count of 0.
        List<SoundEntity> data_playing = null;
        if (!TextUtils.isEmpty(str_data_playing)) {
            try {
                JSONArray jsonArray = new JSONArray(str_data_playing);
                data_playing = SoundEntity.convertToListSoundFromJsonArray(jsonArray);
                SleepApplication.getInstance().setSoundEntities(data_playing);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // For example, a stored array of three sounds shows the bubble with the text "3".
        if (data_playing != null && data_playing.size() > 0) {
            controls_bubble.setVisibility(View.VISIBLE);
            number_of_sounds.setText(data_playing.size() + "");
        } else {
            controls_bubble.setVisibility(View.GONE);
            number_of_sounds.setText(0 + "");
        }


        // ask the service for the data playing before
        Intent intent = new Intent(MainActivity.this, BackgroundSoundService.class);
        // The service is only asked to report; the UI changes that follow arrive later as EventBus
        // events.
        intent.setAction("get_data_playing_before");
        startService(intent);
    }


    // click on button show popup volume list
    @OnClick({R.id.btn_volume, R.id.btn_volume_muted})
    public void clickVolumeList() {
        // Each callback both tells the service about the change and updates the matching category
        // page, so the popup, the grids and the playback stay in agreement.
        ListSoundSelectedDialog listSoundSelectedDialog = new ListSoundSelectedDialog(this);
        listSoundSelectedDialog.setListSoundSelectedDialogListener(new ListSoundSelectedDialog.ListSoundSelectedDialogListener() {
            @Override
            public void removeItem(int position, SoundEntity soundEntity) {
                if (soundEntity != null) {
                    Logger.e(TAG, "setOffSound()>>soundEntity.getFilePlay(): " + soundEntity.getFilePlay());
                    Logger.e(TAG, "setOffSound()>>soundEntity.getId(): " + soundEntity.getId());

                    // The page is chosen by substring of the id, checked in this order, so an id
                    // containing both "Mix" and "Nature" goes to the rain page. Ids with
                    // "medition" or with none of these keys update no page, but the intent below
                    // is still sent.
                    if (soundEntity.getId().contains("Mix")) {
                        rainFragment.setOffSound(position, soundEntity);
                    } else if (soundEntity.getId().contains("Nature")) {
                        forestFragment.setOffSound(position, soundEntity);
                    } else if (soundEntity.getId().contains("Instrument")) {
                        cityFragment.setOffSound(position, soundEntity);
                    } else if (soundEntity.getId().contains("medition")) {
                    }

                    // The removed entity is sent under "file_play" with "action_play"; the service
                    // decides how to handle it.
                    Intent send = new Intent(mContext, BackgroundSoundService.class);
                    send.putExtra("file_play", soundEntity);
                    send.setAction("action_play");
                    mContext.startService(send);
                }
            }

            @Override
            public void progressChange(int position, SoundEntity soundEntity, int percent) {
                Logger.e(TAG, "ListSoundSelectedDialog>>progressChange>>percent: " + percent);
                Intent send = new Intent(mContext, BackgroundSoundService.class);
                // setSeekSave runs before putExtra, so the entity placed in the intent already
                // carries the new percent.
                soundEntity.setSeekSave(percent);
                Logger.e(TAG, "ListSoundSelectedDialog>>progressChange>>soundEntity GET percent: " + soundEntity.getSeekSave());
                send.putExtra("file_play", soundEntity);
                send.setAction("action_update_seekbar");
                mContext.startService(send);
                // The page is chosen by the same id keys as in removeItem.
                if (soundEntity.getId().contains("Mix")) {
                    rainFragment.setVolumnProgressSound(position, soundEntity, percent);
                } else if (soundEntity.getId().contains("Nature")) {
                    forestFragment.setVolumnProgressSound(position, soundEntity, percent);
                } else if (soundEntity.getId().contains("Instrument")) {
                    cityFragment.setVolumnProgressSound(position, soundEntity, percent);
                } else if (soundEntity.getId().contains("medition")) {
                }
            }

            @Override
            public void setIconSound(boolean isMuted) {
                // Mirrors the startup rule in onCreate: a muted state shows btn_volume_muted and
                // hides btn_volume.
                if (isMuted) {
                    btn_volume_muted.setVisibility(View.VISIBLE);
                    btn_volume.setVisibility(View.GONE);
                } else {
                    btn_volume_muted.setVisibility(View.GONE);
                    btn_volume.setVisibility(View.VISIBLE);
                }
            }
        });
        listSoundSelectedDialog.show();
    }

    // click on button show timer
    @OnClick({R.id.btn_timer, R.id.timer_running_box})
    public void selectTimerClick() {

        // Counted toward the interstitial before the dialog opens, even if the user then cancels
        // it.
        checkCountClick();
        new MaterialDialog.Builder(this)
                .title(R.string.set_timer_duration)
                .items(timeCountDownEntities)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        Logger.e(TAG, "MaterialDialog>>onSelection>>which: " + position);
                        Logger.e(TAG, "MaterialDialog>>onSelection>>text: " + text);

                        TimeCountDownEntity timeCountDownEntity = timeCountDownEntities.get(position);
                        if (timeCountDownEntity != null) {
                            // NOMAL_TYPE starts a preset countdown, NO_TIME_TYPE cancels the timer,
                            // and CUSTOM_TYPE opens a custom picker. Any other type does nothing.
                            if (timeCountDownEntity.getTypeTime() == TimeCountDownEntity.NOMAL_TYPE) {
                                // The preset duration is sent as an int extra under
                                // "time_countdown_intent"; the custom path below casts its long
                                // the same way.
                                int time_countdown_intent = (int) timeCountDownEntity.getTimecCountDown();
                                Intent intent = new Intent(mContext, BackgroundSoundService.class);
                                intent.setAction("start_timer_action");
                                intent.putExtra("time_countdown_intent", time_countdown_intent);
                                startService(intent);
                            } else if (timeCountDownEntity.getTypeTime() == TimeCountDownEntity.NO_TIME_TYPE) {
                                // The timer box is hidden here at once, without waiting for a
                                // TimerCountDownEvent from the service.
                                timer_running_box.setVisibility(View.GONE);
                                btn_timer.setVisibility(View.VISIBLE);
                                timer_running_text.setText("");

                                Intent intent = new Intent(mContext, BackgroundSoundService.class);
                                intent.setAction("stop_timer_action");
                                startService(intent);

                            } else if (timeCountDownEntity.getTypeTime() == TimeCountDownEntity.CUSTOM_TYPE) {
                                // The custom picker returns a duration through selectTimeCustom,
                                // which sends the same "start_timer_action" intent as a preset.
                                SelectTimerCustomDialog selectTimerCustomDialog = new SelectTimerCustomDialog(mContext);
                                selectTimerCustomDialog.setSelectTimerCustomDialogListerner(new SelectTimerCustomDialog.SelectTimerCustomDialogListerner() {
                                    @Override
                                    public void selectTimeCustom(long time) {
                                        Intent intent = new Intent(mContext, BackgroundSoundService.class);
                                        intent.setAction("start_timer_action");
                                        intent.putExtra("time_countdown_intent", (int) time);
                                        startService(intent);
                                    }
                                });
                                selectTimerCustomDialog.show();
                            }
                        }
                    }
                })
                .show();
    }

    // click on button pause
    @OnClick({R.id.btn_pause})
    public void pauseClick() {
        checkCountClick();
        // Pause becomes INVISIBLE, keeping its space in the layout, while play shows; playClick
        // reverses this and makes play GONE.
        btn_pause.setVisibility(View.INVISIBLE);
        btn_play.setVisibility(View.VISIBLE);

        // This two-string sendBroadcast is not Context's, which takes an Intent. The inherited
        // overload takes a receiver action and a message.
        sendBroadcast("com.BrineZa.Sleep.broardcast.SendMessageToServiceReceiver", "action_pause");
    }

    // click on button play
    @OnClick({R.id.btn_play})
    public void playClick() {
        // Counts the click, swaps the icons and sends "action_play_when_pause_before" to the
        // service's receiver.
        checkCountClick();
        btn_pause.setVisibility(View.VISIBLE);
        btn_play.setVisibility(View.GONE);

        sendBroadcast("com.BrineZa.Sleep.broardcast.SendMessageToServiceReceiver", "action_play_when_pause_before");
    }


    @Override
    public int getLayoutResource() {
        return R.layout.activity_main;
    }

    @Override
    public void removeLibraryRunning() {
        // Stops the notification, empties the shared playing list, hides the bubble and gives each
        // of the three category grids a fresh default list. The favorites page is not reset here.
        super.removeLibraryRunning();
        sendBroadcast("com.BrineZa.Sleep.broardcast.SendMessageToServiceReceiver", "action_stop_notification");
        // clear() empties the list object held by SleepApplication itself, so every other holder
        // of that reference sees it empty as well.
        SleepApplication.getInstance().getSoundEntities().clear();
        controls_bubble.setVisibility(View.GONE);
        rainFragment.itemGridViewAdapter.setData(SoundEntity.soundMix(mContext));
        forestFragment.itemGridViewAdapter.setData(SoundEntity.soundNature(mContext));
        cityFragment.itemGridViewAdapter.setData(SoundEntity.soundInstrument(mContext));
    }

    @Override
    public void cancelSelectedItemRunning() {
        super.cancelSelectedItemRunning();
        // Favorites has no default grid to reload, so it is told to drop its running selection
        // instead.
        favoritesFragment.cancelSelectedItemRunning();
    }

    // click on button  play on library
    @Override
    public void playLibray(LibraryEntity libraryEntity) {
        super.playLibray(libraryEntity);
        // super runs even for a null library; only the work done in this class is skipped.
        if (libraryEntity == null) return;


        // Each sound is copied field by field into a new SoundEntity, so later changes to the
        // playing list do not alter the library's own entities. The MediaPlayer object itself is
        // shared by both copies.
        List<SoundEntity> data = new ArrayList<>();
        for (int i = 0; i < libraryEntity.getSoundEntities().size(); i++) {
            SoundEntity soundEntity = libraryEntity.getSoundEntities().get(i);
            SoundEntity se = new SoundEntity();
            se.setCheck(soundEntity.isCheck());
            se.setPlayerNo(soundEntity.getPlayerNo());
            se.setName(soundEntity.getName());
            se.setFilePicDisplayChecked(soundEntity.getFilePicDisplayChecked());
            se.setFilePicDisplayNomal(soundEntity.getFilePicDisplayNomal());
            se.setFilePlay(soundEntity.getFilePlay());
            se.setId(soundEntity.getId());
            se.setMediaPlayer(soundEntity.getMediaPlayer());
            se.setSeekSave(soundEntity.getSeekSave());
            data.add(se);
        }

        // Each page gets the whole copied list together with its own default list, not just the
        // sounds that belong to that page.
        rainFragment.reLoadData(data, SoundEntity.soundMix(mContext));
        forestFragment.reLoadData(data, SoundEntity.soundNature(mContext));
        cityFragment.reLoadData(data, SoundEntity.soundInstrument(mContext));

        // The copied list becomes the shared playing list before the service is asked for it
        // below.
        SleepApplication.getInstance().setSoundEntities(data);


        Intent intent = new Intent(this, BackgroundSoundService.class);
        intent.setAction("get_data_playing_from_library");
        startService(intent);
    }


    @Override
    protected void onDestroy() {
        // This flag is true from onDestroy until the next onResume sets it back to false.
        PreferenceUtil.setBooleanPreference(mContext, "is_detroyed", true);
        // Saves the shared list so the next onCreate can restore the bubble and count from
        // "data_playing".
        JSONArray jsonArray = SoundEntity.convertJsonArrayFromList(SleepApplication.getInstance().getSoundEntities());
        PreferenceUtil.setStringPreference(mContext, "data_playing", jsonArray.toString());
        // Unregistering happens here and not in onPause, so events keep reaching the activity
        // while it is paused.
        EventBus.getDefault().unregister(MainActivity.this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        PreferenceUtil.setBooleanPreference(mContext, "is_detroyed", false);
        // onResume runs on every return to the foreground, while registration lasts until
        // onDestroy, and registering twice makes EventBus throw; the isRegistered check prevents
        // that. Because the subscribers are sticky, registering delivers the last event of each
        // type at once.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Every tab click is counted toward the interstitial and then routed through setSelected.
        switch (v.getId()) {
            case R.id.btn_rain:
                checkCountClick();
                typeSelect = RAIN;
                setSelected(typeSelect);
                break;
            case R.id.btn_forest:
                checkCountClick();
                typeSelect = FOREST;
                setSelected(typeSelect);
                break;
            case R.id.btn_city:
                checkCountClick();
                typeSelect = CITY;
                setSelected(typeSelect);
                break;
            case R.id.btn_favorites:
                checkCountClick();
                typeSelect = FAVORITES;
                setSelected(typeSelect);
                break;
        }

    }

    /**
     * Marks exactly one tab as selected for values 0 to 3 and moves the pager. For example, 2
     * selects btn_city and shows the city page.
     */
    private void setSelected(int typeSelect) {
        this.typeSelect = typeSelect;
        btn_rain.setSelected(typeSelect == RAIN);
        btn_forest.setSelected(typeSelect == FOREST);
        btn_city.setSelected(typeSelect == CITY);
        btn_favorites.setSelected(typeSelect == FAVORITES);
        viewPager.setCurrentItem(typeSelect);

    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Boolean isPauseFromNotify) {
        Logger.e(TAG, "onEvent(boolean isPauseFromNotify");
        if (isPauseFromNotify) {
            btn_pause.setVisibility(View.INVISIBLE);
            btn_play.setVisibility(View.VISIBLE);
        } else {
            btn_pause.setVisibility(View.VISIBLE);
            btn_play.setVisibility(View.GONE);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(String typeAction) {

        Logger.e(TAG, "onEvent>>typeAction: " + typeAction);
        Logger.e(TAG, "onEvent>>typeAction>>size: " + SleepApplication.getInstance().getSoundEntities().size());
        // Actions are compared without regard to case.
        if (typeAction.equalsIgnoreCase("action_visible")) {
            controls_bubble.setVisibility(View.VISIBLE);
            btn_pause.setVisibility(View.VISIBLE);
            btn_play.setVisibility(View.GONE);
            number_of_sounds.setText(SleepApplication.getInstance().getSoundEntities().size() + "");
        } else if (typeAction.equalsIgnoreCase("action_hide")) {
            controls_bubble.setVisibility(View.GONE);
        } else if (typeAction.equalsIgnoreCase("action_change_icon_play_to_pause")) {
            btn_pause.setVisibility(View.VISIBLE);
            btn_play.setVisibility(View.GONE);
        } else if (typeAction.equalsIgnoreCase("action_change_icon_pause_to_play")) {
            btn_pause.setVisibility(View.INVISIBLE);
            btn_play.setVisibility(View.VISIBLE);
        } else if (typeAction.equalsIgnoreCase("action_change_stop")) {
            controls_bubble.setVisibility(View.GONE);
            rainFragment.itemGridViewAdapter.setData(SoundEntity.soundMix(mContext));
            forestFragment.itemGridViewAdapter.setData(SoundEntity.soundNature(mContext));
            cityFragment.itemGridViewAdapter.setData(SoundEntity.soundInstrument(mContext));
            favoritesFragment.cancelSelectedItemRunning();
        } else {
            // Any other string is taken as the sound count and shown as it is, for example "4".
            number_of_sounds.setText(typeAction);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(TimerCountDownEvent timerCountDownEvent) {
        Logger.e(TAG, "onEvent>>timerCountDownEvent: " + timerCountDownEvent.getAction());
        // EVENT_RUNNING is a countdown tick that updates the remaining time. Any other action
        // ends the timer, hides its box and sends "action_pause" to the service.
        if (timerCountDownEvent.getAction().equalsIgnoreCase(TimerCountDownEvent.EVENT_RUNNING)) {
            // Checked so the visibility swap happens only on the first tick, not on every update.
            if (timer_running_box.getVisibility() != View.VISIBLE) {
                timer_running_box.setVisibility(View.VISIBLE);
                btn_timer.setVisibility(View.GONE);
            }
            timer_running_text.setText(Utils.formatTime(timerCountDownEvent.getTimeCountDown()));
        } else {
            timer_running_box.setVisibility(View.GONE);
            btn_timer.setVisibility(View.VISIBLE);
            timer_running_text.setText(Utils.formatTime(timerCountDownEvent.getTimeCountDown()));
            btn_pause.setVisibility(View.INVISIBLE);
            btn_play.setVisibility(View.VISIBLE);

            Intent intent = new Intent(mContext, BackgroundSoundService.class);
            intent.setAction("action_pause");
            startService(intent);
        }
    }

    //<editor-fold desc="Ads">
    private InterstitialAd mInterstitialAd;
    private PublisherInterstitialAd mPublisherInterstitialAd;
    private static final String ID_APP = "ca-app-pub-0000000000000000~0000000000";
    private static final String ID_AD_BANNER = "ca-app-pub-0000000000000000/0000000000";
    private static final String ID_AD_FULL = "ca-app-pub-0000000000000000/0000000001";

    /**
     * Banner ads are not set up here; only the interstitial is loaded.
     */
    private void initAds() {
        initInterstitial();
    }


    // the interstitial ad unit id is read from Firestore, keyed by package name
    private void initInterstitial() {

        FirebaseFirestore db = FirebaseFirestore.getInstance();
        // The Firestore document path is built from the app's package name, so each package reads
        // its own ad document.
        DocumentReference adId = db.document("/adIds/" + getApplicationContext().getPackageName());
        adId.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                if (task.isSuccessful()) {
                    DocumentSnapshot adId = task.getResult();
                    // The unit id is the "adId" string field of that document.
                    String adIdValue = adId.getString("adId");
                    // Each successful fetch creates a new ad object, replacing any earlier one
                    // held in mPublisherInterstitialAd.
                    mPublisherInterstitialAd = new PublisherInterstitialAd(MainActivity.this);
                    mPublisherInterstitialAd.setAdUnitId(adIdValue);
                    mPublisherInterstitialAd.loadAd(new PublisherAdRequest.Builder().build());
                    mPublisherInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            Log.e(TAG, "mInterstitialAd>>onAdClosed");
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            super.onAdFailedToLoad(errorCode);
                            Log.e(TAG, "mInterstitialAd>>onAdFailedToLoad");
                            // Only these four codes show a toast; any other code is only logged.
                            switch (errorCode) {
                                case PublisherAdRequest.ERROR_CODE_INTERNAL_ERROR:
                                    Toast.makeText(MainActivity.this, "PublisherAdRequest.ERROR_CODE_INTERNAL_ERROR", Toast.LENGTH_SHORT).show();
                                    break;
                                case PublisherAdRequest.ERROR_CODE_INVALID_REQUEST:
                                    Toast.makeText(MainActivity.this, "PublisherAdRequest.ERROR_CODE_INVALID_REQUEST", Toast.LENGTH_SHORT).show();
                                    break;
                                case PublisherAdRequest.ERROR_CODE_NETWORK_ERROR:
                                    Toast.makeText(MainActivity.this, "PublisherAdRequest.ERROR_CODE_NETWORK_ERROR", Toast.LENGTH_SHORT).show();
                                    break;
                                case PublisherAdRequest.ERROR_CODE_NO_FILL:
                                    Toast.makeText(MainActivity.this, "PublisherAdRequest.ERROR_CODE_NO_FILL", Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        }

                        @Override
                        public void onAdLeftApplication() {
                            super.onAdLeftApplication();
                            Log.e(TAG, "mInterstitialAd>>onAdLeftApplication");
                        }

                        @Override
                        public void onAdOpened() {
                            Log.e(TAG, "mInterstitialAd>>onAdOpened");
                            super.onAdOpened();
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            Log.e(TAG, "mInterstitialAd>>onAdLoaded");

                        }
                    });
                } else {
                    // A failed read leaves mPublisherInterstitialAd as it was, so showInterstitial
                    // keeps whatever ad was loaded before, if any.
                    Toast.makeText(MainActivity.this, "Firestore Error", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void showInterstitial() {
        // Does nothing until a Firestore fetch has succeeded and the ad has finished loading.
        if (mPublisherInterstitialAd != null) {
            if (mPublisherInterstitialAd.isLoaded()) {
                mPublisherInterstitialAd.show();
            }
        }
    }


    /**
     * Clicks counted since the last ad; it holds 0 to 19 between calls.
     */
    private int countClick;

    // shows an interstitial every 20 clicks, then reloads it
    public void checkCountClick() {
        countClick = countClick + 1;
        // For example, the 20th call resets the count to 0 and shows the ad, and the 21st call
        // counts as 1.
        if (countClick == 20) {
            countClick = 0;
            showInterstitial();
            // Two seconds after show(), initInterstitial fetches the id again and loads a fresh ad
            // for the next round. The Handler uses the calling thread's looper, here the main
            // thread of the click handlers.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    initInterstitial();
                }
            }, 2000);
        }
    }
    //</editor-fold>


}
