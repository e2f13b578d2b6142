package meeting.share.qrcode;

import com.selmetix.midavex.meeting.share.QrCodePreviewActivity;

import app.common.CommonUtils;
import l.a.m_2;
import l.a.n_2;

import n.r.b.o_2;

/**
 * Holds only the content string, not the screen, and emits the QR bitmap for it.
 */
public final class QrActivityContentSource implements n_2 {
    public final String content;

    public QrActivityContentSource(String content) {
        this.content = content;
    }

    @Override
    public final void a(m_2 emitter) {
        String content = this.content;
        int i = QrCodePreviewActivity.unset;
        o_2.e(content, "$content");
        o_2.e(emitter, "it");
        // Emits exactly one bitmap and then completes.
        emitter.onNext(CommonUtils.createQrBitmap(content, 0, 0));
        emitter.onComplete();
    }
}
