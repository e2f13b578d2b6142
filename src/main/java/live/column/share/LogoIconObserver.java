/*
 * LiveData observer that loads a column's logo into the poster share sheet once detail data
 * arrives; a null bean or a missing logoIconId is skipped.
 */
package live.column.share;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.column.api.data.ColumnDetailBean;
import com.selmetix.midavex.live.column.share.ColumnPosterShareSheet;

public final class LogoIconObserver implements Observer {

    public final ColumnPosterShareSheet sheet;

    public LogoIconObserver(ColumnPosterShareSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onChanged(Object obj) {
        // The cast assumes only ColumnDetailBean values are emitted; any other type throws
        // ClassCastException.
        ColumnDetailBean bean = (ColumnDetailBean) obj;
        if (bean != null) {
            String logoIconId = bean.logoIconId;
            if (logoIconId != null) {
                sheet.loadLogo(logoIconId);
            }
        }
    }
}
