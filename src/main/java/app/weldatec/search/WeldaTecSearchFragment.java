/*
 * Search screen with a chat-style list of recent searches, a text field, and a full-screen popup
 * listing suggestions. onCreateView inflates the layout and onViewCreated binds the views, the
 * shared click listener and a text watcher; onActivityCreated, which runs after them, then
 * attaches the history adapter, requests the recent-search list for the current room, builds the
 * popup with its SearchResultAdapter and optionally raises the keyboard. Each text change
 * dismisses the popup and starts a new key-data search whose SearchKeyDataCallback posts results
 * back to the UI thread.
 */
package app.weldatec.search;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selmetix.lib.active.weldatec.WeldaTecHistoryAdapter;
import com.selmetix.lib.pui.IMyTextWatcher;

import app.paging.LoadingFragment;

import app.media.MediaHelper;

import app.site.config.SiteConfig;

import app.res.common.DrawableIds;
import app.res.common.LayoutIds;
import app.res.common.ViewIds;

import app.common.CommonUtils;
import org.json.JSONException;
import org.json.JSONObject;

import rtc.api.data.RoomInfo;

import rtc.meeting.RoomManager;

public class WeldaTecSearchFragment extends LoadingFragment
{
    /**
     * Static, so one setting is shared by every instance; onActivityCreated reads it to decide
     * whether to focus the input and show the keyboard.
     */
    public static boolean showKeyboard=false;

    public PopupWindow searchPopup;
    public RecyclerView chatRecyclerView;
    public WeldaTecHistoryAdapter historyAdapter;
    public RecyclerView searchResultList;
    public SearchResultAdapter searchAdapter;

    public ViewGroup bottomView;
    public ImageView backButton;
    public ImageView logoView;
    public EditText searchInput;

    public SearchListener listener;

    public interface SearchListener {

    }

    /**
     * Created with the instance and shared by the back button, logo and input field.
     */
    public View.OnClickListener clickListener=new SearchBarClickListener(this);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    /**
     * Pops one back-stack entry from the activity's fragment manager and returns true, or returns
     * false when detached or the stack is empty.
     */
    public boolean popBackStackIfAny()
    {
        if(getActivity()!=null)
        {
            if(getActivity().getSupportFragmentManager().getBackStackEntryCount()>0)
            {
                getActivity().getSupportFragmentManager().popBackStack();
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        if(getActivity()!=null)
        {
            LinearLayoutManager chatRecyclerViewManager=new LinearLayoutManager(getActivity());
            chatRecyclerViewManager.setOrientation(RecyclerView.VERTICAL);
            // chatRecyclerView was looked up in onViewCreated, which has to run before this.
            chatRecyclerView.setLayoutManager(chatRecyclerViewManager);

            historyAdapter=new WeldaTecHistoryAdapter(getActivity());

            chatRecyclerView.setAdapter(historyAdapter);

            RoomInfo roomInfo= RoomManager.SingletonHolder.INSTANCE.getRoomInfo();
            // Falls back to meeting id 0 when there is no current room.
            int meetingId=roomInfo!=null ? roomInfo.rtcRoomId : 0;

            JSONObject object=new JSONObject();
            try
            {
                object.put("meetingId",meetingId);

                // The meeting id goes out as a JSON string to the recentSearch/queryList endpoint;
                // SearchHistoryCallback inserts the result on the UI thread.
                MediaHelper.postForm(
                        new SearchHistoryCallback(this),
                        SiteConfig.getApiUrl("/recentSearch/queryList"),
                        object.toString());
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }

        if(getActivity()!=null)
        {
            View popup= LayoutInflater.from(getActivity()).inflate(LayoutIds.layout_smart_wind_search,null);
            searchPopup=new PopupWindow(getActivity());
            searchPopup.setContentView(popup);
            searchPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            searchPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            searchPopup.setBackgroundDrawable(getActivity().getDrawable(DrawableIds.bg_rtc_btn_white_fill));
            searchPopup.setOutsideTouchable(true);

            LinearLayoutManager searchPopupManger=new LinearLayoutManager(getActivity());
            searchPopupManger.setOrientation(RecyclerView.VERTICAL);

            searchResultList=popup.findViewById(ViewIds.rtc_smart_wind_search_list);
            searchResultList.setLayoutManager(searchPopupManger);

            // historyAdapter is created in the block above, so this block has to stay after it.
            searchAdapter=new SearchResultAdapter(getActivity(),searchPopup,historyAdapter);
            searchResultList.setAdapter(searchAdapter);
        }

        if(getActivity()!=null && showKeyboard)
        {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if(imm!=null)
            {
                searchInput.requestFocus();
                // Focus is taken now, and ShowSoftInputTask shows the keyboard 300 ms later.
                searchInput.postDelayed(new ShowSoftInputTask(this,imm),300);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(LayoutIds.layout_smart_wind,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        bottomView=view.findViewById(ViewIds.bottom_view);

        backButton=view.findViewById(ViewIds.rtc_smart_wind_back);
        logoView=view.findViewById(ViewIds.rtc_smart_wind_logo);
        searchInput=view.findViewById(ViewIds.rtc_smart_wind_edit);

        chatRecyclerView=view.findViewById(ViewIds.rtc_smart_wind_chat_list);

        backButton.setOnClickListener(clickListener);
        logoView.setOnClickListener(clickListener);
        searchInput.setOnClickListener(clickListener);

        searchInput.addTextChangedListener(new IMyTextWatcher()
        {
            @Override
            public void afterTextChanged(Editable s)
            {
                // Previous suggestions are hidden before a new search for the whole current text
                // is sent, with a count of 5.
                searchPopup.dismiss();


                int searchCount=5;
                CommonUtils.searchKeyData(s.toString(),searchCount,new SearchKeyDataCallback(WeldaTecSearchFragment.this, getActivity()));
            }
        });
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }
}
