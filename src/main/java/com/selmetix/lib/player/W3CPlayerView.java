/*
 * Combines a cloud video view and a SuperPlayerImpl in one layout that plays a URL and turns
 * touches into playback control. The constructor inflates the layout, creates the player,
 * registers this view as its state listener and wraps the player in a PlayerController, which the
 * play, pause and isPlaying calls go through. A horizontal drag stores a pendingSeekPosition and
 * shows the time indicator; finishSeek applies it when the finger lifts and tells the event
 * listeners. A long press sets a playing VOD to rate 3 until release. Player states are passed to
 * the seek listeners as numeric codes.
 */
package com.selmetix.lib.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.GestureDetectorCompat;

import com.tencent.rtmp.TXBitrateItem;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.selmetix.lib.player.superplayer.SuperPlayerDef;

import app.kit.media.player.AgreementCallbackWrapper;
import app.kit.media.player.AgreementPrefs;
import app.player.core.PlaybackSeekListener;
import app.player.core.PlayerController;
import app.player.core.PlayerEventListener;
import app.player.core.PlayerMarker;
import app.player.core.PlayingStateListener;
import app.player.core.SortableItem;
import app.kit.media.player.engine.PlayerSource;
import app.player.core.superplayer.SuperPlayer;
import app.player.core.superplayer.SuperPlayerImpl;
import app.player.core.superplayer.SuperPlayerListener;
import app.model.empty.LocalModelStub;
import app.model.empty.RemoteModelStub;
import app.log.LogFacade;
import app.common.CommonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * 超级播放器View
 */
public class W3CPlayerView extends RelativeLayout implements SuperPlayer.StateListener {
	public TXCloudVideoView cloudVideoView;
	public TextView timeIndicator;
	public View trackIndicator;
	public TextView indicatorContent;
	/**
	 * The constructor creates this as a SuperPlayerImpl, and most methods below cast it to that
	 * type.
	 */
	public SuperPlayer superPlayer;
	public PlayerMarker playerMarker;
	public List<PlayerEventListener> eventListeners;
	public Context context;
	public List<PlaybackSeekListener> seekListeners;
	public GestureDetectorCompat gestureDetector;

	/**
	 * Told true when boostSpeed raises the rate and false when restoreSpeed puts it back.
	 */
	public final List<PlayingStateListener> playingStateListeners = new ArrayList<>();

	/**
	 * 监听播放事件
	 */
	public SuperPlayerListener playerListener = new SuperPlayerListener() {
		@Override
		public void onPlayBegin(String url) {
			LogFacade.warn("W3CPlayerView onPlayBegin: " + url);
		}

		@Override
		public void onPlayPause() {
			LogFacade.warn("W3CPlayerView onPlayPause");
		}

		@Override
		public void onPlayStop() {
			LogFacade.warn("W3CPlayerView onPlayStop");
		}

		@Override
		public void onPlayLoading() {
			LogFacade.warn("W3CPlayerView onPlayLoading");
		}

		@Override
		public void onPlayProgress(long current, long duration) {
		}

		@Override
		public void onPlayerTypeChanged(SuperPlayerDef.PlayerType type) {
		}

		@Override
		public void onSeek(int position) {
			LogFacade.warn("W3CPlayerView onSeek: " + position);
		}

		@Override
		public void onSwitchStream(boolean success,
								   SuperPlayerDef.PlayerType playerType,
								   LocalModelStub playerModel) {
			// Only live streams show a toast for the result of a quality switch.
			if (playerType == SuperPlayerDef.PlayerType.LIVE) {
				if (success) {
					CommonUtils.showToast(context, "清晰度切换成功");
				} else {
					CommonUtils.showToast(context, "清晰度切换失败");
				}
			}
		}

		@Override
		public void onError(int code, String message) {
			// An error becomes state ERROR, which dispatchPlayerState sends to the seek listeners
			// as code 331.
			dispatchPlayerState(SuperPlayerDef.PlayerState.ERROR);
		}

		@Override
		public void onModelsLoaded(List<LocalModelStub> models,
								   LocalModelStub model) {
		}

		@Override
		public void onModelSet(RemoteModelStub model, List<Object> plays) {
		}
	};

	@Override
	public void dispatchPlayerState(SuperPlayerDef.PlayerState state) {
		// Maps each state to a code between 330 and 337; any state not listed gets 330. For
		// example, PLAYING gives 334 and LOADING_END gives 337.
		int code;
		switch (state) {
			case PREPARED:
				code = 333;
				break;
			case PLAYING:
				code = 334;
				break;
			case PAUSE:
				code = 335;
				break;
			case LOADING:
				code = 332;
				break;
			case LOADING_END:
				code = 337;
				break;
			case END:
				code = 336;
				break;
			case ERROR:
				code = 331;
				break;
			default:
				code = 330;
				break;
		}
		// This loop iterates the live list, so onSeek must not add seek listeners while it runs.
		for (PlaybackSeekListener listener : seekListeners) {
			listener.onSeek(code);
		}
	}

	public void addViewListener(PlaybackSeekListener playbackSeekListener) {
		// A listener already in the list (matched by equals) is not added again; the same rule
		// applies in addListener.
		if (seekListeners.contains(playbackSeekListener)) return;
		seekListeners.add(playbackSeekListener);
	}

	public void addListener(PlayerEventListener eventListener) {
		if (eventListeners.contains(eventListener)) return;
		eventListeners.add(eventListener);
	}

	/**
	 * 通过滚动条拖动快进
	 */
	public void seekByScroll(int distance) {
		// No seek happens for a zero drag, before layout (width 0), or when the duration is 0,
		// which getDuration returns for every non-VOD type.
		if (distance == 0) return;
		int width = getWidth();
		if (width == 0) return;
		final long duration = getDuration();
		if (duration <= 0) return;
		// After the end, the drag is measured from position 0.
		final long currentPosition = isEnded() ? 0 : getCurrentPosition();


		// percent is the signed share of the view width dragged. For example, 250 px on a 1000 px
		// view gives 0.25, and −250 px gives −0.25.
		float percent = distance / (float) width;

		long maxSeekTime;
		long duration2 = getDuration();

		/*
		 * 1. 视频时长超过 120 秒则最多快进 1/6 时长，但不少于 60 秒；
		 * 2. 否则最多快进 ½ 时长；
		 */
		{
			// For example, a 600000 ms video gives max(60000, 100000) = 100000 ms, and a 90000 ms
			// video gives 45000 ms.
			if (duration2 > 2 * 60 * 1000) {
				final int ONE_MINUTE = 60 * 1000;
				maxSeekTime = Math.max(ONE_MINUTE, duration2 / 6);
			} else {
				maxSeekTime = duration2 / 2;
			}
		}
		// A forward drag is capped by the time left and a backward drag by the time played. At
		// 300000 of 600000 ms, +0.25 gives 300000 + 100000 × 0.25 = 325000, and −0.25 gives
		// 275000.
		if (distance > 0) {
			pendingSeekPosition = currentPosition + (long) (Math.min(duration - currentPosition, maxSeekTime) * percent);
		} else {
			pendingSeekPosition = currentPosition + (long) (Math.min(currentPosition, maxSeekTime) * percent);
		}
		trackIndicator.setVisibility(VISIBLE);
		timeIndicator.setText(CommonUtils.formatTime(pendingSeekPosition));
		// The preview position is sent as onBufferProgress. Iterating a copy lets the list change
		// during the callbacks, and null entries are skipped.
		for (PlayerEventListener listener : new ArrayList<>(eventListeners)) {
			if (listener != null) {
				listener.onBufferProgress(pendingSeekPosition, duration);
			}
		}
	}

	/**
	 * Changes the player rate without touching the speed field, unlike setSpeed.
	 */
	public final void applyPlayerSpeed(float speed) {
		((SuperPlayerImpl) getSuperPlayer()).setRate(speed);
	}

	public void finishSeek() {
		// −1 means no drag preview is pending, so a plain tap does not seek.
		if (pendingSeekPosition >= 0) {
			seekTo(pendingSeekPosition);
		}
		// The value is reset even when nothing was applied, so the next gesture starts fresh.
		pendingSeekPosition = -1;
		trackIndicator.setVisibility(View.INVISIBLE);
		notifyListenersEnd();
	}

	@Override
	public void finalize() throws Throwable {
		super.finalize();
	}

	public boolean isEnded() {
		return getPlayerState() == SuperPlayerDef.PlayerState.END;
	}

	public int getBitrateIndex() {
		SuperPlayerImpl superPlayerImpl = (SuperPlayerImpl) getSuperPlayer();
		// Only the VOD player supplies bitrate and buffer data; other types return −1 here and 0
		// from getBufferDuration.
		if (superPlayerImpl.playerType == SuperPlayerDef.PlayerType.VOD) {
			return superPlayerImpl.vodPlayer.getBitrateIndex();
		}
		return -1;
	}

	/**
	 * 获取缓冲时长
	 */
	public int getBufferDuration() {
		SuperPlayerImpl superPlayerImpl = (SuperPlayerImpl) getSuperPlayer();
		if (superPlayerImpl.playerType == SuperPlayerDef.PlayerType.VOD) {
			return (int) superPlayerImpl.vodPlayer.getBufferDuration();
		}
		return 0;
	}

	/**
	 * 获取当前播放位置
	 */
	public long getCurrentPosition() {
		SuperPlayerImpl superPlayerImpl = (SuperPlayerImpl) getSuperPlayer();
		return superPlayerImpl.currentPosition();
	}

	/**
	 * 获取视频总长度
	 *
	 * @return 视频总时长
	 */
	public long getDuration() {
		SuperPlayerImpl superPlayerImpl = (SuperPlayerImpl) getSuperPlayer();
		long duration = 0;
		// Only VOD has a duration, so live streams return 0. The cast drops any fraction before
		// the value is scaled to ms; for example, 125.8 becomes 125000.
		if (superPlayerImpl.playerType == SuperPlayerDef.PlayerType.VOD) {
			duration = (long) superPlayerImpl.vodPlayer.getDuration();
		}
		duration *= 1000;
		return duration;
	}

	public PlayerMarker getPlayer() {
		return playerMarker;
	}

	public SuperPlayerDef.PlayerMode getPlayerMode() {
		return ((SuperPlayerImpl) superPlayer).playerMode;
	}

	public SuperPlayerDef.PlayerState getPlayerState() {
		return ((SuperPlayerImpl) superPlayer).playerState;
	}

	public SuperPlayer getSuperPlayer() {
		return superPlayer;
	}

	public SortableItem[] getSupportBitrate() {
		SuperPlayerImpl superPlayerImpl = (SuperPlayerImpl) getSuperPlayer();
		ArrayList<TXBitrateItem> bitrateItems = null;
		if (superPlayerImpl.playerType == SuperPlayerDef.PlayerType.VOD) {
			bitrateItems = superPlayerImpl.vodPlayer.getSupportedBitrates();
		}
		// Returns null when the type is not VOD or the player gives no list.
		if (bitrateItems == null) return null;
		// Entries with bitrate 0 are removed from the list the player returned.
		for (Iterator<TXBitrateItem> iterator = bitrateItems.iterator(); iterator.hasNext(); ) {
			final TXBitrateItem item = iterator.next();
			if (item.bitrate == 0) {
				iterator.remove();
			}
		}
		final int size = bitrateItems.size();
		final SortableItem[] items = new SortableItem[size];
		for (int i = 0; i < size; i++) {
			final SortableItem item = new SortableItem();
			// priority is the shorter side, so a 1920×1080 item gets 1080 and the label "1080P".
			// rank keeps the player's index, which setBitrate passes to setBitrateIndex.
			item.priority = Math.min(bitrateItems.get(i).width, bitrateItems.get(i).height);
			item.rank = bitrateItems.get(i).index;
			item.label = item.priority + "P";
			items[i] = item;
		}
		// Arrays.sort uses SortableItem's natural ordering.
		Arrays.sort(items);
		return items;
	}

	/**
	 * @return 播放器是否在播放中
	 */
	public boolean isPlaying() {
		return ((PlayerController) playerMarker).isPlaying();
	}

	/** Whether the screen is in portrait orientation. */
	public boolean isPortrait() {
		return getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT;
	}

	public boolean togglePlayPause() {
		// A locked view ignores the toggle and returns false.
		if (locked) return false;
		if (isPlaying()) {
			play();
		} else {
			pause();
		}
		return true;
	}

	/**
	 * Shows a time without setting pendingSeekPosition, so finishSeek will not act on it.
	 */
	public void showSeekProgress(long currentPositionMs) {
		trackIndicator.setVisibility(View.VISIBLE);
		timeIndicator.setText(CommonUtils.formatTime(currentPositionMs));
	}

	public void hideSeekProgress() {
		trackIndicator.setVisibility(View.INVISIBLE);
	}

	/**
	 * The target of the current drag in ms, or −1 when there is none. seekByScroll sets it,
	 * finishSeek uses it, and ACTION_CANCEL discards it.
	 */
	public long pendingSeekPosition = -1;

	public final void notifyListenersEnd() {
		for (PlayerEventListener listener : new ArrayList<>(eventListeners)) {
			if (listener != null) {
				listener.onEnd();
			}
		}
	}

	public void play() {
		((PlayerController) playerMarker).pause();
	}

	/**
	 * 播放指定路径的视频
	 */
	public void playUrl(String url) {
		SuperPlayerImpl superPlayerImpl = (SuperPlayerImpl) superPlayer;
		PlayerSource source = new PlayerSource();
		source.url = url;
		// Installs a new source and calls resetPlayer with false, unlike stopPlayback, which
		// passes true.
		superPlayerImpl.currentSource = source;
		superPlayerImpl.resetPlayer(false);
		SuperPlayerListener listener = superPlayerImpl.listener;
		if (listener != null) {
			// The listener receives onModelSet with no model, because a bare URL has none.
			listener.onModelSet(null, null);
		}
		ArrayList<LocalModelStub> models = new ArrayList<>();
		String playUrl;
		if (!TextUtils.isEmpty(source.url)) {
			playUrl = source.url;
		} else {
			playUrl = null;
		}
		// An empty or null URL is reported as error 20001, and nothing starts.
		if (TextUtils.isEmpty(playUrl)) {
			superPlayerImpl.notifyError(20001, "播放视频失败，播放链接为空");
		} else {
			// The URL decides the engine: the primary live check is tried first, then the
			// secondary one, and anything else plays as VOD. Each path records its start time and
			// attaches the shared videoView before playing.
			if (superPlayerImpl.isPrimaryLiveUrl(playUrl)) {
				superPlayerImpl.liveStartTime = System.currentTimeMillis();
				superPlayerImpl.livePlayer.setPlayerView(superPlayerImpl.videoView);
				superPlayerImpl.playPrimaryLive(playUrl, 0);
			} else if (superPlayerImpl.isSecondaryLiveUrl(playUrl)) {
				superPlayerImpl.liveStartTime = System.currentTimeMillis();
				superPlayerImpl.livePlayer.setPlayerView(superPlayerImpl.videoView);
				superPlayerImpl.playSecondaryLive(0, playUrl);
			} else {
				superPlayerImpl.vodStartTime = System.currentTimeMillis();
				superPlayerImpl.vodPlayer.setPlayerView(superPlayerImpl.videoView);
				superPlayerImpl.playVod(playUrl);
			}
			// The type is recomputed from the same checks, so LIVE covers both kinds of live URL.
			boolean isLive = superPlayerImpl.isPrimaryLiveUrl(playUrl) || superPlayerImpl.isSecondaryLiveUrl(playUrl);
			superPlayerImpl.updatePlayerType(isLive ? SuperPlayerDef.PlayerType.LIVE : SuperPlayerDef.PlayerType.VOD);
			superPlayerImpl.updateProgress(0L, 0L);
			SuperPlayerListener modelListener = superPlayerImpl.listener;
			if (modelListener != null) {
				// models is always empty here.
				modelListener.onModelsLoaded(models, null);
			}
		}
	}

	/**
	 * 重置播放器
	 */
	public void stopPlayback() {
		// Calls resetPlayer with true, then clears every state listener, including this view,
		// which the constructor added.
		PlayerController controller = (PlayerController) playerMarker;
		((SuperPlayerImpl) controller.player).resetPlayer(true);
		((SuperPlayerImpl) controller.player).stateListeners.clear();
	}

	/** Pauses (play() pauses, as togglePlayPause shows), suspends, then resets the view's player. */
	public static void resetPlayerView(W3CPlayerView playerView) {
		playerView.play();
		playerView.suspendPlayer();
		playerView.stopPlayback();
	}

	public W3CPlayerView(Context context) {
		this(context, null);
	}

	public W3CPlayerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public W3CPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		// Inflation must happen first, because the findViewById calls below need the inflated
		// children.
		LayoutInflater.from(context).inflate(AgreementCallbackWrapper.lib_player_w3c, this);
		cloudVideoView = (TXCloudVideoView) findViewById(AgreementPrefs.superplayer_cloud_video_view);
		timeIndicator = (TextView) findViewById(AgreementPrefs.time_indicator);
		trackIndicator = findViewById(AgreementPrefs.track_indicator);
		indicatorContent = (TextView) findViewById(AgreementPrefs.indicator_content);
		superPlayer = new SuperPlayerImpl(this.context, cloudVideoView);
		((SuperPlayerImpl) superPlayer).listener = playerListener;
		// The contains check stops this view from being registered twice.
		if (!((SuperPlayerImpl) superPlayer).stateListeners.contains(this)) {
			((SuperPlayerImpl) superPlayer).stateListeners.add(this);
		}

		playerMarker = new PlayerController(superPlayer);
		eventListeners = new ArrayList<>();
		seekListeners = new ArrayList<>();
		// gestureListener is declared further down, but field initializers run before this
		// constructor body, so it is already set.
		gestureDetector = new GestureDetectorCompat(context, gestureListener);
	}

	public final GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
		@Override
		public boolean onDoubleTap(MotionEvent e) {
			return !locked && togglePlayPause();
		}

		@Override
		public void onLongPress(@NonNull MotionEvent e) {
			super.onLongPress(e);
			// The flag makes further long presses do nothing until onTouchEvent sees the finger
			// lift.
			if (!speedBoosted) {
				LogFacade.debugWithTag("W3CPlayerView", "Long press detected, speed set to MAX");
				speedBoosted = true;
				boostSpeed();
			}
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			if (locked) return super.onScroll(e1, e2, distanceX, distanceY);
			// dx is measured from the gesture's first touch, so each call recomputes the target
			// from the current position instead of adding to the previous one.
			int dx = (int) (e2.getRawX() - e1.getRawX());
			seekByScroll(dx);
			return super.onScroll(e1, e2, distanceX, distanceY);
		}
	};

	/**
	 * The rate chosen by the user. boostSpeed leaves it unchanged so restoreSpeed can reapply it.
	 */
	public float speed = 1;
	public boolean speedBoosted = false;

	public void restoreSpeed() {
		SuperPlayer player = superPlayer;
		boolean isVod;
		// A null player, a non-VOD type or a failed cast all count as not VOD, and the rate is
		// left unchanged.
		if (player != null) {
			try {
				isVod = ((SuperPlayerImpl) player).playerType == SuperPlayerDef.PlayerType.VOD;
			} catch (Exception ignored) {
				isVod = false;
			}
		} else {
			isVod = false;
		}
		if (isVod && isPlaying()) {
			applyPlayerSpeed(this.speed);
			for (PlayingStateListener listener : playingStateListeners) {
				listener.onPlayingChanged(false);
			}
		}
	}

	public void pause() {
		((PlayerController) playerMarker).resume();
	}

	public void setBitrate(int bitrate) {
		SuperPlayerImpl superPlayerImpl = (SuperPlayerImpl) getSuperPlayer();
		if (superPlayerImpl.playerType == SuperPlayerDef.PlayerType.VOD) {
			// Ignored for non-VOD types. The argument is an index, such as a SortableItem rank.
			superPlayerImpl.vodPlayer.setBitrateIndex(bitrate);
		}
	}

	public void setCurrentIndicatorContent(String content) {
		indicatorContent.setText(content);
		// Uses GONE rather than INVISIBLE, so an empty label takes up no space.
		if (TextUtils.isEmpty(content)) {
			indicatorContent.setVisibility(GONE);
		} else {
			indicatorContent.setVisibility(VISIBLE);
		}
	}

	public void setSpeed(float speed) {
		// The rate is stored so that restoreSpeed can reapply it after a long-press boost.
		this.speed = speed;
		SuperPlayerImpl superPlayerImpl = (SuperPlayerImpl) getSuperPlayer();
		superPlayerImpl.setRate(speed);
	}

	public void seekTo(long positionInMillis) {
		LogFacade.warnWithTag("W3CPlayerView", "seekTo: " + positionInMillis);
		SuperPlayerImpl superPlayerImpl = (SuperPlayerImpl) getSuperPlayer();
		// Milliseconds are truncated to whole seconds; for example, 325500 becomes 325.
		superPlayerImpl.seek((int) (positionInMillis / 1000));
	}

	public void boostSpeed() {
		SuperPlayer player = superPlayer;
		boolean isVod;
		if (player != null) {
			try {
				isVod = ((SuperPlayerImpl) player).playerType == SuperPlayerDef.PlayerType.VOD;
			} catch (Exception ignored) {
				isVod = false;
			}
		} else {
			isVod = false;
		}
		// Only a playing VOD is boosted. The stored speed is kept so it can be restored.
		if (isVod && isPlaying()) {
			applyPlayerSpeed(3);
			for (PlayingStateListener listener : playingStateListeners) {
				listener.onPlayingChanged(true);
			}
		}
	}

	public void resumePlayback() {
		SuperPlayerImpl superPlayerImpl = (SuperPlayerImpl) superPlayer;
		// Live and time-shift streams restart from currentUrl through the matching live entry
		// point, and a URL that matches neither check does nothing. Any other type goes through
		// playVod.
		if (superPlayerImpl.playerType == SuperPlayerDef.PlayerType.LIVE ||
				superPlayerImpl.playerType == SuperPlayerDef.PlayerType.LIVE_SHIFT) {
			if (superPlayerImpl.isPrimaryLiveUrl(superPlayerImpl.currentUrl)) {
				superPlayerImpl.playPrimaryLive(superPlayerImpl.currentUrl, 0);
			} else if (superPlayerImpl.isSecondaryLiveUrl(superPlayerImpl.currentUrl)) {
				Objects.requireNonNull(superPlayerImpl.currentSource);
				superPlayerImpl.playSecondaryLive(0, superPlayerImpl.currentUrl);
				Objects.requireNonNull(superPlayerImpl.currentSource);
			}
		} else {
			superPlayerImpl.playVod(superPlayerImpl.currentUrl);
		}
	}

	/**
	 * When true, onTouchEvent consumes every touch before acting on it, so no seek, toggle or
	 * speed boost happens.
	 */
	public boolean locked = false;

	public boolean isActive = true;

	/** Cleared by the full-screen page when it gives the view back. */
	public boolean listening;

	public void suspendPlayer() {
		((SuperPlayerImpl) superPlayer).resetPlayer(false);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (locked) return true;
		// While boosted, every event is consumed before it reaches the gesture detector, so
		// dragging does not seek. Only lifting or cancelling restores the speed.
		if (speedBoosted) {
			switch (event.getAction()) {
				default:
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					if (speedBoosted) {
						LogFacade.debugWithTag("W3CPlayerView", "Long press released, speed restored back");
						speedBoosted = false;
						restoreSpeed();
					}
					break;
			}
			return true;
		}
		switch (event.getAction()) {
			// A cancel discards the pending seek without applying it, but still tells the
			// listeners the gesture ended.
			case MotionEvent.ACTION_CANCEL:
				LogFacade.debugWithTag("W3CPlayerView", "ACTION_CANCEL");
				pendingSeekPosition = -1;
				trackIndicator.setVisibility(View.INVISIBLE);
				notifyListenersEnd();
				return true;
			case MotionEvent.ACTION_UP:
				LogFacade.debugWithTag("W3CPlayerView", "ACTION_UP");
				// The seek is applied first, then the event is passed to the detector so taps and
				// double taps are still recognised.
				finishSeek();
				if (gestureDetector != null) {
					gestureDetector.onTouchEvent(event);
				}
				return true;
			case MotionEvent.ACTION_DOWN:
				LogFacade.debugWithTag("W3CPlayerView", "ACTION_DOWN");
				break;
		}
		if (gestureDetector != null) {
			gestureDetector.onTouchEvent(event);
		}
		// Returning true keeps this view receiving the rest of each gesture.
		return true;
	}
}
