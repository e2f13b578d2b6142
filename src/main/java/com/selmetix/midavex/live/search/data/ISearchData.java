/*
 * Common abstract parent of the live and column search data models.
 */
package com.selmetix.midavex.live.search.data;

import com.selmetix.midavex.network.IData;

public abstract  class ISearchData implements IData {
}
