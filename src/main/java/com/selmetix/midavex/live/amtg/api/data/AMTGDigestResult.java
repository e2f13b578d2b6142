/*
 * Live digest result extended with one int amtgId field.
 */
package com.selmetix.midavex.live.amtg.api.data;

import com.selmetix.midavex.live.room.ui.bottom.ai.api.data.LiveDigestResult;

public class AMTGDigestResult extends LiveDigestResult {

    public int amtgId;

}
