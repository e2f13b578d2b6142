/*
 * Opens the preview fragment's currentDocument in a single_document view and then dismisses the
 * preview. It packs fileName and fileId into a Bundle and searches the activity's
 * supportFragmentManager for the first LiveBottomContentSheet. If that sheet holds a fragment
 * tagged single_document, the sheet is reused. Otherwise the bundle goes to the room handle as a
 * single_document event. When there is no current document, or no handle to send through, a
 * document toast is requested instead. Every path ends in dismiss().
 */
package app.live.document;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.selmetix.midavex.live.room.LiveBottomContentSheet;
import com.selmetix.midavex.live.room.api.data.LiveConvertedFile;

import java.util.Iterator;

import j.k.h.e.o0.liveroom.LiveRoomView;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ConvertedFileClickListener implements View.OnClickListener {
    public final DocumentPreviewFragment fragment;

    public ConvertedFileClickListener(DocumentPreviewFragment documentPreviewFragment) {
        this.fragment = documentPreviewFragment;
    }

    @Override
    public final void onClick(View view) {
        // obj stays null unless the event reaches the handle. The sheet path returns before obj is
        // checked.
        Object obj = null;
        DocumentPreviewFragment documentPreviewFragment = this.fragment;
        Intrinsics.checkNotNullParameter(documentPreviewFragment, "this$0");
        LiveConvertedFile liveConvertedFile = documentPreviewFragment.currentDocument;
        if (liveConvertedFile != null) {
            Bundle bundle = new Bundle();
            bundle.putString("fileName", liveConvertedFile.fileName);
            bundle.putInt("fileId", liveConvertedFile.fileId);
            Iterable iterable;
            FragmentManager supportFragmentManager;
            FragmentActivity activity = documentPreviewFragment.getActivity();
            // With no activity or no fragment manager, the sheet search is skipped and the handle
            // path is used.
            if (activity == null || (supportFragmentManager = activity.getSupportFragmentManager()) == null) {
                iterable = null;
            } else {
                iterable = supportFragmentManager.getFragments();
            }
            // An open bottom sheet that already holds a document page takes the new file itself.
            if (iterable != null) {
                Iterator it = iterable.iterator();
                Object next;
                // This is a linear search for the first LiveBottomContentSheet. next ends as null
                // when the list has none.
                while (true) {
                    if (!it.hasNext()) {
                        next = null;
                        break;
                    } else {
                        next = it.next();
                        if (((Fragment) next) instanceof LiveBottomContentSheet) {
                            break;
                        }
                    }
                }
                Fragment fragment2 = (Fragment) next;
                if (fragment2 != null) {
                    // A sheet without a single_document child falls through to the handle event
                    // below.
                    Fragment singleDocument = fragment2.getChildFragmentManager().findFragmentByTag("single_document");
                    if (singleDocument != null) {
                        Bundle arguments = singleDocument.getArguments();
                        // Missing arguments give null, which counts as a different file. Arguments
                        // without fileId read as 0, the default of Bundle.getInt.
                        Integer valueOf = arguments == null ? null : Integer.valueOf(arguments.getInt("fileId"));
                        int fileId = liveConvertedFile.fileId;
                        // Content is replaced only for a different file. If the page already shows
                        // file 12 and file 12 is clicked, the sheet is left as it is and the
                        // preview just closes.
                        if (valueOf == null || valueOf.intValue() != fileId) {
                            LiveBottomContentSheet liveBottomContentSheet = null;
                            if (fragment2 instanceof LiveBottomContentSheet) {
                                liveBottomContentSheet = (LiveBottomContentSheet) fragment2;
                            }
                            if (liveBottomContentSheet != null) {
                                liveBottomContentSheet.showContent("single_document", bundle);
                            }
                        }
                        documentPreviewFragment.dismiss();
                        return;
                    }
                }
            }
            LiveRoomView handle = documentPreviewFragment.getHandle();
            if (handle != null) {
                handle.sendEventWithBundle("single_document", bundle);
                // Unit marks that the event was sent, which suppresses the toast below.
                obj = Unit.INSTANCE;
            }
        }
        // This is reached with obj null when there is no current document or no handle. In the
        // no-handle case the toast is skipped as well.
        if (obj == null) {
            LiveRoomView handle2 = documentPreviewFragment.getHandle();
            if (handle2 != null) {
                handle2.showToast("document");
            }
        }
        documentPreviewFragment.dismiss();
    }
}
