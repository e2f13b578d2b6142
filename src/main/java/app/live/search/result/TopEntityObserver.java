/*
 * Renders the single top search entity into a header card whenever the entity result changes,
 * converting it into the item model that the matching list factory draws. Each of the three
 * handled types copies the entity's detail into a fresh item, makes the main header visible,
 * writes a header label from that type's page count in the view model, and replaces the
 * container's content with a view built by that type's factory. A null entity, any other type, or
 * an entity whose class does not match its type leaves every view as it was. The unit local acts
 * as a flag that records whether a label was written, and views are fetched again from the
 * fragment's current root on each use.
 */
package app.live.search.result;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.analyst.api.data.AnalystBean;
import com.selmetix.midavex.live.analyst.api.data.Speaker;
import com.selmetix.midavex.live.anchor.api.data.AnchorData;
import com.selmetix.midavex.live.anchor.api.data.AnchorItem;
import com.selmetix.midavex.live.column.api.data.ColumnDetailBean;
import com.selmetix.midavex.live.column.api.data.ColumnListBean;
import com.selmetix.midavex.live.search.data.ILiveSearchEntity;
import com.selmetix.midavex.live.search.data.LiveSearchEntityAnchor;
import com.selmetix.midavex.live.search.data.LiveSearchEntityColumn;
import com.selmetix.midavex.live.search.data.LiveSearchEntitySpeaker;
import com.selmetix.midavex.live.search.fragment.LiveSearchResultTopFragment;

import app.live.nav.IdRes2;
import app.live.nav.StringResources;
import app.live.list.items.AnchorItemFactory;
import app.live.list.items.ColumnItemFactory;
import app.live.list.items.SpeakerItemFactory;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import rtc.api.netservice.CommonList;

/**
 * Keeps the fragment so each update can reach its view model, its views and its three item factory
 * providers.
 */
public final class TopEntityObserver implements Observer {
    public final LiveSearchResultTopFragment fragment;

    public TopEntityObserver(LiveSearchResultTopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Unit unit;
        LinearLayout linearLayout;
        TextView textView;
        FrameLayout frameLayout;
        int totalSize;
        ColumnListBean.ListBean listBean;
        LinearLayout linearLayout2;
        TextView textView2;
        FrameLayout frameLayout2;
        int totalSize2;
        AnchorItem anchorItem;
        LinearLayout linearLayout3;
        TextView textView3;
        FrameLayout frameLayout3;
        int totalSize3;
        LiveSearchResultTopFragment liveSearchResultTopFragment = this.fragment;
        // The observed value is cast to the entity interface; null is allowed and passes through
        // every branch without effect.
        ILiveSearchEntity iLiveSearchEntity = (ILiveSearchEntity) obj;
        int i = LiveSearchResultTopFragment.defaultTab;
        Intrinsics.checkNotNullParameter(liveSearchResultTopFragment, "this$0");
        // type() of a non-null entity may itself return null, which also skips every branch.
        Integer type = iLiveSearchEntity == null ? null : iLiveSearchEntity.type();
        // Entity type 3: anchor, 2: column, 4: speaker
        if (type == null || type.intValue() != 3) {
            if (type == null || type.intValue() != 2) {
                if (type != null && type.intValue() == 4) {
                    // This check cannot fail here, because reaching this branch means type()
                    // returned a value, so the entity is non-null.
                    Intrinsics.checkNotNullExpressionValue(iLiveSearchEntity, "entity");
                    // A type 4 entity that is not a LiveSearchEntitySpeaker is ignored rather than
                    // cast, so nothing below runs.
                    LiveSearchEntitySpeaker liveSearchEntitySpeaker = iLiveSearchEntity instanceof LiveSearchEntitySpeaker ? (LiveSearchEntitySpeaker) iLiveSearchEntity : null;
                    if (liveSearchEntitySpeaker != null) {
                        AnalystBean data = liveSearchEntitySpeaker.getData();
                        // Throws if the speaker entity carries no detail data, before any view
                        // changes.
                        Intrinsics.checkNotNullParameter(data, "detail");
                        // Builds a fresh Speaker from the detail's fields; the factory receives
                        // this Speaker, not the detail object itself.
                        Speaker speaker = new Speaker();
                        speaker.anchorDisplayName = data.anchorDisplayName;
                        speaker.anchorIconId = data.anchorIconId;
                        speaker.anchorId = data.anchorId;
                        speaker.currentState = data.currentState;
                        speaker.icon = data.icon;
                        speaker.isSubscribe = data.isSubscribe;
                        speaker.liveId = data.liveId;
                        speaker.liveTitle = data.liveTitle;
                        speaker.name = data.name;
                        speaker.title = data.title;
                        speaker.speakerId = data.speakerId;
                        speaker.score = data.score;
                        speaker.specialListLabelVo = data.specialListLabelVo;
                        View view = liveSearchResultTopFragment.getView();
                        // Shows the header before its label and item are filled; this step is
                        // skipped when the fragment has no view.
                        if (view != null && (linearLayout3 = (LinearLayout) view.findViewById(IdRes2.top_entity_main)) != null) {
                            linearLayout3.setVisibility(View.VISIBLE);
                        }
                        // The label count comes from the speaker page already held in the view
                        // model; if no page has arrived yet, the value is null and the fallback
                        // below writes the plain title.
                        CommonList value = liveSearchResultTopFragment.getViewModel().getSpeakerPage().getValue();
                        if (value == null) {
                            unit = null;
                        } else if ((totalSize = value.totalSize) > 1) {
                            String valueOf = totalSize <= 99 ? String.valueOf(totalSize) : "99+";
                            View view2 = liveSearchResultTopFragment.getView();
                            if (!(view2 == null || (textView = (TextView) view2.findViewById(IdRes2.top_entity_label)) == null)) {
                                textView.setText(textView.getContext().getString(StringResources.lib_live_search_result_tab_speaker_format, valueOf));
                                unit = Unit.INSTANCE;
                            } else {
                                unit = null;
                            }
                        } else {
                            // A total of exactly 0 or 1 shows the plain speaker title with no
                            // count.
                            View view3 = liveSearchResultTopFragment.getView();
                            if (!(view3 == null || (textView = (TextView) view3.findViewById(IdRes2.top_entity_label)) == null)) {
                                textView.setText(StringResources.lib_live_search_result_tab_speaker);
                                unit = Unit.INSTANCE;
                            } else {
                                unit = null;
                            }
                        }
                        // No label was set above: fall back to the plain tab title
                        if (unit == null) {
                            View view4 = liveSearchResultTopFragment.getView();
                            // This is reached both when the speaker page was null and when no
                            // label view was found; in the second case, this lookup repeats the
                            // earlier one against the same root.
                            if (view4 != null) {
                                textView = (TextView) view4.findViewById(IdRes2.top_entity_label);
                            } else {
                                textView = null;
                            }
                            if (!(textView == null)) {
                                textView.setText(StringResources.lib_live_search_result_tab_speaker);
                            }
                        }
                        View view5 = liveSearchResultTopFragment.getView();
                        if (!(view5 == null || (frameLayout = (FrameLayout) view5.findViewById(IdRes2.top_entity_container)) == null)) {
                            // The inflater is built from the container's own context.
                            LayoutInflater from = LayoutInflater.from(frameLayout.getContext());
                            SpeakerItemFactory value2 = (SpeakerItemFactory) liveSearchResultTopFragment.speakerItemProvider.getValue();
                            Intrinsics.checkNotNullExpressionValue(from, "inflater");
                            // The container is cleared first, so it holds only the latest item
                            // view.
                            frameLayout.removeAllViews();
                            // The factory receives the container as parent, the inflater and the
                            // new Speaker, and the view it returns becomes the container's only
                            // child.
                            frameLayout.addView(value2.createView(frameLayout, from, speaker));
                            // The container is made visible only after it holds the new item.
                            frameLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                Intrinsics.checkNotNullExpressionValue(iLiveSearchEntity, "entity");
                // A type 2 entity that is not a LiveSearchEntityColumn yields no list bean and
                // skips all view changes.
                LiveSearchEntityColumn liveSearchEntityColumn = iLiveSearchEntity instanceof LiveSearchEntityColumn ? (LiveSearchEntityColumn) iLiveSearchEntity : null;
                if (liveSearchEntityColumn != null) {
                    ColumnDetailBean data2 = liveSearchEntityColumn.getData();
                    Intrinsics.checkNotNullParameter(data2, "detail");
                    // Maps the column detail into a list bean; fields that the detail does not
                    // supply are set to empty strings or 0 rather than left unset.
                    ColumnListBean.ListBean listBean2 = new ColumnListBean.ListBean();
                    listBean2.addTime = "";
                    listBean2.anchorIconId = data2.anchorIconId;
                    listBean2.anchorId = data2.anchorId;
                    listBean2.currentState = data2.currentState;
                    listBean2.displayName = data2.displayName;
                    listBean2.introduction = data2.introduction;
                    listBean2.isSubscribe = data2.isSubscribe;
                    listBean2.latestLiveTime = data2.latestLiveTime;
                    listBean2.latestLiveTitle = "";
                    listBean2.latestLiveId = 0;
                    listBean2.liveNum = data2.liveNum;
                    // The related live's id and title fill the bean's liveId and liveTitle.
                    listBean2.liveId = data2.relationLiveId;
                    listBean2.liveTitle = data2.relationLiveTitle;
                    listBean2.logoIconId = data2.logoIconId;
                    listBean2.pclColumnId = data2.pclColumnId;
                    listBean2.smallLogoIconId = "";
                    listBean2.title = data2.title;
                    listBean = listBean2;
                } else {
                    listBean = null;
                }
                if (listBean != null) {
                    View view6 = liveSearchResultTopFragment.getView();
                    if (view6 != null && (linearLayout2 = (LinearLayout) view6.findViewById(IdRes2.top_entity_main)) != null) {
                        linearLayout2.setVisibility(View.VISIBLE);
                    }
                    // The label count comes from the column page; a null page or a total of 0 or 1
                    // gives the plain column title. For example, a total of 1 shows no count,
                    // while a total of 12 fills the format with "12".
                    CommonList value3 = liveSearchResultTopFragment.getViewModel().getColumnPage().getValue();
                    if (value3 == null || (totalSize2 = value3.totalSize) <= 1) {
                        // The flag is cleared before the lookup so that it stays null when no
                        // label view exists, which sends control to the fallback below.
                        unit = null;
                        View view7 = liveSearchResultTopFragment.getView();
                        if (view7 != null) {
                            textView2 = (TextView) view7.findViewById(IdRes2.top_entity_label);
                        } else {
                            textView2 = null;
                        }
                        if (!(textView2 == null)) {
                            textView2.setText(StringResources.lib_live_search_result_tab_column);
                            unit = Unit.INSTANCE;
                        }
                    } else {
                        unit = null;
                        // Totals above 99 render as "99+", for example 130 becomes "99+".
                        String valueOf2 = totalSize2 <= 99 ? String.valueOf(totalSize2) : "99+";
                        View view8 = liveSearchResultTopFragment.getView();
                        if (view8 != null) {
                            textView2 = (TextView) view8.findViewById(IdRes2.top_entity_label);
                        } else {
                            textView2 = null;
                        }
                        if (!(textView2 == null)) {
                            textView2.setText(textView2.getContext().getString(StringResources.lib_live_search_result_tab_column_format, valueOf2));
                            unit = Unit.INSTANCE;
                        }
                    }
                    // No label was set above: fall back to the plain tab title
                    if (unit == null) {
                        View view9 = liveSearchResultTopFragment.getView();
                        if (view9 != null) {
                            textView2 = (TextView) view9.findViewById(IdRes2.top_entity_label);
                        } else {
                            textView2 = null;
                        }
                        if (!(textView2 == null)) {
                            textView2.setText(StringResources.lib_live_search_result_tab_column);
                        }
                    }
                    View view10 = liveSearchResultTopFragment.getView();
                    if (view10 != null) {
                        frameLayout2 = (FrameLayout) view10.findViewById(IdRes2.top_entity_container);
                    } else {
                        frameLayout2 = null;
                    }
                    if (frameLayout2 != null) {
                        LayoutInflater from2 = LayoutInflater.from(frameLayout2.getContext());
                        // The column factory builds the item view from the mapped list bean, using
                        // the same container replacement steps as the other branches.
                        ColumnItemFactory value4 = (ColumnItemFactory) liveSearchResultTopFragment.columnItemProvider.getValue();
                        Intrinsics.checkNotNullExpressionValue(from2, "inflater");
                        // Replaces the container content in the same way as the speaker branch.
                        frameLayout2.removeAllViews();
                        frameLayout2.addView(value4.createView(frameLayout2, from2, listBean));
                        frameLayout2.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            Intrinsics.checkNotNullExpressionValue(iLiveSearchEntity, "entity");
            // A type 3 entity of another class produces no item and leaves the header unchanged.
            LiveSearchEntityAnchor liveSearchEntityAnchor = iLiveSearchEntity instanceof LiveSearchEntityAnchor ? (LiveSearchEntityAnchor) iLiveSearchEntity : null;
            if (liveSearchEntityAnchor != null) {
                AnchorData data3 = liveSearchEntityAnchor.getData();
                Intrinsics.checkNotNullParameter(data3, "detail");
                AnchorItem anchorItem2 = new AnchorItem();
                // The anchor id arrives as a string and is parsed to an int. A null id throws at
                // the check, and a non-numeric id throws NumberFormatException from parseInt, both
                // before any view is touched.
                String anchorId = data3.getAnchorId();
                Intrinsics.checkNotNullExpressionValue(anchorId, "detail.anchorId");
                anchorItem2.anchorId = Integer.parseInt(anchorId);
                anchorItem2.displayName = data3.getAnchorName();
                anchorItem2.brief = data3.getAnchorIntroduction();
                anchorItem2.iconId = data3.getAnchorIconId();
                anchorItem2.liveNum = data3.liveNum;
                anchorItem2.liveBasicVo = data3.getLiveBasicVo();
                anchorItem2.isSubscribe = data3.getIsSubscribe();
                anchorItem = anchorItem2;
            } else {
                anchorItem = null;
            }
            if (anchorItem != null) {
                View view11 = liveSearchResultTopFragment.getView();
                if (view11 != null && (linearLayout = (LinearLayout) view11.findViewById(IdRes2.top_entity_main)) != null) {
                    linearLayout.setVisibility(View.VISIBLE);
                }
                // Anchor counts come from the anchor page and use the institution title strings,
                // so the header uses the same count format as the institution label in
                // InstitutionObserver.
                CommonList value5 = liveSearchResultTopFragment.getViewModel().getAnchorPage().getValue();
                // A null page or a total of 0 or 1 keeps the plain institution title without a
                // count.
                if (value5 == null || (totalSize3 = value5.totalSize) <= 1) {
                    unit = null;
                    View view12 = liveSearchResultTopFragment.getView();
                    if (view12 != null) {
                        textView3 = (TextView) view12.findViewById(IdRes2.top_entity_label);
                    } else {
                        textView3 = null;
                    }
                    if (!(textView3 == null)) {
                        textView3.setText(StringResources.lib_live_search_result_tab_institution_full);
                        unit = Unit.INSTANCE;
                    }
                } else {
                    unit = null;
                    // For example, a total of 3 shows "3" and a total of 100 shows "99+".
                    String valueOf3 = totalSize3 <= 99 ? String.valueOf(totalSize3) : "99+";
                    View view13 = liveSearchResultTopFragment.getView();
                    if (view13 != null) {
                        textView3 = (TextView) view13.findViewById(IdRes2.top_entity_label);
                    } else {
                        textView3 = null;
                    }
                    if (!(textView3 == null)) {
                        textView3.setText(textView3.getContext().getString(StringResources.lib_live_search_result_tab_institution_full_format, valueOf3));
                        unit = Unit.INSTANCE;
                    }
                }
                // No label was set above: fall back to the plain tab title
                if (unit == null) {
                    View view14 = liveSearchResultTopFragment.getView();
                    if (view14 != null) {
                        textView3 = (TextView) view14.findViewById(IdRes2.top_entity_label);
                    } else {
                        textView3 = null;
                    }
                    if (!(textView3 == null)) {
                        textView3.setText(StringResources.lib_live_search_result_tab_institution_full);
                    }
                }
                View view15 = liveSearchResultTopFragment.getView();
                if (view15 != null) {
                    frameLayout3 = (FrameLayout) view15.findViewById(IdRes2.top_entity_container);
                } else {
                    frameLayout3 = null;
                }
                if (frameLayout3 != null) {
                    LayoutInflater from3 = LayoutInflater.from(frameLayout3.getContext());
                    // The anchor item is drawn by the institution factory, the same provider that
                    // InstitutionObserver hands to fillList for its rows.
                    AnchorItemFactory value6 = (AnchorItemFactory) liveSearchResultTopFragment.institutionItemProvider.getValue();
                    Intrinsics.checkNotNullExpressionValue(from3, "inflater");
                    // Clearing the container first keeps repeated entity updates from stacking
                    // anchor views in it.
                    frameLayout3.removeAllViews();
                    frameLayout3.addView(value6.createView(frameLayout3, from3, anchorItem));
                    frameLayout3.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
