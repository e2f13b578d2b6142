/*
 * Click handler that dismisses the poster share sheet it was built with, whichever view is
 * clicked.
 */
package j.k.h.e.t.poster;

import android.view.View;

import com.selmetix.midavex.live.anchor.share.InstitutionPosterShareSheet;

public final class PosterDismissClick implements View.OnClickListener {
    public final InstitutionPosterShareSheet sheet;

    public PosterDismissClick(InstitutionPosterShareSheet sheet) {
        this.sheet = sheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        this.sheet.dismiss();
    }
}
