/*
 * Handles the confirm button of a delete-document dialog by either asking the server to delete the
 * file or dropping it from the fragment's adapter. When the fragment has a positive live id, a
 * request map holding the file id and live id goes to LiveFileApi.deleteFile through a Retrofit
 * service built on each click. The response passes through ResponseTransform, and a
 * DocumentUploadSubscriber made from the same fragment and file receives the result.
 */
package app.live.document;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.net.client.OkHttpClientProvider;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.Retrofit;
import app.net.converter.JsonConverterFactory;
import app.net.NetworkManager;
import app.net.ResponseTransform;
import android.content.DialogInterface;

import com.selmetix.midavex.live.document.UploadDocumentListFragment;
import com.selmetix.midavex.live.room.api.data.LiveConvertedFile;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import live.document.api.LiveFileApi;
import app.common.CommonUtils;
import app.net.interceptor.HttpClientFactory;
import app.net.converter.NullOnEmptyConverterFactory;
import io.reactivex.Observable;

public final class DeleteFileConfirmListener implements DialogInterface.OnClickListener {
    public final LiveConvertedFile file;
    
    public final UploadDocumentListFragment fragment;
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Pair[] pairs = new Pair[1];
        pairs[0] = new Pair<>("fileId", file.fileId);
        // A raw mutable map is used so liveId can be added below; it always holds fileId.
        Map map = MapsKt.mutableMapOf(pairs);
        // A live id of zero or less sends no request, and the file is only removed from the
        // adapter.
        if (fragment.getLiveId() > 0) {
            map.put("liveId", fragment.getLiveId());
            
            // Retrofit service for the business base url
            Observable observable = (new Retrofit.Builder()
                    .client(HttpClientFactory.okHttpClient())
                    .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + "/")
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(new NullOnEmptyConverterFactory())
                    .addConverterFactory(JsonConverterFactory.getInstance())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build()
                    .create(LiveFileApi.class)).deleteFile(map).compose(new ResponseTransform());
            DocumentUploadSubscriber subscriber = new DocumentUploadSubscriber(fragment, file);
            observable.subscribe(subscriber);
            // The subscriber is registered with the fragment through CommonUtils after the
            // subscription starts.
            CommonUtils.addDisposable(subscriber, fragment);
        } else {
            fragment.getAdapter().remove(file);
        } 
    }
    
    public DeleteFileConfirmListener(LiveConvertedFile liveConvertedFile, UploadDocumentListFragment uploadDocumentListFragment) {
        file = liveConvertedFile;
        fragment = uploadDocumentListFragment;
    }
}
