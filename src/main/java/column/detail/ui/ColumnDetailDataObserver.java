/*
 * Renders a column detail result delivered through LiveData onto the detail activity. A non-zero
 * localCode replaces the content container with an ErrorFragment and paints the status bar white.
 * Code 601130 gets the off-shelves message and invalid icon, and any other code shows the bean's
 * own localMsg. Code 0 fills the page: the logo via Glide into ColumnDetailCoverTarget, and the
 * description loaded into both the fake WebView and the visible one. It also sets the share
 * button, title, introduction and anchor, and a related-live line chosen by currentState. A null
 * value does nothing.
 */
package column.detail.ui;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.SizeUtils;
import com.selmetix.lib.pui.TitleBar;
import com.selmetix.midavex.live.column.ColumnDetailActivityRefactor;
import com.selmetix.midavex.live.column.api.data.ColumnDetailBean;
import com.selmetix.midavex.live.column.widget.ColumnDetailTopView;

import java.util.Objects;

import app.paging.ErrorFragment;
import app.live.nav.ColorRes2;
import app.live.nav.DrawableRes2;
import app.live.nav.IdRes2;
import app.live.nav.StringResources;
import app.live.caption.listener.RelationLiveClickListener;
import app.common.CommonUtils;
import app.media.MediaHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import kotlin.jvm.internal.Intrinsics;

/** 观察栏目数据变化*/
public final class ColumnDetailDataObserver implements Observer {
    public final ColumnDetailActivityRefactor activity;

    public ColumnDetailDataObserver(ColumnDetailActivityRefactor activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        ColumnDetailBean column = (ColumnDetailBean) obj;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // A null emission is ignored, so whatever the page last showed stays on screen.
        if (column != null) {
            int localCode = column.localCode;
            // localCode 0 is the success case; any other value is treated as an error, and only
            // localMsg is read from the bean.
            if (localCode != 0) {
                if (localCode == 601130) {
                    String string = activity.getString(StringResources.note_off_shelves);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.note_off_shelves)");
                    ErrorFragment newInstance = ErrorFragment.newInstance(string, DrawableRes2.icon_invalid,
                            activity.getString(StringResources.lib_live_column_title_detail));
                    FragmentTransaction beginTransaction = activity.getSupportFragmentManager().beginTransaction();
                    // replace removes the fragment currently in the container, so the error page
                    // takes the place of the column content instead of stacking on it.
                    beginTransaction.replace(IdRes2.column_content_container, newInstance).commit();
                    Window window = activity.getWindow();
                    if (window != null) {
                        // Both error branches set the status bar to white.
                        window.setStatusBarColor(Color.WHITE);
                    }
                } else {
                    Window window = activity.getWindow();
                    if (window != null) {
                        window.setStatusBarColor(Color.WHITE);
                    }
                    FragmentTransaction beginTransaction = activity.getSupportFragmentManager().beginTransaction();
                    // Unlike the off-shelves case, this error page is given 0 instead of an icon
                    // resource and the server-supplied localMsg as its text.
                    beginTransaction.replace(IdRes2.column_content_container,
                            ErrorFragment.newInstance(column.localMsg, 0, activity.getString(StringResources.lib_live_column_title_detail))).commit();
                }
            } else {
                //展示数据
                String logoIconId = column.logoIconId;
                // The logo request runs only when logoIconId is non-empty; otherwise the logo view
                // keeps whatever it already shows.
                if (!(logoIconId == null || logoIconId.length() == 0)) {
                    // The stored id is resolved by MediaHelper into the address Glide loads.
                    String columnUrl = MediaHelper.resolveImageUrl(column.logoIconId);
                    ImageView columnLogoView = activity.getTopView().getColumnLogoView();
                    RequestBuilder request = Glide.with(activity).asBitmap();
                    request.load(columnUrl);
                    // CenterCrop runs before RoundedCorners, so the image is cropped to the view's
                    // box first and then given 2 dp corners.
                    RequestBuilder builder = (RequestBuilder) request.transform(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(2.0f)));
                    // DiskCacheStrategy.ALL caches both the source and the transformed bitmap, and
                    // the same default drawable serves as placeholder and as error image.
                    BaseRequestOptions options = (RequestBuilder) builder.diskCacheStrategy(DiskCacheStrategy.ALL);
                    RequestBuilder request2 = (RequestBuilder) options.placeholder(DrawableRes2.live_bg_default_v);
                    RequestBuilder into = (RequestBuilder) request2.error(DrawableRes2.live_bg_default_v);
                    // The bitmap goes to a custom target instead of straight into the view; the
                    // target is built with the activity as well as the logo view.
                    into.into(new ColumnDetailCoverTarget(columnLogoView, activity));
                }

                //做Web处理
                String str = column.description;
                // With no description the fake WebView is removed from layout here;
                // ColumnDescLayoutRunnable also sets it GONE once a measured height arrives.
                if (str == null || str.length() == 0) {
                    WebView fake = (WebView) activity.findViewById(IdRes2.fake);
                    if (fake != null) {
                        fake.setVisibility(View.GONE);
                    }
                } else {
                    WebView webView2 = (WebView) activity.findViewById(IdRes2.fake);
                    if (webView2 != null) {
                        // INVISIBLE rather than GONE keeps the fake WebView laid out, so its
                        // content can be measured while the user does not see it.
                        webView2.setVisibility(View.INVISIBLE);
                    }
                    // wrapHtmlForMeasure here versus wrapHtml for the visible view below: the same
                    // description is wrapped two ways for the two WebViews.
                    String data = CommonUtils.wrapHtmlForMeasure(column.description);
                    WebView webView3 = (WebView) activity.findViewById(IdRes2.fake);
                    if (webView3 != null) {
                        webView3.loadDataWithBaseURL("file:///android_asset/", data, "text/html", "utf-8", null);
                    }
                }

                //分享
                String pclColumnShareUrl = column.pclColumnShareUrl;
                // The share button appears only when a share URL exists; without one the right
                // image is not touched and no click listener is set.
                if (!(pclColumnShareUrl == null || pclColumnShareUrl.length() == 0)) {
                    TitleBar titleBar = (TitleBar) activity.findViewById(IdRes2.column_detail_title);
                    if (titleBar != null) {
                        ImageView rightImg = titleBar.getRightImg();
                        if (rightImg != null) {
                            Drawable background = ContextCompat.getDrawable(rightImg.getContext(), DrawableRes2.lib_live_ic_detail_more_black);
                            if (background != null) {
                                // The icon is tinted to color_33 before the view is made visible;
                                // if the drawable cannot be loaded, the button is still shown with
                                // its previous image.
                                background.setTint(ContextCompat.getColor(rightImg.getContext(), ColorRes2.color_33));
                                rightImg.setImageDrawable(background);
                            }
                            rightImg.setVisibility(View.VISIBLE);
                            // The listener captures this bean, so a share always uses the column
                            // data from the emission that set it.
                            rightImg.setOnClickListener(new ColumnShareClickListener(column, activity));
                        }
                    }
                }
                ColumnDetailTopView topView = activity.getTopView();
                Objects.requireNonNull(topView);
                // column is already known non-null in this branch, so this check never throws.
                Intrinsics.checkNotNullParameter(column, "column");
                TextView nameView = (TextView) topView.findViewById(IdRes2.column_name);
                if (nameView != null) {
                    nameView.setText(column.title);
                }
                String introduction = column.introduction;
                // An empty introduction hides the profile line instead of showing a blank row.
                if (introduction == null || introduction.length() == 0) {
                    TextView textView4 = (TextView) topView.findViewById(IdRes2.column_profile);
                    if (textView4 != null) {
                        textView4.setVisibility(View.GONE);
                    }
                } else {
                    TextView textView5 = (TextView) topView.findViewById(IdRes2.column_profile);
                    if (textView5 != null) {
                        textView5.setText(column.introduction);
                    }
                    TextView textView6 = (TextView) topView.findViewById(IdRes2.column_profile);
                    if (textView6 != null) {
                        textView6.setVisibility(View.VISIBLE);
                    }
                }
                // The anchor avatar gets 2 dp corners with default_member_b as both placeholder
                // and error image.
                MediaHelper.loadCornerImage((ImageView) topView.findViewById(IdRes2.column_anchor_logo), column.anchorIconId, 2.0f, DrawableRes2.default_member_b, DrawableRes2.default_member_b);
                ((TextView) topView.findViewById(IdRes2.column_anchor_name)).setText(column.displayName);
                int currentState = column.currentState;
                // currentState picks the prefix for the related-live line: 1 upcoming, 2 live, 3
                // hot, and any other value hides the line. For example, state 2 formats
                // lib_live_column_item_prefix_live around relationLiveTitle.
                if (currentState != 1) {
                    if (currentState != 2) {
                        if (currentState != 3) {
                            TextView recommendTitle = (TextView) topView.findViewById(IdRes2.column_recommend_live_title);
                            if (recommendTitle != null) {
                                recommendTitle.setVisibility(View.GONE);
                            }
                        } else {
                            TextView textView7 = (TextView) topView.findViewById(IdRes2.column_recommend_live_title);
                            if (textView7 != null) {
                                textView7.setVisibility(View.VISIBLE);
                            }
                            TextView textView8 = (TextView) topView.findViewById(IdRes2.column_recommend_live_title);
                            if (textView8 != null) {
                                textView8.setText(topView.getContext().getString(StringResources.lib_live_column_item_prefix_hot, column.relationLiveTitle));
                            }
                        }
                    } else {
                        TextView textView9 = (TextView) topView.findViewById(IdRes2.column_recommend_live_title);
                        if (textView9 != null) {
                            textView9.setVisibility(View.VISIBLE);
                        }
                        TextView textView10 = (TextView) topView.findViewById(IdRes2.column_recommend_live_title);
                        if (textView10 != null) {
                            textView10.setText(topView.getContext().getString(StringResources.lib_live_column_item_prefix_live, column.relationLiveTitle));
                        }
                    }
                } else {
                    TextView textView11 = (TextView) topView.findViewById(IdRes2.column_recommend_live_title);
                    if (textView11 != null) {
                        textView11.setVisibility(View.VISIBLE);
                    }
                    TextView textView12 = (TextView) topView.findViewById(IdRes2.column_recommend_live_title);
                    if (textView12 != null) {
                        textView12.setText(topView.getContext().getString(StringResources.lib_live_column_item_prefix_upcoming, column.relationLiveTitle));
                    }
                }
                TextView recommendTitleView = (TextView) topView.findViewById(IdRes2.column_recommend_live_title);
                if (recommendTitleView != null) {
                    // The click listener is set even when the line is hidden for an unknown state;
                    // it receives the bean and the top view.
                    recommendTitleView.setOnClickListener(new RelationLiveClickListener(column, topView));
                }
                String description = column.description;
                // This uses the same emptiness test as the fake WebView handling above, so for an
                // empty description the label, container and fake view are all hidden together.
                if (description == null || description.length() == 0) {
                    TextView desLabelView = (TextView) topView.findViewById(IdRes2.column_detail_des_label);
                    if (desLabelView != null) {
                        desLabelView.setVisibility(View.GONE);
                    }
                    RelativeLayout desLayout = (RelativeLayout) topView.findViewById(IdRes2.column_des_layout);
                    if (desLayout != null) {
                        desLayout.setVisibility(View.GONE);
                    }
                } else {
                    TextView desLabelView = (TextView) topView.findViewById(IdRes2.column_detail_des_label);
                    if (desLabelView != null) {
                        desLabelView.setVisibility(View.VISIBLE);
                    }
                    RelativeLayout desLayout = (RelativeLayout) topView.findViewById(IdRes2.column_des_layout);
                    if (desLayout != null) {
                        desLayout.setVisibility(View.VISIBLE);
                    }
                    WebView desWebView = (WebView) topView.findViewById(IdRes2.column_des_web);
                    if (desWebView != null) {
                        // This is the visible copy; its layout height is the one
                        // ColumnDescLayoutRunnable adjusts.
                        desWebView.loadDataWithBaseURL("file:///android_asset/", CommonUtils.wrapHtml(column.description), "text/html", "utf-8", null);
                    }
                }
            }
        }
    }
}
