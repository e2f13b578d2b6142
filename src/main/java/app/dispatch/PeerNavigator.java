/*
 * Live-room navigation: opening live details, cached lives and box media files, the live apply,
 * edit and audit pages, research sign-ups, and speaker and topic pages, plus three intercept
 * methods that answer a boolean for a given link. Several methods build an Intent or return an
 * Activity class instead of starting a screen, so the caller starts it later. Results come back
 * through Reporter callbacks or a Fragment request code.
 */
package app.dispatch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selmetix.midavex.network.Ignored;
import app.callback.Reporter;
import java.util.Map;

/**
 * Opens the live screens; LiveNavigatorImpl implements it.
 */
public interface PeerNavigator extends IntentRouter {
    void openLinkPage(Context context, Bundle extras);

    void submitLinkData(Bundle extras, Reporter<Ignored> succ);

    /**
     * Returns a Class rather than starting anything. Through NavigatorProvider's do-nothing proxy
     * it is null, so a caller building an Intent from it must check.
     */
    Class<? extends Activity> getLiveDetailClass();

    Intent createLiveDetailIntent(Context context, int liveId);

    void openLiveDetailWithSource(Context context, int liveId, String source);

    void openLiveDetailWithFile(Context context, Uri file, int liveId);

    void openDocumentList(Context context, Uri file, int liveId);

    Class<? extends Activity> getDocumentListClass();

    void openDocumentListForResult(Context context, JSONObject docInfo, Reporter<JSONArray> result);

    void openMyLikes(Context context);

    void openMyFootPrint(Context context);

    void openLiveCacheList(Context context, int liveId);

    /** The cached live's picture-in-picture window went back to full screen: its list screen takes the player again. */
    default void onPipClosed(Context context, int liveId) {
        // On an implementing class this opens the cache list. On NavigatorProvider's proxy the
        // default body never runs, because a proxy sends default methods to its handler, so
        // nothing opens.
        openLiveCacheList(context, liveId);
    }

    Intent createLiveCacheListIntent(Context context, int liveId);

    void openBoxMedia(Context context, String fileId, int aviFileId, int amtgId, int relationId, int relationType);

    void openBoxMediaFile(Context context, String fileId, int aviFileId);

    /**
     * Takes the same arguments as openBoxMedia plus seekTime, the playback position to start from.
     */
    void openBoxMediaWithSeek(Context context, String fileId, int aviFileId, int amtgId, int relationId, int relationType, long seekTime);

    Intent createBoxMediaIntent(Context context, int amtgId, int relationId, int relationType, String fileId);

    void openLiveApply(Context context, int liveId);

    void openLiveEdit(Context context, int liveId);

    void openLiveDraft(Context context, Reporter<JSONObject> result);

    void openLiveAuditList(Context context, Reporter<JSONObject> result);

    void openLiveAuditDetailForResult(Context context, int liveId);

    void openResearchSignUpPage(Context context, int activityId);

    void openResearchSignUpForResult(Context context, int activityId, Reporter<JSONObject> callback);

    void openResearchEntityDetail(Context context, int activityId);

    void openResearchEntityForResult(Context context, int activityId, Reporter<JSONObject> callback);

    void openLiveResearchListForResult(Context context, Reporter<JSONObject> callback);

    void openMyLiveRoomHistory(Context context);

    void openMyLiveRoomJoin(Context context);

    void openFocusLive(Context context);

    void openReme(Context context);

    void openHotTopicDetail(Context context, int topicId);

    void openSubscribeList(Context context);

    void openTopIndustry(Context context);

    void openContactHost(Context context, String image, String message);

    void openColumnList(Context context);

    void openColumnDetail(Context context, Bundle extras);

    void openAlptMain(Context context);

    void openSmartFinanceLinkAdd(Context context, int liveId);

    void openSmartNormalLinkAdd(Context context, int liveId);

    void openSetupRoadshow(Context context);

    void openLiveDetailFromOther(Context context, int liveId);

    /**
     * The result comes back to fragment under requestCode, unlike the Reporter-based ForResult
     * methods above.
     */
    void openUserInfoSubmitForResult(Fragment fragment, int liveId, int requestCode);

    void openFamousSpeakerDetail(Context context, int expertId);

    void openFamousSpeakerDetailForResult(Fragment fragment, int expertId, int requestCode);

    void openAnchorInst(Context context, int instId, boolean isMyself);

    void openHotSpeakerList(Context context);

    /**
     * Each of the three intercept methods answers a boolean; the do-nothing proxy answers false
     * for all of them.
     */
    boolean interceptLinkParams(Context context, Map<String, Object> page);

    boolean interceptLinkWithId(Context context, int itemType, int linkId, String title);

    boolean interceptLink(Context context, int linkType, String linkUrl);

    void openSpeakerFollowList(Context context);

    void openFollowedInfo(Context context, String tab);

    /**
     * searchWord may be null, as the annotation allows.
     */
    void openSearchLiveRoom(Context context, @Nullable String searchWord);
}
