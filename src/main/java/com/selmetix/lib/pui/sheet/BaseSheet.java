/*
 * Base fragment for overlay sheets. show adds the fragment into a host container under a
 * per-instance tag and pushes a back-stack entry with the same name, and onResume then animates
 * the subclass's content into sight. dismiss plays the quit animation and, once it ends, pops that
 * entry and calls onDismiss, while dismissImmediately pops at once without animation. Subclasses
 * supply the content view, build its children and choose both animations. mIsDismissed records
 * whether onDismiss has run, so later dismiss calls return early.
 */
package com.selmetix.lib.pui.sheet;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.UUID;

/**
 * <p>
 * ActionSheet框架。
 *
 */
public abstract class BaseSheet extends Fragment {

    // 在ActionSheet出现时添加进回退栈，使得按回退键能取消显示。
    public static final String STACK = "ActionSheetStack";

    // 获取主线程的Handler。
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    // 用于支持同时展示多个ActionSheet。
    private final String mTag = new StringBuilder(STACK)
            .append(UUID.randomUUID().toString())
            .toString();

    // 记录BaseSheet是否已关闭，避免重复关闭。
    private boolean mIsDismissed = false;

    /**
     * Cancelling is the animated dismiss; the method is public and can be overridden to add
     * behaviour.
     */
    public void cancel() {
        dismiss();
    }

    /**
     * 关闭当前显示的BaseSheet。
     */
    public void dismiss() {
        if (mIsDismissed) {
            return;
        }

        // Without a view or content, as before onCreateView or after the view is destroyed, there
        // is nothing to animate, and the call returns without removing the fragment.
        View view = getView();
        if (view == null) {
            return;
        }

        View content = getSheetContent();
        if (content == null) {
            return;
        }

        Animation animation = quitAnimation();
        // 150 ms with acceleration on exit, against 250 ms with deceleration on entry in
        // showMenus.
        animation.setDuration(150);
        animation.setInterpolator(getActivity(), android.R.anim.accelerate_interpolator);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            /*
             * 动画结束的时候弹出FragmentStack，并调用ActionSheet*个性化*的OnDismiss()。
             */
            @Override
            public void onAnimationEnd(Animation animation) {
                // Without a manager the fragment is detached and onDismiss is skipped too.
                // popBackStack with this sheet's name removes its own entry, together with any
                // entries pushed after it.
                if (getFragmentManager() == null) {
                    return;
                }
                // 每个ActionSheet都是入栈的，所以直接pop即可。
                getFragmentManager().popBackStack(getTag(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                // Overrides of onDismiss must call super, because that is where mIsDismissed is
                // set.
                onDismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // 按照以上的设置，开启ActionSheet隐藏的动画。
        content.setAnimation(animation);
        // Hiding the content after attaching the animation starts the quit slide; the fragment
        // stays added until the end callback pops it.
        content.setVisibility(View.INVISIBLE);
    }

    /**
     * 关闭当前显示的BaseSheet，会立即将该BaseSheet从Fragment中删除。
     * 无等待，一步到位处理。
     */
    public void dismissImmediately() {
        // Unlike dismiss, no view is needed. popBackStackImmediate pops the most recent back-stack
        // entry rather than looking up this sheet's tag.
        if (getFragmentManager() == null) {
            return;
        }

        if (mIsDismissed) {
            return;
        }

        // Set before popping, and cleared again if the pop throws.
        mIsDismissed = true;

        // Exceptions, such as popping after state is saved, are printed and the flag is cleared.
        try {
            // 同上面一样，都是直接pop即可。
            getFragmentManager().popBackStackImmediate();
            onDismiss();
        } catch (Exception e) {
            mIsDismissed = false;
            e.printStackTrace();
        }
    }

    /**
     * 将整个子布局挂载在哪里，默认挂载在Activity的content上，即contentView之上。
     */
    @IdRes
    public int attachContentId() {
        // Override to mount the sheet in another container; show passes this id to
        // FragmentTransaction.add.
        return android.R.id.content;
    }

    /**
     * 隐藏后调用的方法。
     */
    @CallSuper
    public void onDismiss() {
        mIsDismissed = true;
    }

    /**
     * 显示后调用的方法。
     */
    public void onShow() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume re-runs showMenus, which animates only when the content is not already
        // visible, so returning to a shown sheet does not replay the entry.
        onSheetResume();
    }

    public void onSheetResume() {
        showMenus();
    }

    /**
     * 切换Handler与线程，保证在UI线程中执行Runnable。
     */
    public final void postRun(Runnable runnable) {
        // The post always defers, even when called on the main thread: the runnable runs on a
        // later turn of the main looper.
        mMainHandler.post(runnable);
    }

    public final void postRunDelayed(Runnable runnable, long delay) {
        mMainHandler.postDelayed(runnable, delay);
    }

    /**
     * 将Runnable从消息队列中移除。
     */
    public final void removeRun(Runnable runnable) {
        // Removes only pending posts of this same Runnable instance from this sheet's handler.
        mMainHandler.removeCallbacks(runnable);
    }

    /**
     * 配置动画与FragmentTransaction的具体绑定，出现和消失都是在下面。
     */
    public FragmentTransaction setCustomAnimations(@NonNull FragmentTransaction transaction) {
        // Fade in when the sheet is added and fade out when its entry is popped; the content's own
        // slide animations run on top of these.
        transaction.setCustomAnimations(
                android.R.anim.fade_in,
                0, // exit不使用动画，所以为0
                0, // popEnter不使用动画，所以为0
                android.R.anim.fade_out);
        return transaction;
    }

    /**
     * 显示这个BaseSheet，并添加进FragmentManager。
     * 这个是比较简单的，直接开启事物add即可。内容都是在子布局中完成。
     */
    public void show(FragmentManager manager) {
        // A sheet already added to a manager ignores further show calls.
        if (isAdded()) {
            return;
        }

        // commit only schedules the transaction, so the view and onResume come later. Any
        // exception, such as a commit after the activity saved its state, is swallowed, and the
        // sheet does not appear.
        try {
            // 在attachContentId()指定的容器中进行add。
            setCustomAnimations(manager.beginTransaction())
                    .add(attachContentId(), this, mTag)
                    .addToBackStack(mTag)
                    .commit();
            // Reset so that a sheet dismissed earlier can be shown again and dismissed once more.
            mIsDismissed = false;
        } catch (Exception e) {
        }
    }

    /**
     * 在ActionSheet中展示内容。
     */
    public void showMenus() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        View content = getSheetContent();

        if (content == null) {
            return;
        }

        // The content is built invisible, so the first resume after show plays the entry
        // animation.
        if (content.getVisibility() != View.VISIBLE) {
            Animation animation = enterAnimation();

            animation.setDuration(250);
            animation.setInterpolator(activity, android.R.anim.decelerate_interpolator);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // onShow fires when the entry animation starts, not when it ends.
                    onShow();
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            content.setAnimation(animation);
            content.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 子类可以基于此获取ActionSheet。
     */
    public abstract ViewGroup getSheetContent();

    /**
     * 在此进行对子类View的设置与初始化。
     */
    public abstract View buildContent(RelativeLayout parent, @NonNull LayoutInflater inflater);

    /**
     * 获取进入和退出的动画。
     */
    public abstract Animation enterAnimation();

    /**
     * Both animation methods should return a fresh object on each call, because dismiss and
     * showMenus set its duration, interpolator and listener.
     */
    public abstract Animation quitAnimation();

}
