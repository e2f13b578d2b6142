/*
 * Custom view that inflates the speaker label layout into itself and shows the text of one
 * SpeakerLiveLabel.
 */
package com.selmetix.midavex.live.analyst;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmetix.midavex.live.R;
import com.selmetix.midavex.live.analyst.api.data.SpeakerLiveLabel;

public class SpeakLiveLabelView extends LinearLayout {

    public TextView labelText;

    /**
     * Inflation must run before findViewById, because the label view exists only once the layout
     * is attached to this view.
     */
    public SpeakLiveLabelView(Context context) {
        super(context);
        LinearLayout.inflate(context, R.layout.view_speaker_live_type_label, this);
        labelText = findViewById(R.id.label);
    }

    public void setData(SpeakerLiveLabel labelData) {
        labelText.setText(labelData.label);
    }
}
