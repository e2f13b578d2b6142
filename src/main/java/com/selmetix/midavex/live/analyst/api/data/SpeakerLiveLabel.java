/*
 * Live data bean that holds one label string, the type that SpeakLiveLabelView.setData reads.
 */
package com.selmetix.midavex.live.analyst.api.data;

import com.selmetix.lib.active.live.api.LiveDataBean;

public class SpeakerLiveLabel extends LiveDataBean {

    public String label;

    public SpeakerLiveLabel(String label) {
        this.label = label;
    }
}
