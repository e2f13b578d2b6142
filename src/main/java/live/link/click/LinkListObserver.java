/*
 * Observer that pushes each non-null list it receives into the bottom link sheet through
 * updateLinks.
 */
package live.link.click;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.room.link.BottomLinkSheet;

import java.util.List;

public final class LinkListObserver implements Observer {
    public LinkListObserver(BottomLinkSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onChanged(Object value) {
        BottomLinkSheet sheet = this.sheet;
        List links = (List) value;
        // Null values are skipped, so the sheet keeps the links it already shows.
        if (links != null) {
            sheet.updateLinks(links);
        }

    }

    public final BottomLinkSheet sheet;
}
