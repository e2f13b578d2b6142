/*
 * Pages through a column's live list, 20 entries per request, and publishes the results into
 * LiveData held by the shared expandState. Each loadPage call builds a Retrofit service and
 * queries the current columnId, page and filter on the io scheduler, handling the reply on the
 * main thread. Entries that match the room's current live id are marked as playing; page 1
 * replaces the list, while later pages are appended to it. loadPage itself never changes page,
 * whereas reload resets the paging state before fetching again.
 */
package app.live.footer;

import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.midavex.live.column.api.data.ColumnLiveListData;
import com.selmetix.midavex.live.column.api.data.LiveColumnListBean;
import com.selmetix.midavex.live.room.api.data.LiveRoomInfo;
import com.selmetix.midavex.live.room.api.data.RoomMeta;

import live.column.network.ColumnService;

import app.base.thread.ErrorSubscriber;
import app.net.NetworkManager;
import app.net.client.OkHttpClientProvider;
import app.net.converter.JsonConverterFactory;
import app.net.converter.NullOnEmptyConverterFactory;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import rtc.api.netservice.ResponseBody;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LiveColumnListLoader extends SheetStateBase {
    public int columnId;
    /**
     * Page number sent with the request; page 1 replaces the list instead of appending to it.
     */
    public int page = 1;
    /**
     * After each successful reply, set to whether that page came back full.
     */
    public boolean hasMore = false;
    public int filter = 0;

    public LiveColumnListLoader(LiveRoomViewModel viewModel, int columnId) {
        super(viewModel);
        this.columnId = columnId;
    }

    public final void loadPage() {
        ColumnService service = new Retrofit.Builder()
                .client(OkHttpClientProvider.okHttpClient())
                .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(JsonConverterFactory.getInstance())
                .addConverterFactory(ScalarsConverterFactory.create())
                .build()
                .create(ColumnService.class);
        service.queryColumnLives(this.columnId, this.page, 20, this.filter).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody response) {
                // A non-zero code shows the server message as a toast and changes no state.
                if (response.code != 0) {
                    PUIToast.showShortToast(response.msg);
                } else {
                    Object data = response.data;
                    if (data != null) {
                        LiveColumnListLoader loader = LiveColumnListLoader.this;
                        List<LiveColumnListBean> list = ((ColumnLiveListData) data).list;
                        if (list != null) {
                            // A full page suggests more data is available: 20 entries gives true,
                            // 19 gives false.
                            loader.hasMore = list.size() >= 20;
                            LiveRoomInfo roomInfo = loader.expandState.roomInfo.getValue();
                            if (roomInfo != null) {
                                RoomMeta liveMeta = roomInfo.getLiveMeta();
                                if (liveMeta != null) {
                                    RoomMeta.LiveInfo liveInfo = liveMeta.getLiveInfo();
                                    if (liveInfo != null) {
                                        int liveId = liveInfo.getLiveId();
                                        // Each entry's playing flag is worked out again, so an
                                        // entry that was playing is cleared once the room switches
                                        // to another live.
                                        for (LiveColumnListBean bean : list) {
                                            if (bean.liveId == liveId) {
                                                bean.isPlaying = true;
                                            } else {
                                                bean.isPlaying = false;
                                            }
                                        }
                                        // columnData only ever receives the unfiltered first page,
                                        // while pclColumns follows whatever filter is active.
                                        if (loader.page == 1 && loader.filter == 0) {
                                            loader.expandState.columnData.setValue(list);
                                        }
                                        if (loader.page == 1) {
                                            loader.expandState.pclColumns.setValue(list);
                                        } else {
                                            // On later pages the existing list is copied and
                                            // extended into a new list, so observers see a new
                                            // instance; for example, 20 entries held plus 7 new
                                            // gives 27.
                                            ArrayList newlist = new ArrayList();
                                            List<LiveColumnListBean> value = loader.expandState.pclColumns.getValue();
                                            if (value != null) {
                                                newlist.addAll(value);
                                            }
                                            newlist.addAll(list);
                                            loader.expandState.pclColumns.setValue(newlist);
                                        }
                                    }
                                }
                            }
                        }
                        // The total size is posted even when the list or room info is missing, as
                        // long as data is non-null.
                        LiveColumnListLoader.this.expandState.columnTotalSize.postValue(((ColumnLiveListData) response.data).totalSize);
                    }
                }
            }
        });
    }

    public final void reload(int filter) {
        // Resetting page and hasMore first makes the fetch replace pclColumns instead of appending
        // to it.
        this.filter = filter;
        this.hasMore = false;
        this.page = 1;
        this.loadPage();
    }
}
