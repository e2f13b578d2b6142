/*
 * Hosts a video surface inside a RelativeLayout and turns touch gestures into playback control: a
 * double tap toggles play and pause, and a horizontal drag previews a seek target that is applied
 * when the finger lifts. Touch events reach the gesture detector first. Its scroll callback fills
 * pendingSeekPosition, and the ACTION_UP branch then seeks to that value. Player errors come back
 * through playerListener and are passed on as integer codes through dispatchPlayerState. Getters
 * cast superPlayer to SuperPlayerImpl and answer only for VOD playback, returning 0, -1 or null
 * otherwise.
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

import androidx.core.view.GestureDetectorCompat;

import com.tencent.rtmp.TXBitrateItem;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.selmetix.lib.player.superplayer.SuperPlayerDef;

import app.player.core.PlaybackSeekListener;
import app.player.core.PlayerController;
import app.player.core.PlayerEventListener;
import app.player.core.PlayerMarker;
import app.module.media.player.R;
import app.player.core.SortableItem;
import app.module.media.player.tencent.superplayer.PlayerObserver;
import app.player.core.superplayer.SuperPlayer;
import app.player.core.superplayer.SuperPlayerImpl;
import app.model.empty.LocalModelStub;
import app.model.empty.RemoteModelStub;
import app.log.LogFacade;
import app.common.CommonUtils;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class W3CPlayerViewBk
        extends RelativeLayout
        implements SuperPlayer.PlayerStateListener
{
    
    public static final int ZERO = 0;
    
    /**
     * Holds the previewed seek target, or -1 when no drag preview is active. seekByFingerScroll
     * sets it, and both ACTION_UP and ACTION_CANCEL reset it, so a stale target never carries into
     * the next gesture.
     */
    public long pendingSeekPosition = -1L;
    
    /**
     * Of these callbacks, only an error reaches stateListeners, as the ERROR state. The others
     * only log or are empty.
     */
    public PlayerObserver playerListener = new PlayerObserver()
    {
        @Override
        public void onPlayError(int reason, String msg)
        {
            W3CPlayerViewBk.this.dispatchPlayerState(SuperPlayerDef.PlayerState.ERROR);
        }
        
        @Override
        public void onPlayBegin(String msg)
        {
            LogFacade.warn("W3CPlayerView onPlayBegin: " + msg);
        }
        
        @Override
        public void onPlayLoading()
        {
            LogFacade.warn("W3CPlayerView onPlayLoading");
        }
        
        @Override
        public void onSeek(int i)
        {
            LogFacade.warn("W3CPlayerView onSeek: " + i);
        }
        
        @Override
        public void onSwitchDefinition(boolean success, SuperPlayerDef.PlayerType playerType, LocalModelStub localModel)
        {
            // A definition switch shows a success or failure toast only for LIVE playback, and VOD
            // switches are silent.
            if(playerType == SuperPlayerDef.PlayerType.LIVE){
                if(success)
                {
                    CommonUtils.showToast(W3CPlayerViewBk.this.context, "清晰度切换成功");
                } else
                {
                    CommonUtils.showToast(W3CPlayerViewBk.this.context, "清晰度切换失败");
                }
            }
        }
        
        @Override
        public void onPlayPause()
        {
        }
        
        @Override
        public void onPlayProgress(long current, long duration)
        {
        }
        
        @Override
        public void onPlayStop()
        {
        }
        
        @Override
        public void onPlayerPrepared(SuperPlayerDef.PlayerType playerType)
        {
        }
        
        @Override
        public void onPlayerMovieVideoList(RemoteModelStub model, List<Object> allList)
        {
        }
        
        @Override
        public void onQualityListChange(List<LocalModelStub> qualityList, LocalModelStub defaultQuality)
        {
        }
    };
    
    /**
     * Double tap toggles play/pause, horizontal scroll previews a seek position.
     */
    public GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener()
    {
        @Override
        public boolean onDoubleTap(MotionEvent e)
        {
            // The cast holds because the constructor always assigns a PlayerController to player.
            if (((PlayerController) player).isPlaying())
            {
                ((PlayerController) player).pause();
            } else
            {
                ((PlayerController) player).resume();
            }
            
            return true;
        }
        
        @Override
        public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY)
        {
            // Raw coordinates taken from the gesture's first down event give the total drag
            // distance so far, not the per-callback distanceX. Each callback therefore recomputes
            // the target from scratch rather than adding to it.
            int deltaX = (int) (event2.getRawX() - event1.getRawX());
            seekByFingerScroll(deltaX);
            return super.onScroll(event1, event2, distanceX, distanceY);
        }
    };
    
    public Context context;
    public TXCloudVideoView videoView;
    public TextView timeIndicator;
    public View trackIndicator;
    public TextView indicatorContent;
    public SuperPlayer superPlayer;
    public PlayerMarker player;
    /**
     * Both lists start empty; this class never adds to them, so entries must be added from outside
     * after construction.
     */
    public List<PlayerEventListener> playerListeners;
    public List<PlaybackSeekListener> stateListeners;
    public GestureDetectorCompat gestureDetector;
    
    public W3CPlayerViewBk(Context context)
    {
        this(context, null);
    }
    public W3CPlayerViewBk(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }
    
    public W3CPlayerViewBk(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The layout must be inflated into this view before the findViewById calls below can
        // return the child views.
        LayoutInflater.from(context).inflate(R.layout.lib_player_w3c, this);
        
        videoView = findViewById(R.id.superplayer_cloud_video_view);
        timeIndicator = findViewById(R.id.time_indicator);
        trackIndicator = findViewById(R.id.track_indicator);
        indicatorContent = findViewById(R.id.indicator_content);
        SuperPlayerImpl playerImpl = new SuperPlayerImpl(this.context, videoView);
        superPlayer = playerImpl;
        playerImpl.playerListener = playerListener;
        // The contains check keeps repeated registration from delivering each state change twice.
        if (!playerImpl.stateListeners.contains(this))
        {
            playerImpl.stateListeners.add(this);
        }
        player = new PlayerController(superPlayer);
        playerListeners = new ArrayList<>();
        stateListeners = new ArrayList<>();
        gestureDetector = new GestureDetectorCompat(context, gestureListener);
    }
    
    @Override
    public void dispatchPlayerState(SuperPlayerDef.PlayerState state)
    {
        int playerState;
        // Switching on ordinal ties the mapping to the enum's declaration order. For example,
        // ordinal 3 yields 332, and any ordinal above 6 falls to 330, so reordering the enum
        // silently changes the codes.
        switch (state.ordinal())
        {
            case 0:
                playerState = 333;
                break;
            case 1:
                playerState = 334;
                break;
            case 2:
                playerState = 335;
                break;
            case 3:
                playerState = 332;
                break;
            case 4:
                playerState = 337;
                break;
            case 5:
                playerState = 336;
                break;
            case 6:
                playerState = 331;
                break;
            default:
                playerState = 330;
                break;
        }
        
        for (PlaybackSeekListener listener : stateListeners)
        {
            listener.onSeek(playerState);
        }
    }
    
    /**
     * Turns a horizontal drag of deltaX pixels into a previewed position, without seeking yet.
     * Nothing happens for a zero delta, a view not yet laid out (width 0), or a duration of 0,
     * which includes every non-VOD stream.
     */
    protected void seekByFingerScroll(int deltaX)
    {
        if (deltaX == 0)
        {
            return;
        }
        
        int viewWidth = getWidth();
        if (viewWidth == 0)
        {
            return;
        }
        
        long duration = getDuration();
        if (duration > 0)
        {
            long currentPosition;
            
            // After playback has ended, the drag is measured from the start instead of the end
            // position, so a rightward swipe can still move forward.
            if (getPlayerState() == SuperPlayerDef.PlayerState.END)
            {
                currentPosition = 0;
            } else
            {
                currentPosition = getCurrentPosition();
            }
            // The drag is expressed as a fraction of the view width, which is negative for a
            // leftward swipe.
            float deltaRatio = (float) deltaX / viewWidth;
            
            // Maximum seek range for a full-width swipe
            long screenFix = getDuration();
            // A full-width swipe covers at most this span. For a 600000 duration it is max(60000,
            // 100000) = 100000. For a 60000 duration it is 30000.
            if (screenFix > 120 * 1000L)
            {
                screenFix = Math.max(60 * 1000L, screenFix / 6);
            } else
            {
                screenFix = screenFix / 2;
            }
            // Capping the span by the remaining time keeps the target within [0, duration]. For
            // example, at position 200000 with span 100000, a half-width right swipe gives 200000
            // + 100000 * 0.5 = 250000.
            if (deltaX > 0)
            {
                long remain = duration - currentPosition;
                screenFix = Math.min(remain, screenFix);
                pendingSeekPosition = currentPosition + (long) (screenFix * deltaRatio);
            } else
            {
                // Going backward, the cap is the current position, so even a full leftward swipe
                // lands no lower than 0.
                long remain = currentPosition;
                screenFix = Math.min(remain, screenFix);
                pendingSeekPosition = currentPosition +
                        (long) (screenFix * deltaRatio);
            }
            
            trackIndicator.setVisibility(VISIBLE);
            
            timeIndicator.setText(CommonUtils.formatTime(pendingSeekPosition));
            
            // Iterating over a copy lets a listener add or remove listeners during the callback
            // without a ConcurrentModificationException.
            List<PlayerEventListener> listeners = new ArrayList<>(playerListeners);
            for (PlayerEventListener listener : listeners)
            {
                if (listener != null)
                {
                    listener.onBufferProgress(pendingSeekPosition, duration);
                }
            }
        }
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        LogFacade.d("W3CPlayerView", "onTouchEvent: " + event);
        
        // Feeding the detector first lets onScroll update pendingSeekPosition before the ACTION_UP
        // branch below reads it.
        if (gestureDetector != null)
        {
            gestureDetector.onTouchEvent(event);
        }
        switch (event.getAction())
        {
            case MotionEvent.ACTION_UP:
                if (pendingSeekPosition >= 0)
                {
                    LogFacade.w("W3CPlayerView", "seekTo: " + pendingSeekPosition);
                    ((SuperPlayerImpl) getSuperPlayer()).seek((int) (pendingSeekPosition / 1000));
                }
                pendingSeekPosition = -1;
                trackIndicator.setVisibility(INVISIBLE);
                notifyListenersStopped();
                break;
            case MotionEvent.ACTION_CANCEL:
                pendingSeekPosition = -1;
                trackIndicator.setVisibility(INVISIBLE);
                notifyListenersStopped();
                break;
            default:
                break;
        }
        
        // Returning true claims the whole gesture, so later MOVE and UP events keep arriving here.
        return true;
    }
    
    /**
     * Tells listeners the drag gesture is over, on both lift and cancel, whether or not a seek
     * happened.
     */
    public final void notifyListenersStopped()
    {
        List<PlayerEventListener> listeners = new ArrayList<>(playerListeners);
        for (PlayerEventListener listener : listeners)
        {
            if (listener != null)
            {
                listener.onEnd();
            }
        }
    }
    
    @Override
    public void finalize() throws Throwable
    {
        super.finalize();
    }
    
    public long getCurrentPosition()
    {
        return ((SuperPlayerImpl) getSuperPlayer()).getCurrentPlaybackTime();
    }
    
    /**
     * Non-VOD playback reports 0, which disables drag seeking in seekByFingerScroll.
     */
    public long getDuration()
    {
        SuperPlayerImpl playerImpl = (SuperPlayerImpl) getSuperPlayer();
        long duration;
        duration = playerImpl.playerType == SuperPlayerDef.PlayerType.VOD
                ? (long) playerImpl.vodPlayer.getDuration() : 0L;
        duration *= 1000;
        return duration;
    }
    
    public SuperPlayer getSuperPlayer()
    {
        return superPlayer;
    }
    
    public SuperPlayerDef.PlayerMode getPlayerMode()
    {
        return ((SuperPlayerImpl) superPlayer).playerMode;
    }
    
    public SuperPlayerDef.PlayerState getPlayerState()
    {
        return ((SuperPlayerImpl) superPlayer).playerState;
    }
    
    public int getBufferDuration()
    {
        SuperPlayerImpl playerImpl = (SuperPlayerImpl) getSuperPlayer();
        if (playerImpl.playerType == SuperPlayerDef.PlayerType.VOD)
        {
            return (int) playerImpl.vodPlayer.getBufferDuration();
        } else
        {
            return 0;
        }
    }
    
    /**
     * Non-VOD playback reports -1, meaning no bitrate is selected.
     */
    public int getBitrateIndex()
    {
        SuperPlayerImpl playerImpl = (SuperPlayerImpl) getSuperPlayer();
        return playerImpl.playerType == SuperPlayerDef.PlayerType.VOD
                ? playerImpl.vodPlayer.getBitrateIndex() : -1;
    }
    
    public void setBitrate(int bitrateIndex)
    {
        SuperPlayerImpl playerImpl = (SuperPlayerImpl) getSuperPlayer();
        if (playerImpl.playerType == SuperPlayerDef.PlayerType.VOD)
        {
            playerImpl.vodPlayer.setBitrateIndex(bitrateIndex);
        }
    }
    
    /**
     * Returns null for non-VOD playback or when the player gives no list. If every entry has
     * bitrate 0, it returns an empty array.
     */
    public SortableItem[] getSupportBitrate()
    {
        SuperPlayerImpl playerImpl = (SuperPlayerImpl) getSuperPlayer();
        ArrayList<TXBitrateItem> bitrateItems;
        if (playerImpl.playerType == SuperPlayerDef.PlayerType.VOD)
        {
            bitrateItems = playerImpl.vodPlayer.getSupportedBitrates();
        } else
        {
            bitrateItems = null;
        }
        if (bitrateItems == null)
        {
            return null;
        }
        // Removing entries through the iterator avoids a ConcurrentModificationException. Note
        // that this edits the list the player returned.
        for (Iterator<TXBitrateItem> it = bitrateItems.iterator(); it.hasNext(); )
        {
            TXBitrateItem item = it.next();
            if (item.bitrate == 0)
            {
                it.remove();
            }
        }
        
        final int size = bitrateItems.size();
        SortableItem[] bitrates = new SortableItem[size];
        for (int i = 0; i < size; i++)
        {
            SortableItem bitrate = new SortableItem();
            // The shorter side names the quality, so a 1280x720 stream gets priority 720 and the
            // label "720P". The rank keeps the player's own index for setBitrate.
            bitrate.priority = Math.min(bitrateItems.get(i).width, bitrateItems.get(i).height);
            bitrate.rank = bitrateItems.get(i).index;
            bitrate.label = bitrate.priority + "P";
            bitrates[i] = bitrate;
        }
        // The order comes from SortableItem's own comparison.
        Arrays.sort(bitrates);
        return bitrates;
    }
    
    public void setSpeed(float speed)
    {
        ((SuperPlayerImpl) getSuperPlayer()).setSpeed(speed);
    }
    
    public void setCurrentIndicatorContent(String content)
    {
        indicatorContent.setText(content);
        // Empty or null content hides the label with GONE, so it takes no layout space.
        if (TextUtils.isEmpty(content))
        {
            indicatorContent.setVisibility(GONE);
        } else
        {
            indicatorContent.setVisibility(VISIBLE);
        }
    }
    
    public PlayerMarker getPlayer()
    {
        return player;
    }
}
