/*
 * Click handler for the hot topic detail screen that builds a share link for the current topic. It
 * opens a SimpleShareSheet with a title, a default description and that link. The title comes from
 * the screen's TitleBar, falling back to a fixed topic-detail string.
 */
package j.k.h.e.topic;

import android.view.View;

import com.blankj.utilcode.util.LanguageUtils;
import com.selmetix.lib.active.share.SimpleShareSheet;
import com.selmetix.lib.pui.TitleBar;
import com.selmetix.midavex.live.topic.W3CHotTopicDetailActivity;

import app.resources.strings.IdResources;
import app.live.nav.StringResources;

import app.site.config.SiteConfig;
import app.common.CommonUtils;

public final class TopicShareClick implements View.OnClickListener {
    public final W3CHotTopicDetailActivity activity;

    public TopicShareClick(W3CHotTopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        // For topicId 42 this gives index URL + "#/topic?topicId=42&lang=" + app language.
        String link = SiteConfig.getIndexPageUrl() + "#/topic?topicId=" + this.activity.getTopicId() + "&lang=" + CommonUtils.getAppLanguageUse();
        String desc = this.activity.getString(StringResources.lib_active_board_share_default_des);
        TitleBar titleBar = (TitleBar) this.activity.findViewById(IdResources.titleBar);
        // A missing TitleBar or a null title both fall back to the resource string, so title is
        // never null when toString is called.
        CharSequence title = titleBar != null ? titleBar.getTitle() : null;
        if (title == null) {
            title = this.activity.getString(StringResources.lib_live_title_topic_detail);
        }
        String shareTitle = title.toString();
        SimpleShareSheet.newInstance(shareTitle, desc, "", link).show(this.activity.getSupportFragmentManager());
    }
}
