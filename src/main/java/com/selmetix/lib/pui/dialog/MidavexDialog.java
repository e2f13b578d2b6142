/*
 * A dialog with an optional title, a message or a custom view, and one or two buttons, configured
 * through a builder. Builder setters only record values in an AlertParams. create then constructs
 * the dialog, whose constructor dims the background and builds an AlertController that sets the
 * layout and looks up its views. Finally AlertParams.apply decides visibility, texts and click
 * handlers on those views. Every button runs its listener, if any, and then dismisses the dialog.
 */
package com.selmetix.lib.pui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selmetix.lib.pui.R;

public class MidavexDialog extends Dialog {

    /**
     * mWindow is read here even though it is declared further down; its initializer runs right
     * after the super call and before this body, so it already holds getWindow().
     */
    private MidavexDialog(Context context) {
        super(context, R.style.RtcCustomDialog);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // A dimAmount of 0.5 darkens whatever is behind the dialog by half once FLAG_DIM_BEHIND is
        // added.
        params.dimAmount = 0.5f;
        mWindow.setAttributes(params);
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Creating the controller here sets the content view during construction, so apply can
        // find every view before the dialog is ever shown.
        mController = new AlertController(context, this, mWindow);
    }

    private final Window mWindow = getWindow();
    public AlertController mController;

    /**
     * Holds the views of lib_pui_midavex_dialog. Its constructor sets the content view, so it must
     * exist before apply looks anything up.
     */
    public class AlertController {
        public final Context mContext;
        public final Dialog mDialogInterface;

        // area
        public View mTopTextArea, mTitleArea, mBtnArea, mCustomView, mTwoBtnArea, mTextAreaWrapper, mTopDivider;

        // button, text
        public TextView mTitleTextView, mTopTextView,
                mLeftButton, mRightButton, mSingleButton;

        /**
         * Sets the layout straight on the window and makes the window background transparent, so
         * only the layout's own drawing is visible.
         */
        public AlertController(Context context, Dialog di, Window window) {
            mContext = context;
            mDialogInterface = di;

            window.setContentView(R.layout.lib_pui_midavex_dialog);
            window.setBackgroundDrawableResource(android.R.color.transparent);

            mTopTextArea = window.findViewById(R.id.top_text_area);
            mTitleArea = window.findViewById(R.id.title_area);
            mBtnArea = window.findViewById(R.id.btn_area);
            mTwoBtnArea = window.findViewById(R.id.two_btn_area);
            mCustomView = window.findViewById(R.id.custom);
            mTextAreaWrapper = window.findViewById(R.id.text_area_wrapper);
            mTopDivider = window.findViewById(R.id.title_divider);

            mTitleTextView = (TextView) window.findViewById(R.id.title);
            mTopTextView = (TextView) window.findViewById(R.id.text_area_content);

            mLeftButton = (TextView) window.findViewById(R.id.left_btn_text);
            mRightButton = (TextView) window.findViewById(R.id.right_btn_text);
            mSingleButton = (TextView) window.findViewById(R.id.single_btn_text);
        }

    }

    /**
     * Holds everything the builder has collected. BUTTON_MODE and CUSTOM_MODE show the text and
     * button areas; EDIT_MODE only toggles the area visibilities. Any other mode value makes apply
     * change nothing.
     */
    public static class AlertParams {
        public static final int BUTTON_MODE = 1;
        public static final int EDIT_MODE = 4;
        public static final int CUSTOM_MODE = 5;

        public final Context mContext;
        public final LayoutInflater mInflater;

        public AlertParams(Context context) {
            mContext = context;

            mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        public int mMode = BUTTON_MODE;

        public CharSequence mTitleText;

        public CharSequence mTopText;

        public CharSequence mLeftText;

        public CharSequence mRightText;

        /**
         * Resource ids use 0 to mean unset, and apply only uses an id when it is greater than 0.
         */
        public int mTitleId = 0;

        public int mTopTextId;

        public int mLeftTextId;

        public int mRightTextId;

        public android.content.DialogInterface.OnClickListener mLeftBtnOnClickListener, mRightBtnOnClickListener;

        public View mView;

        /**
         * A non-null custom view forces CUSTOM_MODE whatever setMode chose. CUSTOM_MODE also runs
         * the button branch first, so titles and buttons are set, and then the last block hides
         * the message text in favour of the view.
         */
        public void apply(final AlertController dialog) {

            if (mView != null)
                mMode = CUSTOM_MODE;

            if (mMode == BUTTON_MODE || mMode == CUSTOM_MODE) {

                dialog.mBtnArea.setVisibility(View.VISIBLE);
                dialog.mTopTextArea.setVisibility(View.VISIBLE);

                // 标题
                if (TextUtils.isEmpty(mTitleText)) {
                    if (mTitleId > 0)
                        dialog.mTitleTextView.setText(mTitleId);
                    else {
                        dialog.mTitleTextView.setVisibility(View.GONE);
                        dialog.mTitleArea.setVisibility(View.GONE);
                        dialog.mTopDivider.setVisibility(View.GONE);
                        dialog.mTopTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        dialog.mTopTextView.setTextColor(Color.BLACK);
                    }
                } else {
                    dialog.mTitleTextView.setText(mTitleText);
                }

                // 主文字内容
                if (mTopText == null && mTopTextId > 0) {
                    if (mContext.getString(mTopTextId).length() < 11)
                        dialog.mTopTextView.setGravity(Gravity.CENTER);
                    dialog.mTopTextView.setText(mTopTextId);

                } else if (mTopText != null) {
                    if (mTopText.length() < 11)
                        dialog.mTopTextView.setGravity(Gravity.CENTER);
                    dialog.mTopTextView.setText(mTopText);
                }

                // 第一个按钮
                if (mLeftText == null && mLeftTextId > 0) {
                    dialog.mLeftButton.setText(mLeftTextId);
                    dialog.mSingleButton.setText(mLeftTextId);
                } else {
                    dialog.mLeftButton.setText(mLeftText);
                    dialog.mSingleButton.setText(mLeftText);
                }

                // 第二个按钮
                if (mRightText == null && mRightTextId > 0) {
                    dialog.mRightButton.setText(mRightTextId);
                    dialog.mSingleButton.setText(mRightTextId);
                } else {
                    dialog.mRightButton.setText(mRightText);
                    if (mRightText != null)
                        dialog.mSingleButton.setText(mRightText);
                }

                // Only the left side set: both paired buttons and their row are hidden, and the
                // single button shows the left text and reports which 0.
                if (mRightText == null && mRightTextId == 0 && (mLeftText != null || mLeftTextId > 0)) {
                    dialog.mLeftButton.setVisibility(View.GONE);
                    dialog.mRightButton.setVisibility(View.GONE);
                    dialog.mTwoBtnArea.setVisibility(View.GONE);
                    dialog.mSingleButton.setVisibility(View.VISIBLE);
                    dialog.mSingleButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mLeftBtnOnClickListener != null) {
                                mLeftBtnOnClickListener.onClick(
                                        dialog.mDialogInterface, 0);
                            }
                            dialog.mDialogInterface.dismiss();
                        }
                    });

                } else if (mLeftText == null && mLeftTextId == 0 && (mRightText != null || mRightTextId > 0)) {
                    dialog.mLeftButton.setVisibility(View.GONE);
                    dialog.mRightButton.setVisibility(View.GONE);
                    dialog.mTwoBtnArea.setVisibility(View.GONE);
                    dialog.mSingleButton.setVisibility(View.VISIBLE);
                    dialog.mSingleButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mRightBtnOnClickListener != null) {
                                mRightBtnOnClickListener.onClick(
                                        dialog.mDialogInterface, 0);
                            }
                            dialog.mDialogInterface.dismiss();
                        }
                    });
                }

                // The paired buttons get listeners in every button or custom case, even when they
                // were hidden above; left reports which 0, right which 1.
                dialog.mLeftButton.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        if (mLeftBtnOnClickListener != null) {
                            mLeftBtnOnClickListener.onClick(
                                    dialog.mDialogInterface, 0);
                        }
                        dialog.mDialogInterface.dismiss();
                    }
                });
                dialog.mRightButton.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        if (mRightBtnOnClickListener != null) {
                            mRightBtnOnClickListener.onClick(
                                    dialog.mDialogInterface, 1);
                        }
                        dialog.mDialogInterface.dismiss();
                    }
                });

            } else if (mMode == EDIT_MODE) {
                dialog.mBtnArea.setVisibility(View.VISIBLE);
                dialog.mTopTextArea.setVisibility(View.GONE);

            }
            if (mMode == CUSTOM_MODE) {
                dialog.mBtnArea.setVisibility(View.VISIBLE);
                dialog.mTopTextArea.setVisibility(View.VISIBLE);
                dialog.mTopTextView.setVisibility(View.GONE);
                dialog.mTextAreaWrapper.setVisibility(View.GONE);
                dialog.mCustomView.setVisibility(View.VISIBLE);
                // A View can have only one parent, and adding one that is still attached throws
                // IllegalStateException, so it is detached first. This also lets the same builder
                // create again.
                if (mView.getParent() instanceof ViewGroup)
                    ((ViewGroup) mView.getParent()).removeView(mView);
                ((FrameLayout) dialog.mCustomView).addView(mView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    }

    /**
     * Each create builds a new dialog from the same AlertParams, so reusing a builder moves any
     * custom view into the newest dialog.
     */
    public static class Builder {
        private Context mContext;

        public Builder(Context context) {
            mContext = context;
            P = new AlertParams(context);
        }

        /**
         * 包含标题栏，上方text， 左右两个按钮
         */
        private AlertParams P = null;

        /**
         * The dialog is built but not shown; apply has already configured its views by the time it
         * is returned.
         */
        public MidavexDialog create() {

            MidavexDialog dialog = new MidavexDialog(P.mContext);

            P.apply(dialog.mController);

            return dialog;
        }

        public MidavexDialog show() {
            MidavexDialog dialog = create();

            dialog.show();

            return dialog;
        }

        /**
         * Setting a view forces CUSTOM_MODE in apply, overriding setMode.
         */
        public Builder setView(View view) {
            P.mView = view;
            return this;
        }

        /**
         * Expects one of the AlertParams mode constants; it has no effect once a custom view is
         * set.
         */
        public Builder setMode(int mode) {
            P.mMode = mode;
            return this;
        }

        /**
         * 设置对话框标题文字
         *
         * @param title 标题
         * @return 本Builder对象 内部成员支持链式赋值
         */
        public Builder setTitle(CharSequence title) {
            P.mTitleText = title;
            return this;
        }

        /**
         * 设置对话框标题文字
         *
         * @param titleId 标题id
         * @return 本Builder对象 内部成员支持链式赋值
         */
        public Builder setTitle(int titleId) {
            P.mTitleId = titleId;
            return this;
        }

        /**
         * 设置对话框主文字内容
         *
         * @param top 主文字内容
         * @return 本Builder对象 内部成员支持链式赋值
         */
        public Builder setMessage(CharSequence top) {
            P.mTopText = top;
            return this;
        }

        /**
         * 设置对话框主文字内容
         *
         * @param topId 主文字内容id
         * @return 本Builder对象 内部成员支持链式赋值
         */
        public Builder setMessage(int topId) {
            P.mTopTextId = topId;
            return this;
        }

        /**
         * Same as setMessage(int), and the message text, if set, still wins over this id.
         */
        public Builder setTopText(int topId) {
            P.mTopTextId = topId;
            return this;
        }

        /**
         * 设置对话框左按钮文字
         *
         * @param leftText 左按钮文字内容
         * @return 本Builder对象 内部成员支持链式赋值
         */
        public Builder setLeftButton(int leftText, android.content.DialogInterface.OnClickListener listener) {
            P.mLeftTextId = leftText;
            P.mLeftBtnOnClickListener = listener;
            return this;
        }

        /**
         * A negative button is the left button; the int and CharSequence setters store different
         * fields but share one listener, so the last call's listener is used.
         */
        public Builder setNegativeButton(int leftText, android.content.DialogInterface.OnClickListener listener) {
            return setLeftButton(leftText, listener);
        }

        /**
         * 设置对话框左按钮文字
         *
         * @param leftText 左按钮文字内容
         * @return 本Builder对象 内部成员支持链式赋值
         */
        public Builder setNegativeButton(CharSequence leftText, android.content.DialogInterface.OnClickListener listener) {
            P.mLeftText = leftText;
            P.mLeftBtnOnClickListener = listener;
            return this;
        }

        /**
         * 设置对话框右按钮文字
         *
         * @param rightText 右按钮文字内容
         * @return 本Builder对象 内部成员支持链式赋值
         */
        public Builder setRightButton(int rightText, android.content.DialogInterface.OnClickListener listener) {
            P.mRightTextId = rightText;
            P.mRightBtnOnClickListener = listener;
            return this;
        }

        /**
         * A positive button is the right button, and it reports which 1 when shown as a pair.
         */
        public Builder setPositiveButton(int id, android.content.DialogInterface.OnClickListener listener) {
            return setRightButton(id, listener);
        }

        /**
         * 设置对话框右按钮文字
         *
         * @param rightText 右按钮文字内容
         * @return 本Builder对象 内部成员支持链式赋值
         */
        public Builder setPositiveButton(CharSequence rightText, android.content.DialogInterface.OnClickListener listener) {
            P.mRightText = rightText;
            P.mRightBtnOnClickListener = listener;
            return this;
        }
    }

}
