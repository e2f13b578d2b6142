/*
 * Shows a non-cancelable risk warning whose confirm button stays disabled behind a mask until a
 * countdown ends. onCreate inflates the layout and caps the scroll area's height, onShow starts a
 * fresh timer that relabels the button each second, and onDismiss or window detach cancels it. The
 * confirm button stores a flag in EncryptedPrefs and calls onConfirm on the host, cast to
 * DialogTask; the quit button calls onCancel; both dismiss. Outside dismiss and show listeners are
 * kept in fields and called after the dialog's own handling.
 */
package live.more.sheet;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.selmetix.lib.pui.LinearGradientFontSpan;

import app.calendar.EncryptedPrefs;
import midavex.api.RoomUtils;
import live.R;
import app.live.detail.listener.DialogTask;

public class RiskTipDialog extends Dialog implements View.OnClickListener, DialogInterface.OnDismissListener, DialogInterface.OnShowListener {
    /**
     * Stops for applyGradient, paired index by index with gradientColors, so both arrays must keep
     * the same length.
     */
    public static final float[] gradientStops = {0.0f, 0.27f, 0.74f, 1.0f};
    public static final int[] gradientColors = {-13081875, -14201638, -11936816, -5011224};
    public TextView confirmButton;
    public View confirmMask;
    public TextView contentView;
    public CountDownTimer countDownTimer;
    public ScrollView contentScroll;
    public DialogInterface.OnDismissListener dismissListener;
    /**
     * Empty marker type; onClick casts it to DialogTask, so a host that is not a DialogTask throws
     * ClassCastException on either button.
     */
    public RiskTipHost host;
    public DialogInterface.OnShowListener showListener;
    /**
     * Body text that onCreate copies into the content view; if it is null or empty the layout's
     * own text is kept, and values set after onCreate are not applied.
     */
    public String contentText;

    public interface RiskTipHost {
    }

    public RiskTipDialog(@NonNull Context context, RiskTipHost riskTipHost) {
        super(context, R.style.RtcCustomDialog);
        this.host = riskTipHost;
    }

    /**
     * Wraps text in a gradient span built from the static colors and stops; every label the
     * confirm button shows goes through it.
     */
    private CharSequence applyGradient(CharSequence text) {
        return LinearGradientFontSpan.buildLinearGradientSpannable(text, gradientColors, gradientStops, 0);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.confirm_btn) {
            RiskTipHost riskTipHost = this.host;
            if (riskTipHost != null) {
                DialogTask dialogTask = (DialogTask) riskTipHost;
                // Remember per user that this tip was confirmed
                String key = RoomUtils.getStatusCode() + "_" + dialogTask.code;
                // The flag is stored before onConfirm runs, so callback code that reads it already
                // sees true.
                EncryptedPrefs.InstanceHolder.instance.putBoolean(key, true);
                DialogTask.Callback callback = dialogTask.callback;
                if (callback != null) {
                    callback.onConfirm();
                }
            }
            // Dismiss runs whether or not a host is set, and it triggers onDismiss, which cancels
            // the timer.
            dismiss();
            return;
        }
        if (id == R.id.quit_btn) {
            RiskTipHost riskTipHost = this.host;
            if (riskTipHost != null) {
                DialogTask.Callback callback = ((DialogTask) riskTipHost).callback;
                if (callback != null) {
                    callback.onCancel();
                }
            }
            dismiss();
        }
    }

    @Override // android.app.Dialog
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_risk_tip);
        // The super versions register the dialog itself as its own listeners; the overrides below
        // only store outside listeners, so calling them here would not hook the dialog.
        super.setOnDismissListener(this);
        super.setOnShowListener(this);
        // super is required because this class's setCancelable and setCanceledOnTouchOutside
        // throw; the dialog closes only through its buttons or a dismiss call.
        super.setCancelable(false);
        super.setCanceledOnTouchOutside(false);
        TextView textView = (TextView) findViewById(R.id.content);
        this.contentView = textView;
        if (!TextUtils.isEmpty(this.contentText)) {
            this.contentView.setText(this.contentText);
        }
        this.confirmMask = findViewById(R.id.confirm_btn_mask);
        TextView textView2 = (TextView) findViewById(R.id.confirm_btn);
        this.confirmButton = textView2;
        textView2.setOnClickListener(this);
        // The first label shows 5, so the button already reads as counting down before onShow
        // starts the timer.
        this.confirmButton.setText(applyGradient(getContext().getString(R.string.risk_tip_confirm_countdown, 5)));
        findViewById(R.id.quit_btn).setOnClickListener(this);
        ScrollView scrollView = (ScrollView) findViewById(R.id.content_scroll);
        this.contentScroll = scrollView;
        scrollView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override // android.view.ViewTreeObserver.OnPreDrawListener
            public boolean onPreDraw() {
                // The listener removes itself on the first pre-draw, so the height check runs once
                // per onCreate.
                RiskTipDialog.this.contentScroll.getViewTreeObserver().removeOnPreDrawListener(this);
                int measuredHeight = RiskTipDialog.this.contentScroll.getHeight();
                // Caps the scroll view at 255 dp: content measured taller, say 400 dp worth of
                // pixels, is cut to 255 dp, while 200 dp is left as is.
                int height = SizeUtils.dp2px(255.0f);
                if (measuredHeight > height) {
                    ViewGroup.LayoutParams params = RiskTipDialog.this.contentScroll.getLayoutParams();
                    params.height = height;
                    RiskTipDialog.this.contentScroll.setLayoutParams(params);
                    return false;
                }
                return false;
            }
        });
    }

    @Override // android.app.Dialog
    public void onDetachedFromWindow() {
        // Cancels the timer when the window detaches, so its callbacks stop touching the views of
        // a detached dialog.
        super.onDetachedFromWindow();
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialog) {
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        DialogInterface.OnDismissListener onDismissListener = this.dismissListener;
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    @Override // android.content.DialogInterface.OnShowListener
    public void onShow(DialogInterface dialog) {
        // Any earlier timer is cancelled so that showing again never leaves two timers relabeling
        // the button.
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Six seconds with one-second ticks; onTick truncates the remaining milliseconds, so a
        // tick at 5400 ms shows 5.
        this.countDownTimer = new CountDownTimer(6000, 1000) {
            @Override // android.os.CountDownTimer
            public void onFinish() {
                // Hides the mask, which exposes the enabled button.
                RiskTipDialog.this.confirmMask.setVisibility(View.GONE);
                RiskTipDialog.this.confirmButton.setEnabled(true);
                RiskTipDialog riskTipDialog = RiskTipDialog.this;
                riskTipDialog.confirmButton.setText(riskTipDialog.applyGradient(riskTipDialog.getContext().getString(R.string.risk_tip_confirm)));
            }

            @Override // android.os.CountDownTimer
            public void onTick(long millisUntilFinished) {
                int countdown = (int) (millisUntilFinished / 1000);
                // A tick with under a second left, say 700 ms giving 0, unlocks the button at once
                // as onFinish does, instead of showing 0.
                if (countdown < 1) {
                    RiskTipDialog.this.confirmMask.setVisibility(View.GONE);
                    RiskTipDialog.this.confirmButton.setEnabled(true);
                    RiskTipDialog riskTipDialog = RiskTipDialog.this;
                    riskTipDialog.confirmButton.setText(riskTipDialog.applyGradient(riskTipDialog.getContext().getString(R.string.risk_tip_confirm)));
                    return;
                }
                RiskTipDialog.this.confirmMask.setVisibility(View.VISIBLE);
                RiskTipDialog riskTipDialog2 = RiskTipDialog.this;
                riskTipDialog2.confirmButton.setText(riskTipDialog2.applyGradient(riskTipDialog2.getContext().getString(R.string.risk_tip_confirm_countdown, Integer.valueOf(countdown))));
                RiskTipDialog.this.confirmButton.setEnabled(false);
            }
        };
        // The locked state is set here as well, so a dialog shown again starts locked even before
        // its first tick.
        this.confirmMask.setVisibility(View.VISIBLE);
        this.confirmButton.setEnabled(false);
        this.countDownTimer.start();
        // The outside show listener runs only after the timer has started.
        DialogInterface.OnShowListener onShowListener = this.showListener;
        if (onShowListener != null) {
            onShowListener.onShow(dialog);
        }
    }

    @Override // android.app.Dialog
    public void setCancelable(boolean cancelable) {
        // Throws so callers cannot make this dialog cancelable; onCreate uses the super versions
        // instead.
        throw new RuntimeException("Can not set cancelable for RiskTipDialog");
    }

    @Override // android.app.Dialog
    public void setCanceledOnTouchOutside(boolean cancel) {
        throw new RuntimeException("Can not set canceled on touch outside for RiskTipDialog");
    }

    @Override // android.app.Dialog
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        // Only stores the listener; the dialog stays registered with the base class, and onDismiss
        // forwards to this one after cancelling the timer.
        this.dismissListener = listener;
    }

    @Override // android.app.Dialog
    public void setOnShowListener(@Nullable DialogInterface.OnShowListener listener) {
        this.showListener = listener;
    }
}
