/*
 * Plays up to eight looping sounds at once as a started Android service, one MediaPlayer per slot,
 * driven by the action string of each Intent passed to onStartCommand. The static list of
 * SoundEntity objects records what should be playing. Each entry carries the number of the player
 * slot it was given, and later toggle, volume and stop requests use that number to find the right
 * MediaPlayer. The service also keeps a foreground notification with play/pause and stop buttons,
 * runs an optional sleep countdown, and reports its state to the UI through EventBus, mostly as
 * sticky String events. Pause state lives in isPausing and notification visibility in
 * isShowingNoti, and each branch that plays or stops sound keeps these flags, the notification and
 * the posted events in step by hand.
 */
package com.BrineZa.Sleep.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.BrineZa.Sleep.MainActivity;
import com.BrineZa.Sleep.R;
import com.BrineZa.Sleep.SleepApplication;
import com.BrineZa.Sleep.broardcast.SendMessageToServiceReceiver;
import com.BrineZa.Sleep.entity.SoundEntity;
import com.BrineZa.Sleep.event.TimerCountDownEvent;
import com.BrineZa.Sleep.utils.Logger;
import com.BrineZa.Sleep.utils.PreferenceUtil;
import com.BrineZa.Sleep.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BackgroundSoundService extends Service {
    private static final String TAG = BackgroundSoundService.class.getName();
    NotificationManager mNM;
    /**
     * Only one countdown exists at a time: start_timer_action cancels any earlier one before
     * replacing it, and stop_timer_action cancels it without clearing the field.
     */
    private CountDownTimer countDownTimer;
    public static final String ACTION_CHANGE_STOP = "action_change_stop";

    public static final String GET_DATA_PLAYING_FROM_LIBRARY = "get_data_playing_from_library";
    /**
     * The PendingIntents built in createNotification send these two actions as broadcasts to
     * SendMessageToServiceReceiver, and onStartCommand also handles both actions.
     */
    public static final String ACTION_PLAY_PAUSE_NOTIFICATION = "action_play_pause_notification";
    public static final String ACTION_STOP_NOTIFICATION = "action_stop_notification";

    /**
     * These and the other String constants are posted as sticky EventBus events. EventBus keeps
     * only the latest sticky event of each class, so each posted String replaces the previous
     * sticky String, including the list-size string from ACTION_PLAY.
     */
    public static final String ACTION_VISIBLE = "action_visible";
    public static final String ACTION_HIDE = "action_hide";

    public static final String FILE_PLAY = "file_play";
    public static final String FILTER_SERVER = "com.BrineZa.Sleep.broardcast.SendMessageToServiceReceiver";
    public static final String FILTER_SEND_ACTIVITY = "BackgroundSoundServiceSenToActivity";

    public static final String ACTION_PLAY = "action_play";
    public static final String ACTION_PAUSE = "action_pause";
    public static final String ACTION_PLAY_WHEN_PAUSE_BEFORE = "action_play_when_pause_before";

    public static final String ACTION_UPDATE_SEEKBAR = "action_update_seekbar";
    public static final String ACTION_SET_TIMER_NOTIFICATION = "action_set_timer_notification";

    public static final String ACTION_CHANGE_ICON_PLAY_TO_PAUSE = "action_change_icon_play_to_pause";
    public static final String ACTION_CHANGE_ICON_PAUSE_TO_PLAY = "action_change_icon_pause_to_play";

    public static final String GET_DATA_PLAYING_BEFORE = "get_data_playing_before";

    /**
     * Eight fixed slots, filled in order by playAudioByPos; a null slot is free. The slot number
     * stored on each SoundEntity maps back to one of these fields, so at most eight sounds can
     * play together.
     */
    private MediaPlayer player1;
    private MediaPlayer player2;
    private MediaPlayer player3;
    private MediaPlayer player4;
    private MediaPlayer player5;
    private MediaPlayer player6;
    private MediaPlayer player7;
    private MediaPlayer player8;

    /**
     * Static, so the list of current sounds outlives a destroyed and recreated service instance
     * within the same process. ACTION_PLAY and the restore branches rebuild or edit it and hand it
     * back to SleepApplication.
     */
    private static List<SoundEntity> listFilePlay = new ArrayList<>();
    /**
     * Every createNotification call passes this same id to startForeground, so a new notification
     * replaces the old one instead of adding a second.
     */
    private static final int ID_NOTI = 91;
    private String CHANNEL_ONE_ID = "com.BrineZa.Sleep";
    private String CHANNEL_ONE_NAME = "Channel NOTI";
    /**
     * Upper end of the volume percent range used by the logarithmic curve in setVolumeAudioByPos.
     */
    private static final int MAX_VOLUME = 100;
    /**
     * Layout of the current notification. It is replaced on each createNotification and edited in
     * place by the text setters, which do not repost the notification by themselves.
     */
    private RemoteViews contentViewNomal;
    /**
     * True while the foreground notification is counted as shown; ACTION_PLAY checks it so
     * ACTION_VISIBLE or ACTION_HIDE is not posted twice in a row.
     */
    private boolean isShowingNoti = false;
    /**
     * Set after a pause from the app, from the notification button or from the finished countdown;
     * restored sessions and new notifications read it to pick the Paused or Playing look.
     */
    private boolean isPausing = false;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * start lại âm thanh
     */
    private void reStartWhenPauseBefore() {
        // The notification text switches to Playing before the players start. start() is called on
        // every non-null slot whether or not it was paused, so a player that is already playing
        // just continues.
        setTextForPlayingAndPause(false);
        if (player1 != null) {
            player1.start();
        }
        if (player2 != null) {
            player2.start();
        }
        if (player3 != null) {
            player3.start();
        }
        if (player4 != null) {
            player4.start();
        }

        if (player5 != null) {
            player5.start();
        }
        if (player6 != null) {
            player6.start();
        }
        if (player7 != null) {
            player7.start();
        }
        if (player8 != null) {
            player8.start();
        }
    }

    /**
     * dừng tất c1a âm thanh
     */
    private void pauseAllSound() {
        // Only players that are playing are paused. Their slots stay allocated, so
        // reStartWhenPauseBefore can resume the same set later.
        setTextForPlayingAndPause(true);
        if (player1 != null) {
            if (player1.isPlaying()) {
                player1.pause();
            }
        }
        if (player2 != null) {
            if (player2.isPlaying()) {
                player2.pause();
            }
        }
        if (player3 != null) {
            if (player3.isPlaying()) {
                player3.pause();
            }
        }
        if (player4 != null) {
            if (player4.isPlaying()) {
                player4.pause();
            }
        }
        if (player5 != null) {
            if (player5.isPlaying()) {
                player5.pause();
            }
        }
        if (player6 != null) {
            if (player6.isPlaying()) {
                player6.pause();
            }
        }
        if (player7 != null) {
            if (player7.isPlaying()) {
                player7.pause();
            }
        }
        if (player8 != null) {
            if (player8.isPlaying()) {
                player8.pause();
            }
        }
    }

    /**
     * Dispatches on the Intent action, compared case-insensitively, and always returns
     * START_STICKY. The system may therefore restart the service with a null Intent, which is only
     * logged; the static list survives only while the process does. For example, an ACTION_PLAY
     * Intent carries a SoundEntity and toggles that sound, while start_timer_action carries only
     * an int duration.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getAction() != null) {
            Logger.e(TAG, "onStartCommand Action: " + intent.getAction());
            if (intent.getAction().equalsIgnoreCase(GET_DATA_PLAYING_BEFORE)) {
                // When the list already holds sounds, only the notification and the visibility
                // event are restored, and the players are left as they are.
                if (listFilePlay != null && listFilePlay.size() > 0) {
                    if (listFilePlay != null && listFilePlay.size() > 0) {
                        isShowingNoti = true;
                        createNotification(isPausing);
                        EventBus.getDefault().postSticky(ACTION_VISIBLE);
                    } else {
                        isShowingNoti = false;
                        stopAllPlayerWhenGoMain();
                        stopForeground(true);
                        EventBus.getDefault().postSticky(ACTION_HIDE);
                    }
                } else {
                    // Nothing is in memory yet, so the selection is taken from SleepApplication
                    // and rebuilt from scratch: leftover players are released and each entry gets
                    // a fresh slot.
                    listFilePlay = SleepApplication.getInstance().getSoundEntities();
                    if (listFilePlay != null && listFilePlay.size() > 0) {
                        createNotification(isPausing);
                        // Releasing all slots before playing makes playAudioByPos hand out slots
                        // again from player1, in the same order as the list.
                        stopAllPlayerWhenGoMain();
                        for (int i = 0; i < listFilePlay.size(); i++) {
                            playAudioByPos(i);
                        }
                    }
                }
                // Posted whichever branch ran, so the UI icon matches isPausing even when nothing
                // was restored.
                if (isPausing) {
                    EventBus.getDefault().postSticky(ACTION_CHANGE_ICON_PAUSE_TO_PLAY);
                } else {
                    EventBus.getDefault().postSticky(ACTION_CHANGE_ICON_PLAY_TO_PAUSE);
                }
            } else if (intent.getAction().equalsIgnoreCase(GET_DATA_PLAYING_FROM_LIBRARY)) {
                // The static list object is kept and refilled with SleepApplication's entities
                // instead of being swapped for a new list.
                listFilePlay.clear();
                listFilePlay.addAll(SleepApplication.getInstance().getSoundEntities());
                // Choosing sounds from the library always starts playback, so any earlier pause is
                // dropped.
                isPausing = false;
                isShowingNoti = true;
                createNotification(isPausing);
                EventBus.getDefault().postSticky(ACTION_VISIBLE);
                // All slots are freed before replaying. For example, three chosen sounds end up on
                // player1, player2 and player3 in list order.
                stopAllPlayerWhenGoMain();
                for (int i = 0; i < listFilePlay.size(); i++) {
                    playAudioByPos(i);
                }
            } else if (intent.getAction().equalsIgnoreCase(ACTION_PAUSE)) {
                // Pausing from the app also removes the foreground notification, but leaves the
                // players and the list in place, so ACTION_PLAY_WHEN_PAUSE_BEFORE can show it
                // again and resume.
                isPausing = true;
                stopForeground(true);
                pauseAllSound();
            } else if (intent.getAction().equalsIgnoreCase(ACTION_PLAY_WHEN_PAUSE_BEFORE)) {
                // createNotification runs before the restart so the new layout exists when
                // reStartWhenPauseBefore sets its text to Playing.
                isPausing = false;
                createNotification(isPausing);
                reStartWhenPauseBefore();
            } else if (intent.getAction().equalsIgnoreCase(ACTION_PLAY)) {
                // The incoming entity is matched against the list by id, ignoring case, not by
                // reference.
                SoundEntity soundEntity = (SoundEntity) intent.getSerializableExtra(FILE_PLAY);

                if (soundEntity != null) {
                    Logger.e(TAG, "onStartCommand>>fileRaw: " + soundEntity.getFilePlay());
                    Logger.e(TAG, "onStartCommand>>getId: " + soundEntity.getId());
                    // Both stay -1 when the id is not in the list, which selects the add branch
                    // below.
                    int posFileRawInList = -1;
                    int playerPlaying = -1;
                    for (int i = 0; i < listFilePlay.size(); i++) {
                        SoundEntity soundEntity1 = listFilePlay.get(i);
                        if (soundEntity1.getId().equalsIgnoreCase(soundEntity.getId())) {
                            posFileRawInList = i;
                            playerPlaying = soundEntity1.getPlayerNo();
                            break;
                        }
                    }
                    Logger.e(TAG, "onStartCommand>>PLAY>>posFileRawInList: " + posFileRawInList);
                    Logger.e(TAG, "onStartCommand>>PLAY>>playerPlaying: " + playerPlaying);
                    // Toggle: a sound already in the list is stopped and removed, otherwise it is
                    // added. Example: with list [A on PLAYER_1, B on PLAYER_2], an Intent for B
                    // gives posFileRawInList 1, so B's slot is released and the list becomes [A];
                    // A keeps its slot.
                    if (posFileRawInList >= 0) {
                        stopAudioByPos(playerPlaying);
                        listFilePlay.remove(posFileRawInList);
                    } else {
                        // The new sound is appended and then given the first free slot. If all
                        // eight slots are taken, playAudioByPos assigns none, and the sound stays
                        // in the list without a player.
                        listFilePlay.add(soundEntity);
                        // Playing it resumes any paused sounds too, so the service leaves its
                        // paused state and shows its notification again.
                        isPausing = false;
                        createNotification(isPausing);
                        playAudioByPos(listFilePlay.size() - 1);
                    }
                    // When the last sound is removed, the countdown display is reset and this
                    // service's own countdown is told to stop.
                    if(listFilePlay.size() <=0){
                        EventBus.getDefault().post(new TimerCountDownEvent(TimerCountDownEvent.EVENT_FINISHED, 0L));
                        Intent intentNew = new Intent(this, BackgroundSoundService.class);
                        intentNew.setAction("stop_timer_action");
                        startService(intentNew);
                    }
                    // The edited list is handed back to SleepApplication, and its size is posted
                    // as a sticky String, for example "2" after adding a second sound.
                    SleepApplication.getInstance().setSoundEntities(listFilePlay);
                    EventBus.getDefault().postSticky(listFilePlay.size() + "");
                } else {
                    Logger.e(TAG, "onStartCommand>>soundEntity = nulll");
                }
                // Also runs when the extra was null, so the notification and visibility events
                // match whether any sound remains.
                if (listFilePlay != null && listFilePlay.size() > 0) {
                    if (!isShowingNoti) {
                        isShowingNoti = true;
                        createNotification(isPausing);
                        EventBus.getDefault().postSticky(ACTION_VISIBLE);
                    }
                } else {
                    // With an empty list every slot is released. ACTION_HIDE is posted only if the
                    // notification was being shown, so repeated removals do not post it again.
                    stopAllPlayerWhenGoMain();
                    if (isShowingNoti) {
                        isShowingNoti = false;
                        stopForeground(true);
                        EventBus.getDefault().postSticky(ACTION_HIDE);
                    }
                }
            } else if (intent.getAction().equalsIgnoreCase(ACTION_UPDATE_SEEKBAR)) {
                // Matches by raw resource id rather than by id, and takes the new percent from the
                // incoming entity, not from the stored one. For example, a seekSave of 90 sets the
                // matched sound's player to volume 0.5 (see setVolumeAudioByPos).
                SoundEntity soundEntity = (SoundEntity) intent.getSerializableExtra(FILE_PLAY);
                if (soundEntity != null) {
                    Logger.e(TAG, "onStartCommand>>fileRaw: " + soundEntity.getFilePlay());
                    int posFileRawInList = -1;
                    int percent = 0;
                    for (int i = 0; i < listFilePlay.size(); i++) {
                        SoundEntity fileEntity = listFilePlay.get(i);
                        if (fileEntity.getFilePlay() == soundEntity.getFilePlay()) {
                            posFileRawInList = i;
                            percent = soundEntity.getSeekSave();
                            break;
                        }
                    }
                    Logger.e(TAG, "onStartCommand>>ACTION_UPDATE_SEEKBAR>>posFileRawInList: " + posFileRawInList);
                    Logger.e(TAG, "onStartCommand>>ACTION_UPDATE_SEEKBAR>>percent: " + percent);
                    if (posFileRawInList != -1) {
                        // players are numbered from 1, volume slots from 0
                        setVolumeAudioByPos(listFilePlay.get(posFileRawInList).getPlayerNo() - 1, percent);
                    }
                } else
                    return START_STICKY;
            } else if (intent.getAction().equalsIgnoreCase(ACTION_PLAY_PAUSE_NOTIFICATION)) {
                // Every player is paused first, then isPausing flips. Going to paused pauses
                // again, which changes nothing; going to playing restarts all allocated players.
                pauseAllSound();
                isPausing = !isPausing;
                if (isPausing) {
                    pauseAllSound();
                } else {
                    reStartWhenPauseBefore();
                }
                // The notification is rebuilt so the new Paused or Playing text and button icon
                // appear. Unlike ACTION_PAUSE, pausing from here keeps the service in the
                // foreground.
                createNotification(isPausing);
                if (isPausing) {
                    EventBus.getDefault().postSticky(ACTION_CHANGE_ICON_PAUSE_TO_PLAY);
                } else {
                    EventBus.getDefault().postSticky(ACTION_CHANGE_ICON_PLAY_TO_PAUSE);
                }
            } else if (intent.getAction().equalsIgnoreCase(ACTION_STOP_NOTIFICATION)) {
                // The countdown is stopped by sending stop_timer_action to this service, which
                // handles it in a later onStartCommand call.
                Intent intentnew = new Intent(this, BackgroundSoundService.class);
                intentnew.setAction("stop_timer_action");
                startService(intentnew);
                stopAllPlayerWhenGoMain();
                isShowingNoti = false;
                // The static list and the application's list are both emptied, and the saved
                // category selections and playing data are blanked, so nothing stays in memory or
                // in these preferences to restore.
                listFilePlay.clear();
                SleepApplication.getInstance().getSoundEntities().clear();
                PreferenceUtil.setStringPreference(this, "data_rain", "");
                PreferenceUtil.setStringPreference(this, "data_meditation", "");
                PreferenceUtil.setStringPreference(this, "data_forest", "");
                PreferenceUtil.setStringPreference(this, "data_city", "");
                PreferenceUtil.setStringPreference(this, "data_playing", "");
                // ACTION_CHANGE_STOP tells the UI that everything stopped; the service itself
                // keeps running without a foreground notification.
                EventBus.getDefault().postSticky(ACTION_CHANGE_STOP);
                stopForeground(true);
            } else if (intent.getAction().equalsIgnoreCase("start_timer_action")) {
                Logger.e(TAG, "onStartCommand>>start_timer_action");
                // Any running countdown is cancelled first, so only the newest duration counts
                // down.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // CountDownTimer reads this int as milliseconds. A missing extra gives 0, so the
                // countdown finishes right away and pauses everything.
                long timeCountdown = intent.getIntExtra("time_countdown_intent", 0);
                countDownTimer = new CountDownTimer(timeCountdown, 1000) {

                    public void onTick(long millisUntilFinished) {
                        Logger.e(TAG, "Countdown seconds remaining: " + Utils.formatTime(millisUntilFinished));
                        // Each tick, about once a second, posts the remaining milliseconds as a
                        // non-sticky event, so only subscribers registered at that moment receive
                        // it.
                        EventBus.getDefault().post(new TimerCountDownEvent(TimerCountDownEvent.EVENT_RUNNING, millisUntilFinished));
                    }

                    public void onFinish() {
                        try {
                            Logger.e(TAG, "Countdown Finish");
                            EventBus.getDefault().post(new TimerCountDownEvent(TimerCountDownEvent.EVENT_FINISHED, 0L));
                            // At the end the sounds are paused rather than released, so the same
                            // mix can be resumed. The notification is removed, as with
                            // ACTION_PAUSE from the app.
                            isPausing = true;
                            stopForeground(true);
                            pauseAllSound();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                    }
                };
                countDownTimer.start();
            } else if (intent.getAction().equalsIgnoreCase("stop_timer_action")) {
                // Cancelling does not post EVENT_FINISHED; where the display must be reset, the
                // sender posts it itself, as ACTION_PLAY does.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
        } else {
            Logger.e(TAG, "onStartCommand Action NULLLL");
        }
        return START_STICKY;
    }

    /**
     * đặt volum với vị trí xác định
     *
     * @param playerIndex
     * @param percent
     */
    private void setVolumeAudioByPos(int playerIndex, int percent) {
        // Maps a percent from 0 to 100 onto a logarithmic volume curve: volume = 1 - ln(100 -
        // percent) / ln(100). Examples: 0 gives 1 - 1 = 0 (silent), 50 gives about 1 - 0.849 =
        // 0.151, 90 gives 1 - 0.5 = 0.5, and 99 gives 1 - 0 = 1. Low settings stay quiet and most
        // of the rise comes near the top.
        float volume = (float)
                (1 -
                        (Math.log(MAX_VOLUME - percent) /
                                Math.log(MAX_VOLUME)));
        // playerIndex is zero-based: 0 selects player1 and 7 selects player8. Any other index, or
        // an empty slot, changes nothing.
        switch (playerIndex) {
            case 0: {
                if (player1 != null) {
                    player1.setVolume(volume, volume);
                }
            }
            break;
            case 1: {
                if (player2 != null) {
                    player2.setVolume(volume, volume);
                }
            }
            break;
            case 2: {
                if (player3 != null) {
                    player3.setVolume(volume, volume);
                }
            }
            break;
            case 3: {
                if (player4 != null) {
                    player4.setVolume(volume, volume);
                }
            }
            break;
            case 4: {
                if (player5 != null) {
                    player5.setVolume(volume, volume);
                }
            }
            break;
            case 5: {
                if (player6 != null) {
                    player6.setVolume(volume, volume);
                }
            }
            break;
            case 6: {
                if (player7 != null) {
                    player7.setVolume(volume, volume);
                }
            }
            break;
            case 7: {
                if (player8 != null) {
                    player8.setVolume(volume, volume);
                }
            }
            break;
        }
    }

    /**
     * dừng âm thanh ở bejvij tri xác định
     *
     * @param playerNo
     */
    private void stopAudioByPos(int playerNo) {
        // Chooses the slot by a player number stored on a SoundEntity, then stops it, releases it
        // and sets it to null, which frees it for the next playAudioByPos. An unknown number or an
        // empty slot does nothing.
        switch (playerNo) {
            case SoundEntity.PLAYER_1:
                if (player1 != null) {
                    player1.stop();
                    player1.release();
                    player1 = null;
                }
                break;
            case SoundEntity.PLAYER_2:
                if (player2 != null) {
                    player2.stop();
                    player2.release();
                    player2 = null;
                }
                break;
            case SoundEntity.PLAYER_3:
                if (player3 != null) {
                    player3.stop();
                    player3.release();
                    player3 = null;
                }
                break;
            case SoundEntity.PLAYER_4:
                if (player4 != null) {
                    player4.stop();
                    player4.release();
                    player4 = null;
                }
                break;
            case SoundEntity.PLAYER_5:
                if (player5 != null) {
                    player5.stop();
                    player5.release();
                    player5 = null;
                }
                break;
            case SoundEntity.PLAYER_6:
                if (player6 != null) {
                    player6.stop();
                    player6.release();
                    player6 = null;
                }
                break;
            case SoundEntity.PLAYER_7:
                if (player7 != null) {
                    player7.stop();
                    player7.release();
                    player7 = null;
                }
                break;
            case SoundEntity.PLAYER_8:
                if (player8 != null) {
                    player8.stop();
                    player8.release();
                    player8 = null;
                }
                break;
        }
    }

    /**
     * dừng âm thanh, khi rời màn hình main
     */
    private void stopAllPlayerWhenGoMain() {
        // Every player, playing or paused, is stopped, released and nulled, so no paused player
        // keeps its slot.
        if (player1 != null) {
            player1.stop();
            player1.release();
            player1 = null;
        }
        if (player2 != null) {
            player2.stop();
            player2.release();
            player2 = null;
        }
        if (player3 != null) {
            player3.stop();
            player3.release();
            player3 = null;
        }
        if (player4 != null) {
            player4.stop();
            player4.release();
            player4 = null;
        }
        if (player5 != null) {
            player5.stop();
            player5.release();
            player5 = null;
        }
        if (player6 != null) {
            player6.stop();
            player6.release();
            player6 = null;
        }
        if (player7 != null) {
            player7.stop();
            player7.release();
            player7 = null;
        }
        if (player8 != null) {
            player8.stop();
            player8.release();
            player8 = null;
        }
    }

    /**
     * play âm thanh ở viej trí xac định
     *
     * @param pos
     */
    private void playAudioByPos(final int pos) {
        // Gives the list entry at pos the first free slot, from player1 to player8, stores that
        // slot's number on the entity, and creates a looping MediaPlayer for its raw resource. It
        // then starts every allocated player through reStartWhenPauseBefore. Example: with player1
        // and player2 in use, the entry gets player3. pos must be a valid index in listFilePlay.
        final SoundEntity soundEntity = listFilePlay.get(pos);
        if (soundEntity == null) return;
        final int filePlay = soundEntity.getFilePlay();
        if (player1 == null) {
            soundEntity.setPlayerNo(SoundEntity.PLAYER_1);
            // The entity is written back at pos after its player number is set; ACTION_PLAY and
            // ACTION_UPDATE_SEEKBAR later read that number to find the slot.
            listFilePlay.set(pos, soundEntity);
            player1 = MediaPlayer.create(BackgroundSoundService.this, filePlay);
            player1.setLooping(true);
            // The prepared handler starts this slot and applies the entity's saved seekSave
            // percent as its volume, using zero-based index 0, which matches player1.
            player1.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    BackgroundSoundService.this.player1.start();
                    setVolumeAudioByPos(0, soundEntity.getSeekSave());
                }
            });
        } else if (player2 == null) {
            soundEntity.setPlayerNo(SoundEntity.PLAYER_2);
            listFilePlay.set(pos, soundEntity);
            player2 = MediaPlayer.create(BackgroundSoundService.this, filePlay);
            player2.setLooping(true);
            player2.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    BackgroundSoundService.this.player2.start();
                    setVolumeAudioByPos(1, soundEntity.getSeekSave());
                }
            });
        } else if (player3 == null) {
            soundEntity.setPlayerNo(SoundEntity.PLAYER_3);
            listFilePlay.set(pos, soundEntity);
            player3 = MediaPlayer.create(BackgroundSoundService.this, filePlay);
            player3.setLooping(true);
            player3.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    BackgroundSoundService.this.player3.start();
                    setVolumeAudioByPos(2, soundEntity.getSeekSave());
                }
            });
        } else if (player4 == null) {
            soundEntity.setPlayerNo(SoundEntity.PLAYER_4);
            listFilePlay.set(pos, soundEntity);
            player4 = MediaPlayer.create(BackgroundSoundService.this, filePlay);
            player4.setLooping(true);
            player4.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    BackgroundSoundService.this.player4.start();
                    setVolumeAudioByPos(3, soundEntity.getSeekSave());
                }
            });
        } else if (player5 == null) {
            soundEntity.setPlayerNo(SoundEntity.PLAYER_5);
            listFilePlay.set(pos, soundEntity);
            player5 = MediaPlayer.create(BackgroundSoundService.this, filePlay);
            player5.setLooping(true);
            player5.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    BackgroundSoundService.this.player5.start();
                    setVolumeAudioByPos(4, soundEntity.getSeekSave());
                }
            });
        } else if (player6 == null) {
            soundEntity.setPlayerNo(SoundEntity.PLAYER_6);
            listFilePlay.set(pos, soundEntity);
            player6 = MediaPlayer.create(BackgroundSoundService.this, filePlay);
            player6.setLooping(true);
            player6.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    BackgroundSoundService.this.player6.start();
                    setVolumeAudioByPos(5, soundEntity.getSeekSave());
                }
            });
        } else if (player7 == null) {
            soundEntity.setPlayerNo(SoundEntity.PLAYER_7);
            listFilePlay.set(pos, soundEntity);
            player7 = MediaPlayer.create(BackgroundSoundService.this, filePlay);
            player7.setLooping(true);
            player7.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    BackgroundSoundService.this.player7.start();
                    setVolumeAudioByPos(6, soundEntity.getSeekSave());
                }
            });
        } else if (player8 == null) {
            soundEntity.setPlayerNo(SoundEntity.PLAYER_8);
            listFilePlay.set(pos, soundEntity);
            player8 = MediaPlayer.create(BackgroundSoundService.this, filePlay);
            player8.setLooping(true);
            player8.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    BackgroundSoundService.this.player8.start();
                    setVolumeAudioByPos(7, soundEntity.getSeekSave());
                }
            });
        }
        // Starts every allocated player, not only the new one, and switches the notification text
        // to Playing, so adding one sound also resumes any paused ones.
        reStartWhenPauseBefore();

    }

    @Override
    public void onLowMemory() {
    }


    @Override
    public void onStart(Intent intent, int startId) {
        Logger.e(TAG, "onStart()");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public IBinder onUnBind(Intent intent) {
        Logger.e(TAG, "onUnBind()");
        return null;
    }

    @Override
    public void onDestroy() {
        // On Android O and later, the service leaves the foreground and removes its notification
        // before being torn down.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true);
        }
        super.onDestroy();
        Logger.e(TAG, "onDestroy()");
    }

    @Override
    public void onRebind(Intent intent) {
        Logger.e(TAG, "onRebind()");
        super.onRebind(intent);
    }

    /**
     * Show a notification while this service is running.
     */
    private void createNotification(boolean isPaused) {
        try {
            // Builds and posts a fresh foreground notification on each call, with isPaused
            // choosing its Paused or Playing text and icon. On Android O and later the
            // low-importance channel is created each time; for an id that already exists, the
            // system keeps the existing channel. Any exception is only printed, and no new
            // notification is posted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // cần tạo channel trong O
                NotificationChannel channelOne = new NotificationChannel(
                        CHANNEL_ONE_ID, CHANNEL_ONE_NAME,
                        NotificationManager.IMPORTANCE_LOW);
                NotificationManager manager =
                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                manager.createNotificationChannel(channelOne);
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ONE_ID);
            Intent intent = new Intent(this, MainActivity.class);
            // SINGLE_TOP reuses MainActivity when it is already on top instead of stacking a new
            // copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Creates an PendingIntent for the Activity
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    this, 0,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // Sets the pending intent to be fired when
            // the notification is clicked
            builder.setContentIntent(pendingIntent);
            builder.setTicker("setTicker");
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setAutoCancel(false);
            builder.setPriority(Notification.PRIORITY_LOW);
            builder.setChannelId(CHANNEL_ONE_ID);
            Notification notification = builder.build();
            // Both buttons use request code 0 and FLAG_UPDATE_CURRENT. Their Intents differ in
            // action, so the system keeps two separate PendingIntents instead of one overwriting
            // the other.
            Intent notificationLayout = new Intent(this, SendMessageToServiceReceiver.class);
            notificationLayout.setAction(ACTION_PLAY_PAUSE_NOTIFICATION);

            PendingIntent pendingIntentPausePlay = PendingIntent.getBroadcast(
                    this, 0,
                    notificationLayout, PendingIntent.FLAG_UPDATE_CURRENT);

            Intent notificationLayoutStop = new Intent(this, SendMessageToServiceReceiver.class);
            notificationLayoutStop.setAction(ACTION_STOP_NOTIFICATION);
            PendingIntent pendingIntentStop = PendingIntent.getBroadcast(
                    this, 0,
                    notificationLayoutStop, PendingIntent.FLAG_UPDATE_CURRENT);
            // A custom RemoteViews replaces the built notification's content view, and its two
            // buttons are wired to the broadcasts above.
            contentViewNomal = new RemoteViews(this.getPackageName(), R.layout.notification_template_media);
            contentViewNomal.setOnClickPendingIntent(R.id.ivPausePlay, pendingIntentPausePlay);
            contentViewNomal.setOnClickPendingIntent(R.id.ivStop, pendingIntentStop);
            notification.contentView = contentViewNomal;
            // Text and icon are set before startForeground, so the first posting already shows the
            // right state.
            setTextForPlayingAndPause(isPaused);
            startForeground(ID_NOTI, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Edits only the in-memory layout; the change reaches the screen when createNotification next
     * posts the notification. It does nothing before the first notification has been built.
     */
    private void setTextForPlayingAndPause(boolean isPaused) {
        if (contentViewNomal == null) return;
        if (isPaused) {
            contentViewNomal.setTextViewText(R.id.tvPlayingOrPause, "Paused");
            contentViewNomal.setImageViewResource(R.id.ivPausePlay, R.drawable.ic_play);
        } else {
            contentViewNomal.setTextViewText(R.id.tvPlayingOrPause, "Playing");
            contentViewNomal.setImageViewResource(R.id.ivPausePlay, R.drawable.ic_pause);
        }
    }

    /**
     * Sets the timer line of the notification layout to "Timer is set" or "Timer not set". Like
     * the play-state text, it does nothing before the first notification exists and appears only
     * after the next posting.
     */
    private void setTextForetTimerOrNot(boolean isSet) {
        if (contentViewNomal == null) return;
        if (isSet) {
            contentViewNomal.setTextViewText(R.id.tvSetTimerOrNot, "Timer is set");
        } else {
            contentViewNomal.setTextViewText(R.id.tvSetTimerOrNot, "Timer not set");
        }
    }
}
