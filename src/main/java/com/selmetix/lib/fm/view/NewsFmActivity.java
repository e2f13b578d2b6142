/*
 * Runs a full-screen audio player for on-demand programs, with a paged program list, a seek bar
 * with elapsed and total time, previous/play/next buttons, a play-order toggle, a speed picker and
 * an album menu. Player and data callbacks do not touch views directly: they post Message objects
 * with numeric codes to handler, and handleMessage applies them on the looper thread the activity
 * was built on. onCreate wires the controller, adapter and data manager, then starts the album and
 * first-page requests. onResume and onStop add and remove the play-state listener. onResume takes
 * playback back from the floating player service, and onBackPressed hands the current playback to
 * it. The play order saved under KEY_FM_PLAY_ORDER is copied into playerController.descending by
 * updateSortButton; descending means "next" moves to a higher adapter index.
 */
package com.selmetix.lib.fm.view;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.selmetix.lib.active.background.MediaPlayerService;
import com.selmetix.lib.active.data.AudioFloatData;
import com.selmetix.lib.common.base.MidavexSimpleActivity;
import com.selmetix.lib.fm.adapter.FMAlbumMenuAdapter;
import com.selmetix.lib.fm.models.FMAlbumModel;
import com.selmetix.lib.fm.network.Program;
import com.selmetix.lib.fm.network.VodProgram;
import com.selmetix.lib.messagechannel.processor.MessageChannel;
import com.selmetix.lib.player.W3CPlayerView;
import com.selmetix.lib.player.superplayer.SuperPlayerDef;
import com.selmetix.lib.utils.thread.ThreadUtils;

import app.common.base.util.AppHelper;
import app.shared.lib.active.floating.AudioFloatManager;
import app.shared.lib.fm.FMDataCallback;
import app.shared.lib.fm.FMDataLoadCallback;
import app.shared.lib.fm.FMDataManager;
import app.shared.lib.fm.FMPlayerController;
import app.shared.lib.fm.R;
import app.shared.lib.fm.adapter.FMProgramAdapter;
import app.shared.lib.fm.api.FMApiClient;
import app.shared.lib.fm.player.callback.PlayerCallback;
import app.shared.lib.fm.sound.FMCompletionListener;
import app.shared.lib.fm.sound.FMMediaHolder;
import app.shared.lib.fm.ui.FMDelayedStarter;
import app.shared.lib.fm.ui.FMItemClickListener;
import app.shared.lib.player.PlayerEvent;
import app.shared.lib.player.PlayerWrapper;
import app.shared.lib.player.engine.vod.VodPlayerWrapper;
import app.shared.lib.utils.ShareUtils;
import app.shared.lib.utils.log.AppLog;
import network.base.event.FmResumeEvent;
import network.base.http.HttpRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles every button tap in onClick and every posted player or data update in handleMessage.
 * Codes: 1 play state, 2 page loaded, 3 prepared with duration, 4 progress, 5 new program ready, 9
 * end of list, 10 no more pages, 11 buffered amount.
 */
public class NewsFmActivity extends MidavexSimpleActivity implements View.OnClickListener, Handler.Callback {

    public static final int ZERO = 0;

    public FMPopRecyclerView recyclerView;
    public TextView speedText;
    public FMAlbumMenuAdapter albumMenuAdapter;
    public FMProgramAdapter programAdapter;
    public W3CPlayerView playerView;
    public SeekBar seekBar;
    public TextView startTimeText;
    public TextView endTimeText;
    public ListView albumListView;
    public TextView albumText;
    public ImageView sortButton;
    public ImageView preButton;
    public ImageView playButton;
    public ImageView nextButton;
    public View albumLayout;
    public ImageView albumIcon;
    public View closeButton;
    public FMPlayerController playerController;
    public LinearLayout controlLayout;
    public FMDataManager dataManager;
    /**
     * Set to true on the first progress update (code 4) and not reset anywhere in this class.
     */
    public boolean durationReady = false;
    /**
     * When true, the album list is shown in place of the playback controls; toggled by the album
     * button and the album layout.
     */
    public boolean albumMenuOpen = false;
    /**
     * Built with this activity as its Callback, so every message sent here runs through
     * handleMessage.
     */
    public Handler handler = new Handler(this);

    /**
     * Compares speeds as truncated tenths, so the listed speeds 0.75, 1.0, 1.25, 1.5, 1.75 and 2.0
     * become 7, 10, 12, 15, 17 and 20. Choosing the current speed again changes nothing; choosing
     * any other listed speed applies it and updates the label.
     */
    public SpeedSelectView.OnSpeedSelectListener speedSelectListener = new SpeedSelectView.OnSpeedSelectListener() {
        @Override
        public void onSpeedSelected(float speed) {
            if (playerController != null) {
                int prev = (int) (playerController.speed * 10);
                int next = (int) (speed * 10);
                if (prev != next) {
                    playerController.setSpeed(speed);
                    updateSpeedText(speed);
                }
            }
        }
    };

    /**
     * Tapping the program that is playing pauses it. Any other tap, including a tap on the current
     * program while it is paused, stops playback and starts the tapped program from the beginning.
     */
    public FMProgramAdapter.Listener programListener = new FMProgramAdapter.Listener() {
        @Override
        public void onItemClick(View view, VodProgram program) {
            if (playerController == null) {
                return;
            }
            if (playerController.isPlay()) {
                if (program.equals(playerController.currentProgram)) {
                    playerController.pause();
                    return;
                }
            }
            stopCurrent();
            playerController.play(program);
        }
    };

    /**
     * Asks for the next page; the result comes back through dataListener as code 2, or code 10
     * when paging is exhausted.
     */
    public FMPopRecyclerView.OnLoadMoreListener loadMoreListener = new FMPopRecyclerView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            dataManager.loadPrograms();
        }
    };

    /**
     * Seeks only when the finger is lifted, so dragging does not cause a stream of seeks; progress
     * is in milliseconds because the max is set from the duration in milliseconds.
     */
    public SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (playerController != null) {
                long position = (long) seekBar.getProgress();
                W3CPlayerView view = playerController.playerView;
                if (view != null) {
                    view.seekTo(position);
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        }
    };

    /**
     * Posts code 1 with arg1 set to 1 for playing and 0 otherwise, so the play button icon changes
     * on the handler thread.
     */
    public FMPlayerController.PlayerStateListener playerStateListener = new FMPlayerController.PlayerStateListener() {
        @Override
        public void onPlayStateChanged(final boolean play) {
            Message msg = Message.obtain();
            msg.what = 1;
            msg.arg1 = play ? 1 : 0;
            handler.sendMessage(msg);
        }
    };

    /**
     * Forwards page results as code 2 with the list in obj, and the end of paging as code 10.
     */
    public FMDataManager.Listener dataListener = new FMDataManager.Listener() {
        @Override
        public void onProgramsLoaded(List<VodProgram> programs) {
            Message msg = Message.obtain();
            msg.what = 2;
            msg.obj = programs;
            handler.sendMessage(msg);
        }

        @Override
        public void onNoMoreProgram() {
            handler.sendEmptyMessage(10);
        }
    };

    /**
     * Turns player events into handler messages. onComplete and a progress value that reaches the
     * bar's max both advance along the current play order.
     */
    public PlayerCallback playbackCallback = new PlayerCallback() {
        @Override
        public void onPrepared(PlayerEvent event) {
            if (event != null) {
                // Assumes the event is a PlayerWrapper whose impl is a VodPlayerWrapper; a
                // different type throws ClassCastException here.
                VodPlayerWrapper player = (VodPlayerWrapper) ((PlayerWrapper) event).impl;
                // only on-demand playback has a known duration
                int duration = (int) (player.playerType == SuperPlayerDef.PlayerType.VOD ? (long) player.vodPlayer.getDuration() : 0L);
                Message msg = Message.obtain();
                msg.what = 3;
                msg.arg1 = duration;
                handler.sendMessage(msg);
            }
            AppLog.debug("PlayerCallback onPrepared: " + event);
            // Publishes the prepared player to the background service only while that service
            // runs.
            if (MediaPlayerService.isRunning) {
                MediaPlayerService.player = event;
            }
            // Code 5 is always queued after code 3, so the max set from the duration is then reset
            // to zero; the next progress message (code 4) raises it again from getDuration.
            Message msg = Message.obtain();
            msg.what = 5;
            handler.sendMessage(msg);
        }

        @Override
        public void onComplete() {
            if (playerController == null) {
                return;
            }
            // Descending order advances with playNext, ascending with playPrevious, so "next"
            // always follows the chosen order.
            if (playerController.descending) {
                playNext();
            } else {
                playPrevious();
            }
        }

        @Override
        public void onBufferUpdate(long playableDuration) {
            Message msg = Message.obtain();
            msg.what = 11;
            // Buffered playable duration in milliseconds, cast to int; handleMessage clamps it to
            // the total duration.
            msg.arg1 = (int) playableDuration;
            handler.sendMessage(msg);
        }

        @Override
        public void onProgressUpdate(PlayerEvent player, long position) {
            Message msg = Message.obtain();
            msg.what = 4;
            msg.arg1 = (int) position;
            handler.sendMessage(msg);
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onStopped() {
            // Shows the play icon and hides any loading indicator when playback stops.
            Message msg = Message.obtain();
            msg.what = 1;
            msg.arg1 = 0;
            handler.sendMessage(msg);
            dismissLoading();
        }

        @Override
        public void onStart() {
        }
    };

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Moves to the program one index higher. currentIndex changes only when the new index is a
     * valid program index, 0 to getItemCount() - 2. For example, with 4 programs and the footer (5
     * items) and currentIndex 3, index 4 fails the check, so the index stays put and code 9 plays
     * the end-of-list sound.
     */
    public final void playNext() {
        FMProgramAdapter adapter = programAdapter;
        int index = adapter.currentIndex + 1;
        VodProgram program;
        // the last adapter item is not a program
        if (index >= 0 && index < adapter.getItemCount() - 1) {
            adapter.currentIndex = index;
            program = adapter.getProgram(index);
        } else {
            program = null;
        }
        // getProgram can also return null for an in-range index, which is handled the same way as
        // running off the list.
        if (program != null) {
            stopCurrent();
            playerController.play(program);
        } else {
            Message msg = Message.obtain();
            msg.what = 9;
            handler.sendMessage(msg);
        }
    }

    /**
     * Mirror of playNext, moving one index lower. From index 0 the target is -1, so nothing
     * changes and code 9 signals the end of the list.
     */
    public final void playPrevious() {
        FMProgramAdapter adapter = programAdapter;
        int index = adapter.currentIndex - 1;
        VodProgram program;
        if (index >= 0 && index < adapter.getItemCount() - 1) {
            adapter.currentIndex = index;
            program = adapter.getProgram(index);
        } else {
            program = null;
        }
        if (program != null) {
            stopCurrent();
            playerController.play(program);
        } else {
            Message msg = Message.obtain();
            msg.what = 9;
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onClick(View v) {
        // The previous and next buttons map to list directions by play order. In descending order
        // "previous" lowers the index; in ascending order the two buttons swap directions.
        if (v.getId() == R.id.video_preBtn) {
            if (playerController.descending) {
                playPrevious();
            } else {
                playNext();
            }
        } else if (v.getId() == R.id.video_nextBtn) {
            if (playerController.descending) {
                playNext();
            } else {
                playPrevious();
            }
        } else if (v.getId() == R.id.video_playBtn) {
            // Three cases. While playing, it stops message-channel delivery, saves the position
            // and pauses. If the view is paused, it re-registers and resumes. Otherwise it starts
            // the current program again from the beginning.
            if (playerController != null) {
                boolean prev = playerController.isPlay();
                boolean pause = playerController.playerView != null && playerController.playerView.isPaused();
                if (prev) {
                    MessageChannel.getDefault().unregister(playerController);
                    // The position is read before pausing, so lastPosition holds the point where
                    // playback stopped.
                    playerController.lastPosition = playerController.getPosition();
                    if (playerController.playerView != null) {
                        playerController.playerView.pause();
                    }
                } else if (pause) {
                    MessageChannel.getDefault().register(playerController);
                    if (playerController.playerView != null) {
                        playerController.playerView.resume();
                    }
                } else {
                    VodProgram program = getCurrentVodProgram();
                    if (program != null) {
                        stopCurrent();
                        playerController.play(program);
                    }
                }
            }
        } else if (v.getId() == R.id.fm_album_btn) {
            albumMenuOpen = !albumMenuOpen;
            refreshAlbumMenu();
            updateNavButtons();
        } else if (v.getId() == R.id.fm_album_layout) {
            // If the list is already in view mode 1, the layout acts like the album button.
            // Otherwise it switches the adapter to mode 1 and rebuilds it, and the next pages are
            // built with buildAlbumItems (see code 2).
            if (programAdapter != null && programAdapter.viewMode == 1) {
                albumMenuOpen = !albumMenuOpen;
                refreshAlbumMenu();
                updateNavButtons();
                return;
            }
            if (programAdapter != null) {
                programAdapter.viewMode = 1;
                programAdapter.reset();
                programAdapter.notifyDataSetChanged();
            }
        } else if (v.getId() == R.id.fm_pop_sort_btn) {
            if (playerController == null) {
                return;
            }
            // Stores the opposite of the current order: descending becomes "UP" and ascending
            // becomes "DOWN". updateSortButton then reads the value back into descending, so each
            // tap flips the order. The nav buttons are refreshed because which end disables which
            // button depends on the order.
            String playOrderValue = "DOWN";
            if (playerController.descending) {
                playOrderValue = "UP";
            }
            AppHelper.putString("KEY_FM_PLAY_ORDER", playOrderValue);
            updateSortButton();
            updateNavButtons();
        } else if (v.getId() == R.id.fm_pop_speed_btn) {
            showSpeedDialog();
        } else if (v.getId() == R.id.fm_pop_close_btn) {
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper.setStatusBarColor(this, -1);
        AppHelper.setStatusBarLightMode(this, true);
        setContentView(R.layout.news_fm_popview);
        // The listener is attached before any request starts, so the first page cannot arrive
        // without a receiver.
        dataManager = new FMDataManager();
        dataManager.listener = dataListener;
        playerView = (W3CPlayerView) findViewById(R.id.fm_palyer);
        playerController = new FMPlayerController(playerView);
        PlayerCallback callback = playbackCallback;
        // The callback list is created lazily under callbackLock, and adding a callback is skipped
        // if it is already there, so a repeated add does not deliver events twice.
        synchronized (playerController.callbackLock) {
            if (playerController.playerCallbacks == null) {
                playerController.playerCallbacks = new ArrayList<>();
            }
            if (!playerController.playerCallbacks.contains(callback)) {
                playerController.playerCallbacks.add(callback);
            }
        }
        FMPlayerController controller = playerController;
        FMPlayerController.PlayerStateListener stateListener = playerStateListener;
        // Uses the controller's monitor, the same lock onResume and onStop use for stateListeners.
        synchronized (controller) {
            if (!controller.stateListeners.contains(stateListener)) {
                controller.stateListeners.add(stateListener);
            }
        }
        recyclerView = (FMPopRecyclerView) findViewById(R.id.video_listview);
        programAdapter = new FMProgramAdapter(getApplicationContext(), playerController);
        programAdapter.setLoadMoreEnabled(true);
        programAdapter.itemListener = programListener;
        recyclerView.listener = loadMoreListener;
        recyclerView.setAdapter(programAdapter);
        recyclerView.setRefreshEnable(false);
        controlLayout = (LinearLayout) findViewById(R.id.fm_control_layout);
        albumListView = (ListView) findViewById(R.id.all_album_list);
        albumLayout = findViewById(R.id.fm_album_layout);
        albumLayout.setOnClickListener(this);
        findViewById(R.id.fm_album_btn).setOnClickListener(this);
        albumIcon = (ImageView) findViewById(R.id.fm_album_icon);
        albumText = (TextView) findViewById(R.id.fm_album_txt);
        updateAlbumTitle();
        seekBar = (SeekBar) findViewById(R.id.audio_seek_bar);
        seekBar.setOnSeekBarChangeListener(seekBarListener);
        startTimeText = (TextView) findViewById(R.id.audio_start_time);
        endTimeText = (TextView) findViewById(R.id.audio_end_time);
        // Restores the bar from playback that is already running, but only for non-live audio with
        // 0 < position <= duration. For example, position 65000 ms with duration 1800000 ms shows
        // 00:01:05 and 00:30:00. Otherwise the bar keeps its layout defaults until code 3 or code
        // 4 arrives.
        int position = (int) playerController.getPosition();
        int duration = (int) playerController.getDuration();
        if (playerController.isLive || duration < position || position <= 0) {
        } else {
            seekBar.setMax(duration);
            seekBar.setProgress(position);
            startTimeText.setText(formatTime((int) (position / 1000)));
            endTimeText.setText(formatTime((int) (duration / 1000)));
        }
        preButton = (ImageView) findViewById(R.id.video_preBtn);
        nextButton = (ImageView) findViewById(R.id.video_nextBtn);
        playButton = (ImageView) findViewById(R.id.video_playBtn);
        preButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        sortButton = (ImageView) findViewById(R.id.fm_pop_sort_btn);
        sortButton.setOnClickListener(this);
        speedText = (TextView) findViewById(R.id.fm_pop_speed_btn);
        speedText.setOnClickListener(this);
        if (playerController != null && speedText != null) {
            updateSpeedText(playerController.speed);
        }
        updateSortButton();
        closeButton = findViewById(R.id.fm_pop_close_btn);
        closeButton.setOnClickListener(this);
        albumMenuAdapter = new FMAlbumMenuAdapter(getApplicationContext());
        albumListView.setAdapter(albumMenuAdapter);
        albumListView.setOnItemClickListener(new FMItemClickListener(this));
        FMDataManager manager = dataManager;
        // Resets paging to the first page before the album list and program page requests start.
        manager.pageCursor = 0L;
        JSONObject params = new JSONObject();
        // The album request asks for up to 300 entries in a single page; its response goes to
        // FMDataLoadCallback for the same manager.
        params.put("pageSize", Integer.valueOf(300));
        FMApiClient.requestAlbumList(params.toString(), new FMDataLoadCallback(manager));
        FMDataCallback pageCallback = new FMDataCallback(dataManager);
        // The page request URL is the base URL followed directly by that number; FMDataCallback
        // hands the response to dataManager.
        new HttpRequest().get(String.format("%s%s", FMApiClient.baseUrl, Integer.valueOf(10009001)), pageCallback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the data listener so page results arriving after destruction no longer post to
        // this activity's handler.
        if (dataManager != null) {
            dataManager.listener = null;
        }
        if (playerController != null) {
            // Stops channel delivery to the controller, forgets the current program and saved
            // position, then releases the player view.
            MessageChannel.getDefault().unregister(playerController);
            playerController.currentProgram = null;
            playerController.lastPosition = 0L;
            W3CPlayerView view = playerController.playerView;
            if (view != null) {
                view.release();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (playerController != null) {
            FMPlayerController controller = playerController;
            synchronized (controller) {
                // Re-adds the listener removed in onStop, then pushes the current state at once so
                // the play icon is right without waiting for a change.
                if (!controller.stateListeners.contains(playerStateListener)) {
                    controller.stateListeners.add(playerStateListener);
                }
            }
            playerStateListener.onPlayStateChanged(controller.isPlay());
        }
        try {
            // Reads the service player's state and position; if the service has no player, or it
            // is not a PlayerWrapper around a VodPlayerWrapper, the exception skips the whole
            // takeover.
            boolean isPlaying = ((PlayerWrapper) MediaPlayerService.player).isPlaying();
            long position = ((VodPlayerWrapper) ((PlayerWrapper) MediaPlayerService.player).impl).getCurrentPosition();
            String src = "";
            AudioFloatManager manager = AudioFloatManager.Holder.INSTANCE;
            AudioFloatData data = manager.currentData;
            if (data != null) {
                src = data.src;
            }
            // The floating entry is cleared and the service stopped whether or not playback
            // resumes here.
            manager.clear();
            MediaPlayerService.stop(this.getBaseContext());
            // take over playback from the floating player
            if (!TextUtils.isEmpty(src) && isPlaying) {
                // Restarts the same source at the saved position after 500 ms through
                // FMDelayedStarter.
                ThreadUtils.postDelayed(new FMDelayedStarter(this, src, position), 500L);
            }
        } catch (Exception e) {
        }
        // Posted on every resume, including when the takeover was skipped.
        MessageChannel.getDefault().post(new FmResumeEvent());
    }

    @Override
    public void onBackPressed() {
        // Only running playback is handed over. The service gets the view's player, a notification
        // title, and extras with the program id, or 1 when there is no current program, plus from
        // = 1. currentData set here is what onResume reads as the source to resume.
        if (playerController != null && playerController.isPlay()) {
            Program vodProgram = getCurrentVodProgram();
            int id;
            if (vodProgram != null) {
                id = vodProgram.id;
            } else {
                id = 1;
            }
            // hand the running playback over to the floating player
            AudioFloatData data = new AudioFloatData();
            data.src = ShareUtils.getPlayUrl(vodProgram);
            data.title = StringUtils.getString(R.string.module_name);
            data.sourceId = id;
            data.from = 1;
            AudioFloatManager manager = AudioFloatManager.Holder.INSTANCE;
            manager.lastData = data;
            manager.currentData = data;
            String title = StringUtils.getString(R.string.module_name);
            MediaPlayerService.attachPlayer(playerController.playerView.getPlayer());
            MediaPlayerService.notificationTitle = title;
            MediaPlayerService.notificationText = "";
            Intent intent = MediaPlayerService.buildIntent(this);
            intent.putExtra("liveId", id);
            intent.putExtra("from", 1);
            MediaPlayerService.launcher.start(this, intent);
        }
        super.onBackPressed();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (playerController != null) {
            FMPlayerController controller = playerController;
            // onResume adds this listener back when the activity returns.
            synchronized (controller) {
                controller.stateListeners.remove(playerStateListener);
            }
        }
    }

    /**
     * Returns the controller's current program when it is a VodProgram. Otherwise it returns the
     * adapter's program at currentIndex, or null when there is no adapter.
     */
    public final VodProgram getCurrentVodProgram() {
        Program program = playerController.currentProgram;
        if (program instanceof VodProgram) {
            if (program != null) {
                return (VodProgram) program;
            }
            if (programAdapter != null) {
                return programAdapter.getProgram(programAdapter.currentIndex);
            }
            return null;
        } else if (programAdapter != null) {
            return programAdapter.getProgram(programAdapter.currentIndex);
        } else {
            return null;
        }
    }

    /**
     * Turns whole seconds into HH:MM:SS, and hours do not wrap at 24. For example, 3725 gives
     * 01:02:05. Callers pass milliseconds divided by 1000.
     */
    public final String formatTime(int i) {
        int hour = i / 3600;
        int minute = (i % 3600) / 60;
        return String.format("%02d", Integer.valueOf(hour)) + ":" + String.format("%02d", Integer.valueOf(minute)) + ":" + String.format("%02d", Integer.valueOf(i % 60));
    }

    /**
     * Runs every posted update on the handler thread. It returns true for each code, including
     * unknown ones, except code 5 when there is no adapter.
     */
    @Override
    public boolean handleMessage(@NonNull Message message) {
        switch (message.what) {
            case 1: {
                int arg1 = message.arg1;
                if (playButton != null) {
                    // arg1 1 means playing, so the button shows the pause image, and the play
                    // image otherwise.
                    if (arg1 == 1) {
                        playButton.setImageResource(R.drawable.fm_push_pause);
                    } else {
                        playButton.setImageResource(R.drawable.fm_push_play);
                    }
                }
                break;
            }
            case 2: {
                Object obj = message.obj;
                if (obj == null) {
                    break;
                }
                List<VodProgram> programList = (List<VodProgram>) obj;
                if (programAdapter != null) {
                    // The item count is taken before appending. With only the footer it is 1,
                    // which marks the first page.
                    int start = programAdapter.getItemCount();
                    // Clearing isLoading lets the list request another page.
                    programAdapter.isLoading = false;
                    int mode = programAdapter.viewMode;
                    // New rows are built for the current view mode: mode 1 for albums, mode 2 for
                    // the default layout, and any other mode appends no rows. The raw programs are
                    // still kept in programs.
                    programAdapter.items.addAll(mode == 1 ? programAdapter.buildAlbumItems(programList) : mode == 2 ? programAdapter.buildDefaultItems(programList) : new ArrayList());
                    programAdapter.programs.addAll(programList);
                    programAdapter.items.size();
                    programAdapter.updateFooter();
                    programAdapter.notifyDataSetChanged();
                    int current = programAdapter.currentIndex;
                    // scroll only when the first page arrives
                    if (recyclerView != null && start == 1 && current >= 0 && current < programAdapter.getItemCount() - 1) {
                        recyclerView.scrollTo(current);
                    }
                }
                break;
            }
            case 3: {
                // Duration in milliseconds from onPrepared, 0 for live or non-VOD players. Live
                // audio shows 00:00:00 as the end time and cannot be seeked.
                int arg2 = message.arg1;
                if (seekBar != null && startTimeText != null && endTimeText != null && playerController != null) {
                    seekBar.setMax(arg2);
                    startTimeText.setText("00:00:00");
                    if (playerController.isLive) {
                        endTimeText.setText("00:00:00");
                    } else {
                        endTimeText.setText(formatTime((int) (arg2 / 1000)));
                    }
                    if (!playerController.isLive) {
                        seekBar.setEnabled(true);
                    } else {
                        seekBar.setEnabled(false);
                    }
                }
                break;
            }
            case 4: {
                // Playback position in milliseconds.
                int currentDuration = message.arg1;
                dismissLoading();
                if (seekBar != null && startTimeText != null && endTimeText != null) {
                    // Leaves the thumb alone while the user is dragging it.
                    if (!seekBar.isPressed()) {
                        seekBar.setProgress(currentDuration);
                    }
                    startTimeText.setText(formatTime((int) (currentDuration / 1000)));
                    if (playerController != null) {
                        int totalDuration = (int) playerController.getDuration();
                        // Grows the max when the known duration exceeds it, for example after code
                        // 5 reset it to 0.
                        if (seekBar.getMax() < totalDuration) {
                            seekBar.setMax(totalDuration);
                            if (playerController.isLive) {
                                endTimeText.setText("00:00:00");
                            } else {
                                endTimeText.setText(formatTime((int) (totalDuration / 1000)));
                            }
                            if (!playerController.isLive) {
                                seekBar.setEnabled(true);
                            } else {
                                seekBar.setEnabled(false);
                            }
                        } else if (totalDuration == 0 && seekBar.isEnabled()) {
                            seekBar.setEnabled(false);
                        } else if (seekBar.getMax() == currentDuration) {
                            if (playerController.descending) {
                                playNext();
                            } else {
                                playPrevious();
                            }
                        }
                    }
                    if (!durationReady) {
                        durationReady = true;
                    }
                }
                break;
            }
            case 5: {
                AppLog.debug("FM MSG_UPDATE_PLAY_STATE_CHANGE");
                if (programAdapter == null) {
                    return false;
                }
                // Clears the bar for the newly prepared program; codes 3 and 4 fill it again.
                if (seekBar != null) {
                    seekBar.setProgress(0);
                    seekBar.setSecondaryProgress(0);
                    seekBar.setMax(0);
                }
                int current = programAdapter.currentIndex;
                if (recyclerView != null && current >= 0 && current < programAdapter.getItemCount() - 1) {
                    recyclerView.scrollTo(current);
                }
                updateNavButtons();
                programAdapter.notifyDataSetChanged();
                // Releases the end-of-list sound if it is still held, so it stops when a new
                // program starts.
                MediaPlayer finishedPlayer = FMMediaHolder.mediaPlayer;
                if (finishedPlayer != null) {
                    finishedPlayer.release();
                    FMMediaHolder.mediaPlayer = null;
                }
                break;
            }
            // End of list: resets the controls to idle, replaces any earlier sound player, and
            // plays the list_finished raw resource through a new MediaPlayer kept in
            // FMMediaHolder.
            case 9: {
                if (playButton != null) {
                    playButton.setImageResource(R.drawable.fm_push_play);
                }
                if (seekBar != null) {
                    seekBar.setProgress(0);
                    seekBar.setSecondaryProgress(0);
                }
                if (startTimeText != null) {
                    startTimeText.setText("00:00:00");
                }
                if (endTimeText != null) {
                    endTimeText.setText("00:00:00");
                }
                // the end of the list was reached
                MediaPlayer previousPlayer = FMMediaHolder.mediaPlayer;
                if (previousPlayer != null) {
                    previousPlayer.release();
                    FMMediaHolder.mediaPlayer = null;
                }
                MediaPlayer player = FMMediaHolder.mediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.list_finished);
                try {
                    player.start();
                    // The completion listener is set after start; an IllegalStateException from
                    // start is only printed.
                    FMMediaHolder.mediaPlayer.setOnCompletionListener(new FMCompletionListener());
                    break;
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    break;
                }
            }
            case 10: {
                if (programAdapter != null) {
                    // Turns off load-more once the data manager reports that no more pages exist.
                    programAdapter.setLoadMoreEnabled(false);
                }
                break;
            }
            case 11: {
                // Buffered amount in milliseconds. It is skipped until a positive duration is
                // known, the max is synced to that duration, and the value is clamped to it. For
                // example, duration 600000 with 650000 buffered gives 600000.
                int secondary = message.arg1;
                if (seekBar == null) {
                    break;
                }
                int max = seekBar.getMax();
                long duration = playerController.getDuration();
                if (duration <= 0) {
                    break;
                }
                if (duration != max) {
                    seekBar.setMax((int) duration);
                }
                if (((long) secondary) > duration) {
                    secondary = (int) duration;
                }
                seekBar.setSecondaryProgress(secondary);
                break;
            }
            default:
                break;
        }
        return true;
    }

    /**
     * The last program index is getItemCount() - 2 because the last item is the footer; for
     * example, 11 items means programs 0 to 9. In descending order "previous" is disabled at index
     * 0 and "next" at the last program; ascending order swaps the two ends. "Next" is re-enabled
     * only when it is currently disabled, while "previous" is set on every call.
     */
    public final void updateNavButtons() {
        int currentIndex = programAdapter.currentIndex;
        if (playerController.descending) {
            if (currentIndex == 0) {
                preButton.setEnabled(false);
                preButton.setImageResource(R.drawable.fm_pop_pre_unable);
            } else {
                preButton.setEnabled(true);
                preButton.setImageResource(R.drawable.fm_pop_pre);
            }
            if (currentIndex == programAdapter.getItemCount() -2) {
                nextButton.setEnabled(false);
                nextButton.setImageResource(R.drawable.fm_pop_next_unable);
            } else if (!nextButton.isEnabled()) {
                nextButton.setEnabled(true);
                nextButton.setImageResource(R.drawable.fm_pop_next);
            }
        } else {
            if (currentIndex == programAdapter.getItemCount() -2) {
                preButton.setEnabled(false);
                preButton.setImageResource(R.drawable.fm_pop_pre_unable);
            } else {
                preButton.setEnabled(true);
                preButton.setImageResource(R.drawable.fm_pop_pre);
            }
            if (currentIndex == 0) {
                nextButton.setEnabled(false);
                nextButton.setImageResource(R.drawable.fm_pop_next_unable);
            } else if (!nextButton.isEnabled()) {
                nextButton.setEnabled(true);
                nextButton.setImageResource(R.drawable.fm_pop_next);
            }
        }
    }

    public final void refreshAlbumMenu() {
        List<FMAlbumModel> album = AppHelper.getList("TAB_NEWS_FM_ALBUM", FMAlbumModel.class);
        // Does nothing when no album list has been saved, so the toggle flag can change without
        // any visible effect.
        boolean isEmpty = album == null || album.isEmpty();
        if (!isEmpty) {
            if (albumMenuOpen) {
                albumListView.setVisibility(View.VISIBLE);
                controlLayout.setVisibility(View.GONE);
                albumIcon.setImageResource(R.drawable.fm_pop_select_album_up);
                if (albumMenuAdapter != null) {
                    if (albumMenuAdapter.albums == null) {
                        albumMenuAdapter.albums = new ArrayList<>();
                    }
                    if (albumMenuAdapter.selectedChannelIds == null) {
                        albumMenuAdapter.selectedChannelIds = new ArrayList<>();
                    }
                    albumMenuAdapter.selectedChannelIds.clear();
                    List<Integer> ids = AppHelper.getList("KEY_FM_SELECT_ALBUM", Integer.class);
                    // With no saved selection, every non-null album's channel id is marked as
                    // selected and allSelected is set. Otherwise the saved ids are used, and
                    // allSelected is computed against the album list.
                    if (ids == null) {
                        // nothing saved yet: every album counts as selected
                        for (FMAlbumModel item : album) {
                            if (!(item == null)) {
                                albumMenuAdapter.selectedChannelIds.add(item.getChannelId());
                            }
                        }
                        albumMenuAdapter.allSelected = true;
                    } else {
                        albumMenuAdapter.selectedChannelIds.addAll(ids);
                        albumMenuAdapter.allSelected = albumMenuAdapter.isAllSelected(album);
                    }
                    albumMenuAdapter.albums.clear();
                    albumMenuAdapter.albums.addAll(album);
                    albumMenuAdapter.notifyDataSetChanged();
                }
            } else {
                albumListView.setVisibility(View.GONE);
                controlLayout.setVisibility(View.VISIBLE);
                // Closing the menu rebuilds the program list, scrolls back to the current program
                // and refreshes the title from the saved album name.
                if (programAdapter != null) {
                    programAdapter.reset();
                    programAdapter.notifyDataSetChanged();
                    int i = programAdapter.currentIndex;
                    if (recyclerView != null && i >= 0 && i < programAdapter.getItemCount() - 1) {
                        recyclerView.scrollTo(i);
                    }
                }
                if (albumIcon != null) {
                    albumIcon.setImageResource(R.drawable.fm_pop_select_album_down);
                }
                updateAlbumTitle();
            }
            if (albumLayout != null) {
                int[] location = new int[2];
                albumLayout.getLocationOnScreen(location);
                // Gives the album list full width (-1 is MATCH_PARENT) and the control layout's
                // current height.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) albumListView.getLayoutParams();
                params.width = -1;
                params.height = controlLayout.getHeight();
                albumListView.setLayoutParams(params);
            }
        }
    }

    /**
     * The dialog uses the top activity as its context and preselects the wheel item equal to the
     * current speed. It is shown only when it has a window: at the bottom, full width, height
     * fitted to its content, and not cancelable, so the back key and outside taps do not dismiss
     * it.
     */
    public final void showSpeedDialog() {
        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity == null) {
            return;
        }
        SpeedSelectView speedView = new SpeedSelectView(topActivity);
        speedView.listener = speedSelectListener;
        if (playerController != null) {
            float curSpeed = playerController.speed;
            for (int i = 0; i < SpeedSelectView.SPEED_VALUES.length; i++) {
                if (SpeedSelectView.SPEED_VALUES[i] == curSpeed) {
                    if (speedView.wheelView != null) {
                        speedView.wheelView.setCurrentItem(i);
                    }
                }
            }
        }
        Window window = speedView.getWindow();
        if (window != null) {
            window.setWindowAnimations(android.R.style.Animation_InputMethod);
            WindowManager.LayoutParams params = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);
            params.width = -1;
            params.height = -2;
            window.setAttributes(params);
            speedView.show();
            speedView.setCancelable(false);
        }
    }

    public final void updateAlbumTitle() {
        if (albumText == null) {
            return;
        }
        // Shows the saved album name, or the "select album" prompt when none is saved.
        String albumName = AppHelper.getString("KEY_FM_IS_SELECT_ALBUM");
        albumText.setText(TextUtils.isEmpty(albumName) ? StringUtils.getString(R.string.String_select_album) : albumName);
    }

    public final void updateSortButton() {
        if (playerController == null) {
            return;
        }
        if (sortButton == null) {
            return;
        }
        // Any stored value other than "UP", including none at all, means descending order, so
        // descending is the default.
        String playOrder = AppHelper.getString("KEY_FM_PLAY_ORDER");
        if ("UP".equals(playOrder)) {
            playerController.descending = false;
            sortButton.setImageResource(R.drawable.fm_pop_sort_up);
        } else {
            playerController.descending = true;
            sortButton.setImageResource(R.drawable.fm_pop_sort_down);
        }
    }

    /**
     * Labels only the six listed speeds; any other value keeps the previous label. Normal speed
     * gets the color_66 color and any other speed gets color_red_btn.
     */
    public final void updateSpeedText(float speed) {
        if (speedText == null) {
            return;
        }
        if (speed == 0.75f) {
            speedText.setText(R.string.speed_0_75);
        } else if (speed == 1.0f) {
            speedText.setText(R.string.speed_normal);
        } else if (speed == 1.25f) {
            speedText.setText(R.string.speed_1_25);
        } else if (speed == 1.5f) {
            speedText.setText(R.string.speed_1_5);
        } else if (speed == 1.75f) {
            speedText.setText(R.string.speed_1_75);
        } else if (speed == 2.0f) {
            speedText.setText(R.string.speed_2);
        }
        if (speed == 1f) {
            speedText.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.color_66));
        } else {
            speedText.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.color_red_btn));
        }
    }
}
