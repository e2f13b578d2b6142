package com.selmetix.lib.pui.list;

/**
 * The data source of a PCLBaseListFragment: a pull down refreshes it, a pull up loads its next page.
 */
public interface IListDataRepo {
    void refresh();

    void loadMore();
}
