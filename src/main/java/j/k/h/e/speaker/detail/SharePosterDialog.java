/*
 * Bottom action sheet that renders a shareable poster for the current speaker and offers four
 * actions: saving the poster image, copying the link and two platform shares. onCreate fetches the
 * activity-scoped SpeakerListViewModel. buildContent inflates the layout, keeps the poster views
 * in public fields and wires each action to a listener that holds this dialog. onViewCreated fills
 * the poster once from the view model's speakerDetail and depends on buildContent having set those
 * fields. The listeners read the fields and viewModel directly, so they only work after both steps
 * have run.
 */
package j.k.h.e.speaker.detail;

import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.selmetix.android.rtc.wxapi.WShareInfo;
import com.selmetix.lib.pui.sheet.ActionSheet;
import com.selmetix.midavex.live.analyst.api.data.AnalystBean;

import app.live.nav.DrawableRes2;
import app.live.nav.DrawableRes3;
import app.live.nav.IdRes2;
import app.live.nav.LayoutRes2;
import app.live.nav.StringResources;
import app.media.MediaHelper;
import app.share.WechatShareManager;
import app.site.config.SiteConfig;
import app.common.CommonUtils;
public class SharePosterDialog extends ActionSheet {
    public ViewGroup posterView;
    public TextView desText;
    public TextView displayText;
    public TextView nameText;
    public ImageView posterImage;
    public ImageView qrCodeImage;
    public ViewGroup shareActionLayout;
    public TextView titleText;
    public SpeakerListViewModel viewModel;

    /**
     * Shares the speaker's name, brief, icon URL and share URL to the given platform code through
     * the WeChat share manager singleton; it returns quietly when there is no activity or no
     * speaker detail.
     */
    public final void shareToPlatform(int platform) {
        if (getActivity() != null) {
            AnalystBean analystBean = this.viewModel.speakerDetail.getValue();
            if (analystBean != null) {
                WShareInfo wShareInfo = new WShareInfo();
                ApplicationInfo applicationInfo = getActivity().getApplicationInfo();
                // The share thumbnail falls back in order to the application's logo, then its
                // icon, then a bundled logo drawable; a resource id of 0 means that attribute is
                // unset.
                int logo = applicationInfo.logo;
                if (logo > 0) {
                    wShareInfo.drawableId = logo;
                } else {
                    int icon = applicationInfo.icon;
                    if (icon > 0) {
                        wShareInfo.drawableId = icon;
                    } else {
                        wShareInfo.drawableId = DrawableRes3.ic_logo_icon_w3c;
                    }
                }
                wShareInfo.title = analystBean.name;
                wShareInfo.description = analystBean.brief;
                wShareInfo.headUrl = SiteConfig.buildSourceUrl(analystBean.icon);
                wShareInfo.url = analystBean.shareUrl;
                WechatShareManager.WechatShareManagerHolder.instance.share(platform, wShareInfo);
            }
        }
    }

    @Override
    public View buildContent(RelativeLayout relativeLayout, LayoutInflater layoutInflater) {
        // Inflated with attachToRoot false so the parent only supplies layout params; the returned
        // view becomes the sheet's content.
        View inflate = layoutInflater.inflate(LayoutRes2.fragment_analyst_share, relativeLayout, false);
        this.posterView = (ViewGroup) inflate.findViewById(IdRes2.analyst_share_poster_root);
        this.posterImage = (ImageView) inflate.findViewById(IdRes2.analyst_share_poster_src);
        this.qrCodeImage = (ImageView) inflate.findViewById(IdRes2.analyst_share_poster_img_code);
        this.nameText = (TextView) inflate.findViewById(IdRes2.analyst_share_name);
        this.titleText = (TextView) inflate.findViewById(IdRes2.analyst_share_title);
        this.displayText = (TextView) inflate.findViewById(IdRes2.analyst_share_display);
        this.desText = (TextView) inflate.findViewById(IdRes2.analyst_share_des);
        this.shareActionLayout = (ViewGroup) inflate.findViewById(IdRes2.share_action_layout);
        // Each action item sits inside shareActionLayout and is made visible here, so items not
        // set up below keep the visibility the layout gives them.
        View findViewById = this.shareActionLayout.findViewById(IdRes2.share_poster);
        ((ImageView) findViewById.findViewById(IdRes2.lib_active_share_image_poster)).setImageResource(DrawableRes2.live_share_save_image_colorful_2);
        ((TextView) findViewById.findViewById(IdRes2.lib_active_share_text_poster)).setText(StringResources.lib_live_share_type_albums);
        findViewById.setVisibility(View.VISIBLE);
        findViewById.setOnClickListener(new SavePosterClickListener(this));
        View findViewById2 = this.shareActionLayout.findViewById(IdRes2.share_link);
        findViewById2.setVisibility(View.VISIBLE);
        findViewById2.setOnClickListener(new CopyLinkClickListener(this));
        // The two local variables are reused for the WeChat and moments items, and each item gets
        // its own listener instance bound to this dialog.
        findViewById2 = this.shareActionLayout.findViewById(IdRes2.share_wechat);
        findViewById2.setVisibility(View.VISIBLE);
        findViewById2.setOnClickListener(new ShareWechatClickListener(this));
        findViewById = this.shareActionLayout.findViewById(IdRes2.share_moments);
        findViewById.setVisibility(View.VISIBLE);
        findViewById.setOnClickListener(new ShareMomentsClickListener(this));
        return inflate;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Keyed on the host activity, so this returns the same SpeakerListViewModel instance as
        // other lookups through that activity's provider.
        this.viewModel = new ViewModelProvider(getActivity()).get(SpeakerListViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The value is read once and not observed; if speakerDetail is empty, the poster keeps its
        // layout defaults.
        AnalystBean analystBean = this.viewModel.speakerDetail.getValue();
        if (analystBean != null) {
            this.nameText.setText(analystBean.name);
            this.desText.setText(analystBean.liveTitle);
            String charSequence = analystBean.title;
            if (TextUtils.isEmpty(charSequence)) {
                // INVISIBLE rather than GONE keeps the empty view's space in the poster layout.
                this.titleText.setVisibility(View.INVISIBLE);
            } else {
                this.titleText.setVisibility(View.VISIBLE);
                this.titleText.setText(charSequence);
            }
            charSequence = analystBean.anchorDisplayName;
            if (TextUtils.isEmpty(charSequence)) {
                this.displayText.setVisibility(View.INVISIBLE);
            } else {
                this.displayText.setVisibility(View.VISIBLE);
                this.displayText.setText(charSequence);
            }
            // Registered after both texts are set, so the width sync works on the final text.
            this.titleText.getViewTreeObserver().addOnPreDrawListener(new PosterWidthSyncListener(this));
            MediaHelper.loadImageWithPlaceholder(this.posterImage, SiteConfig.buildSourceUrl(analystBean.icon), DrawableRes2.default_member_speaker, DrawableRes2.default_member_speaker);
            // Without a share URL no QR code is made, and the QR image keeps its layout default.
            if (!TextUtils.isEmpty(analystBean.shareUrl)) {
                // A width and height of 0 are passed to CommonUtils.createQrCode, and FIT_XY then
                // stretches the bitmap to the view's bounds.
                Bitmap s = CommonUtils.createQrCode(analystBean.shareUrl, 0, 0);
                this.qrCodeImage.setScaleType(ImageView.ScaleType.FIT_XY);
                this.qrCodeImage.setImageBitmap(s);
            }
        }
    }
}
