/*
 * Response data that carries only one int, amtgId.
 */
package com.selmetix.midavex.live.amtg.api.data;

import com.selmetix.midavex.network.IData;

public class AMTGMediaCreateResponse implements IData {

    public int amtgId;

}
