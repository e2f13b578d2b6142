/*
 * A plain message dialog with zero, one or two text buttons. Every constructor stores the text,
 * button labels and colors, then calls initView at once, so the layout is fixed at construction.
 * The click handlers read the listener fields only when clicked, so setPositiveListener and
 * setNegativeListener can be called after construction. Clicking either button runs its listener,
 * if one is set, and then dismisses. show only displays the dialog when the context is a live
 * Activity.
 */
package com.selmetix.lib.pui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.selmetix.lib.pui.R;

public class RtcTipsDialog extends Dialog {

    private static final int WHITE_VALUE = 0xFFFFFFFF;
    private static final int BLACK_VALUE = 0xFF000000;

    private View.OnClickListener negativeListener;
    private View.OnClickListener positiveListener;

    private Context mContext;
    private CharSequence content;
    /**
     * -1 means keep the layout's color; because opaque white 0xFFFFFFFF is also -1 as an int,
     * passing white is treated as unset.
     */
    private int posTxtColor = -1;
    private int negTxtColor = -1;
    private String positiveButton, negativeButton;


    public RtcTipsDialog(Context context) {
        // The first three constructors use MyDialogStyle, while the four- and six-argument ones
        // use RtcCustomDialog.
        super(context, R.style.MyDialogStyle);
        this.mContext = context;
        initView();
    }

    public RtcTipsDialog(Context context, CharSequence content) {
        super(context, R.style.MyDialogStyle);
        this.content = content;
        this.mContext = context;
        initView();
    }

    public RtcTipsDialog(Context context, CharSequence content, String positiveButton) {
        super(context, R.style.MyDialogStyle);
        this.content = content;
        this.mContext = context;
        this.positiveButton = positiveButton;
        initView();
    }

    public RtcTipsDialog(Context context, CharSequence content, String positiveButton, String negativeButton) {
        // Passes -1 for both colors so the layout's button colors stay.
        this(context, content, positiveButton, negativeButton, -1, -1);
    }

    public RtcTipsDialog(Context context, CharSequence content, String positiveButton, String negativeButton, int posTxtColor, int negTxtColor) {
        super(context, R.style.RtcCustomDialog);
        this.content = content;
        this.mContext = context;
        this.posTxtColor = posTxtColor;
        this.negTxtColor = negTxtColor;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        initView();

    }

    private void initView() {
        // Inflated with no parent, so the root's layout params come from setContentView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_rtc_tip_dialog, null);
        setContentView(view);
        // The back key can cancel the dialog, but a touch outside it cannot.
        setCanceledOnTouchOutside(false);
        setCancelable(true);

        RelativeLayout rootLayout = view.findViewById(R.id.rtc_tips_root);
        TextView tvContent = (TextView) view.findViewById(R.id.rtc_tips_content);
        TextView tvOk = (TextView) view.findViewById(R.id.rtc_tips_pos);
        TextView tvNo = (TextView) view.findViewById(R.id.rtc_tips_neg);
        View line2 = view.findViewById(R.id.rtc_tips_line2);

        if (posTxtColor != -1) {
            tvOk.setTextColor(posTxtColor);
        }

        if (negTxtColor != -1) {
            tvNo.setTextColor(negTxtColor);
        }

        // Empty or null content leaves the layout's default text in place.
        if (!TextUtils.isEmpty(content))
            tvContent.setText(content);
        // Counts the buttons that have labels; for example, "OK" with "Cancel" gives 2 and "OK"
        // alone gives 1.
        int type = 0; // 0:不显示按钮, 1:仅确定, 2:确定和取消
        if (!TextUtils.isEmpty(positiveButton)) {
            type = 1;
            tvOk.setText(positiveButton);
        }
        if (!TextUtils.isEmpty(negativeButton)) {
            type++;
            tvNo.setText(negativeButton);
        }


        // With no buttons, both buttons and the divider are hidden and the content's bottom margin
        // is set to zero so no empty button space remains.
        if (type == 0) {
            tvOk.setVisibility(View.GONE);
            tvNo.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
            findViewById(R.id.rtc_tips_line2).setVisibility(View.GONE);
            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) tvContent.getLayoutParams();
            linearParams.bottomMargin = 0;
            tvContent.setLayoutParams(linearParams);
        } else if (type == 1) {
            tvOk.setVisibility(View.VISIBLE);
            tvNo.setVisibility(View.GONE);
            findViewById(R.id.rtc_tips_line2).setVisibility(View.GONE);

        } else if (type == 2) {
            tvOk.setVisibility(View.VISIBLE);
            tvNo.setVisibility(View.VISIBLE);
            findViewById(R.id.rtc_tips_line2).setVisibility(View.VISIBLE);
            // Both buttons become 150dp wide, and the OK button's left margin equals the cancel
            // width, so cancel sits on the left and OK directly to its right.
            RelativeLayout.LayoutParams okParams = (RelativeLayout.LayoutParams) tvOk.getLayoutParams();
            RelativeLayout.LayoutParams noParams = (RelativeLayout.LayoutParams) tvNo.getLayoutParams();

            noParams.width = SizeUtils.dp2px(150);
            okParams.width = SizeUtils.dp2px(150);
            okParams.leftMargin = noParams.width;
            tvNo.setLayoutParams(noParams);
            tvOk.setLayoutParams(okParams);
        }

        // Dismissal happens after the listener, and whether or not one is set.
        tvNo.setOnClickListener(v -> {
            if (negativeListener != null) {
                negativeListener.onClick(v);
            }
            dismiss();
        });

        tvOk.setOnClickListener(v -> {
            if (positiveListener != null) {
                positiveListener.onClick(v);
            }
            dismiss();
        });
    }

    /**
     * Can be set any time before the click, because the click handler reads this field when it
     * runs.
     */
    public void setNegativeListener(View.OnClickListener negativeListener) {
        this.negativeListener = negativeListener;
    }

    public void setPositiveListener(View.OnClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    @Override
    public void show() {
        // With a non-Activity context, or an Activity that is finishing or destroyed, the call
        // does nothing and nothing is shown.
        if (mContext != null && mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            if (!activity.isDestroyed() && !activity.isFinishing()) {
                super.show();
            }
        }
    }
}
