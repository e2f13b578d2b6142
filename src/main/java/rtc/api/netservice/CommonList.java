/*
 * Generic paged list payload: page number, page size, total pages, total item count and the items
 * of the current page.
 */
package rtc.api.netservice;

import androidx.annotation.Keep;

import com.selmetix.midavex.network.IData;

import java.util.List;

@Keep
public class CommonList<T> implements IData {
    public int pageNum;
    public int pageSize;
    public int totalPage;
    public int totalSize;

    public List<T> list;
}
