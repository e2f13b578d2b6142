package app.live.document;

import android.content.DialogInterface;

import com.selmetix.midavex.live.document.UploadDocumentListFragment;
import com.selmetix.midavex.live.room.api.data.LiveConvertedFile;

import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import app.startup.NoopCallback;
import live.document.api.LiveFileApi;
import app.session.SessionManagerHolder;
import app.common.CommonUtils;
import com.generated.outline.support.OutlineSupport;
import app.net.interceptor.HttpClientFactory;
import app.net.converter.ResponseConverterFactory;

import okhttp3.OkHttpClient;

/**
 * Confirms deleting an uploaded file. With a positive live id the delete is sent to the server;
 * otherwise the file is only removed from the local adapter.
 */
public final class DeleteFileConfirmListener implements DialogInterface.OnClickListener {
    public final LiveConvertedFile file;
    
    public final UploadDocumentListFragment fragment;
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int DEFAULT_INT = UploadDocumentListFragment.DEFAULT_INT;
        
        // The request body always carries fileId; liveId is added only when it is positive.
        Pair[] pairs = new Pair[1];
        pairs[0] = new Pair<>("fileId", file.fileId);
        Map map = MapsKt.mutableMapOf(pairs);
        // Zero or a negative live id sends no request at all.
        if (fragment.getLiveId() > 0) {
            map.put("liveId", fragment.getLiveId());
            
            s.x.b builder = new s.x.b();
            OkHttpClient client = HttpClientFactory.getDefaultClient();
            
            // Fails fast with "client == null" before the client is stored in the builder.
            Objects.requireNonNull(client, "client == null");
            builder.b = client;
            
            // Retrofit service for the business base url, built step by step
            s.c0.a.f_2 callAdapterFactory = OutlineSupport.createCallAdapterFactory((NoopCallback) ((SessionManagerHolder) null).instance.config, "/", builder, null, false);
            
            ResponseConverterFactory responseConverter = OutlineSupport.addAndCreateConverterFactory(builder.e, callAdapterFactory);
            
            s.d0.a.k_2 nextConverter = OutlineSupport.addConverterAndCreateNext(builder.d, responseConverter, builder);
            
            l.a.l_2 observable = OutlineSupport.composeResponse(((LiveFileApi) OutlineSupport.addConverterAndCreateService(builder.d, nextConverter, builder, 
                    "Builder()\n" + "            .client(OkHttpClientProvider.okHttpClient())\n" + "            .baseUrl(NetworkManager.getInstance().config.businessBaseUrl + \"/\")\n" + "            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())\n" + "            .addConverterFactory(NullOnEmptyConverterFactory())\n" + "            .addConverterFactory(FastJsonConvertFactory.create())\n" + "            .addConverterFactory(ScalarsConverterFactory.create())\n" + "            .build()", 
                    LiveFileApi.class)).deleteFile(map));
            // The subscriber gets both the fragment and the deleted file, and is passed with the
            // fragment to CommonUtils.collect after subscribing.
            DocumentUploadSubscriber subscriber = new DocumentUploadSubscriber(fragment, file);
            observable.subscribe(subscriber);
            CommonUtils.collect(subscriber, fragment);
        } else {
            // Local-only removal; the server is not contacted.
            fragment.getAdapter().remove(file);
        } 
    }
    
    public DeleteFileConfirmListener(LiveConvertedFile liveConvertedFile, UploadDocumentListFragment uploadDocumentListFragment) {
        file = liveConvertedFile;
        fragment = uploadDocumentListFragment;
    }
}
