package com.selmetix.midavex.live.detail.hybrid;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.selmetix.lib.messagechannel.processor.MessageChannel;
import com.selmetix.lib.messagechannel.processor.Receiver;
import com.selmetix.lib.messagechannel.util.ThreadType;
import com.selmetix.midavex.live.room.BaseLiveContentFragment;

import app.calendar.EncryptedPrefs;
import app.core.live.module.R;
import app.live.detail.model.ContentExpandEvent;
import kotlin.Lazy;
import kotlin.LazyKt;
import live.content.LiveContentSheetManager;
import live.content.SheetCloseClickListener;
import live.content.SheetCollapseAnimListener;
import live.content.SheetExpandAnimListener;
import live.content.SheetHideTask;
import live.content.SheetShowTask;
import live.content.SheetTouchListener;

/**
 * The base of the live room's content panels, the pages that LiveContentSheetManager opens in the
 * room's bottom container under their path: a header with the title, the expand indicator, the close
 * icon and the drag area, over the container that each page binds (bindContentContainer).
 * state is DEFAULT_STATE (0) at the content height the manager measured and 1 when expanded over the
 * whole container; the last choice is kept under "sheet_state_expend" and told to the other panels.
 */
public abstract class LiveContentSheetFragment extends BaseLiveContentFragment {
    public static final int DEFAULT_STATE = 0;

    public int state = DEFAULT_STATE;
    /** Set by the manager when the panel opens with no other panel showing. */
    public boolean pendingSlideIn;
    /** A drag's expand or collapse, run when the finger lifts (SheetTouchListener). */
    public Runnable pendingAction;
    public long lastActionTime;
    private LiveContentSheetManager callback;

    public final Lazy<GestureDetector> gestureDetectorLazy =
            LazyKt.lazy(() -> new GestureDetector(requireContext(), new DragListener()));

    /** Binds the page's content into the container with this id. */
    public abstract void bindContentContainer(int containerId);

    public int getLayoutRes() {
        return R.layout.lib_live_sheet_live_content;
    }

    public void setupViews(@NonNull View view, @Nullable Bundle savedInstanceState) {
        bindContentContainer(R.id.sheet_content);
    }

    public void setCallback(LiveContentSheetManager manager) {
        this.callback = manager;
    }

    public String getContentPath() {
        Bundle args = getArguments();
        String path = args == null ? null : args.getString("content_path");
        return path == null ? "" : path;
    }

    private int getContentHeight() {
        Bundle args = getArguments();
        return args == null ? 0 : args.getInt("content_height");
    }

    private int getExpandedHeight() {
        View view = getView();
        View parent = view == null ? null : (View) view.getParent();
        return parent == null ? 0 : parent.getHeight();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MessageChannel.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MessageChannel.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutRes(), container, false);
        EncryptedPrefs prefs = EncryptedPrefs.InstanceHolder.instance;
        // Opens expanded unless the last panel was collapsed; the content height is the fallback
        // while the container has no height yet.
        int height = getContentHeight();
        if (prefs.prefs.getBoolean(prefs.encrypt("sheet_state_expend"), true) && container != null && container.getHeight() > 0) {
            height = container.getHeight();
            state = 1;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && height > 0) {
            params.height = height;
            view.setLayoutParams(params);
        }
        View indicator = view.findViewById(R.id.bottom_sheet_expend);
        if (indicator != null && state == 1) {
            indicator.setRotation(180f);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView label = view.findViewById(R.id.bottom_sheet_label);
        Bundle args = getArguments();
        if (label != null && args != null) {
            label.setText(args.getString("content_title", ""));
        }
        View close = view.findViewById(R.id.bottom_sheet_dismiss_icon);
        if (close != null) {
            close.setOnClickListener(new SheetCloseClickListener(this));
        }
        View dragArea = view.findViewById(R.id.drag_area);
        if (dragArea != null) {
            dragArea.setOnTouchListener(new SheetTouchListener(this));
        }
        setupViews(view, savedInstanceState);
        if (pendingSlideIn) {
            pendingSlideIn = false;
            view.setTranslationY(Math.max(getContentHeight(), 1));
            view.animate().translationY(0f).setDuration(200).start();
        }
    }

    public void expandSheet() {
        if (state == 1 || getView() == null) {
            return;
        }
        animateHeight(getView().getHeight(), getExpandedHeight(),
                new SheetExpandAnimListener(getView().findViewById(R.id.bottom_sheet_expend), this));
        state = 1;
        saveState(true);
        onSheetExpanded();
    }

    public void collapseSheet() {
        if (state != 1 || getView() == null) {
            return;
        }
        animateHeight(getView().getHeight(), getContentHeight(),
                new SheetCollapseAnimListener(getView().findViewById(R.id.bottom_sheet_expend), this));
        state = DEFAULT_STATE;
        saveState(false);
        onSheetCollapsed();
    }

    /** Hides the panel (it stays cached under its path) and tells the manager that no panel shows. */
    public void hideSheet() {
        dismissImmediately();
    }

    public void dismissImmediately() {
        FragmentManager fm = isAdded() ? getParentFragmentManager() : null;
        if (fm != null && !isHidden()) {
            fm.beginTransaction().hide(this).commitAllowingStateLoss();
        }
        if (callback != null) {
            callback.close();
        }
    }

    public void onSheetExpanded() {
    }

    public void onSheetCollapsed() {
    }

    /** Another panel was expanded or collapsed: this one takes the same height, without animation. */
    @Receiver(threadType = ThreadType.MAIN)
    public void onReceiveExpendChangeEvent(ContentExpandEvent liveTextEntry) {
        View view = getView();
        if (view == null || getContentPath().equals(liveTextEntry.text)) {
            return;
        }
        state = liveTextEntry.enabled ? 1 : DEFAULT_STATE;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int height = liveTextEntry.enabled ? getExpandedHeight() : getContentHeight();
        if (params != null && height > 0) {
            params.height = height;
            view.setLayoutParams(params);
        }
    }

    private void animateHeight(int from, int to, ValueAnimator.AnimatorUpdateListener listener) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(200);
        animator.addUpdateListener(listener);
        animator.start();
    }

    private void saveState(boolean expanded) {
        EncryptedPrefs prefs = EncryptedPrefs.InstanceHolder.instance;
        prefs.editor.putBoolean(prefs.encrypt("sheet_state_expend"), expanded).commit();
        MessageChannel.getDefault().post(new ContentExpandEvent(getContentPath(), expanded));
    }

    /** A tap toggles the height; a drag up or down beyond the touch slop waits for the lift. */
    private final class DragListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(@NonNull MotionEvent e) {
            if (state == DEFAULT_STATE) {
                expandSheet();
            } else if (state == 1) {
                collapseSheet();
            }
            return true;
        }

        @Override
        public boolean onScroll(@Nullable MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
            float dy = e2.getRawY() - (e1 == null ? 0f : e1.getRawY());
            if (Math.abs(dy) > android.view.ViewConfiguration.get(requireContext()).getScaledPagingTouchSlop()
                    && System.currentTimeMillis() - lastActionTime > 1000) {
                pendingAction = dy > 0 ? new SheetHideTask(LiveContentSheetFragment.this)
                        : new SheetShowTask(LiveContentSheetFragment.this);
            }
            return false;
        }
    }
}
