/*
 * Compound view listing audio and subtitle options, keeping one selected item per group through
 * View selection state. Both constructors inflate the same layout and start with the off entry for
 * subtitles selected. Each click handler clears its group and then selects the clicked view.
 */
package com.fennozo.tv.presentation.activities.streaming.exo_player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennozo.tv.R;

public class SubtAndAudioView extends LinearLayout {

    private Context context;

    public TextView offTextV;

    public SubtAndAudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public SubtAndAudioView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init(){
           LayoutInflater.from(context).inflate(R.layout.subt_and_audio_view,this);
           offTextV = (TextView) findViewById(R.id.offTextView);
           offTextV.setSelected(true);
    }

    public void onAudioClick(View view){
        unselectAllContainerItems(R.id.audioRoot);
        view.setSelected(true);
    }

    public void onSubtitlesClick(View view){
        offTextV.setSelected(false);
        unselectAllContainerItems(R.id.subtitlesRoot);
        view.setSelected(true);
    }

    /**
     * Every child of the container must be a TextView, or the cast throws; selecting after
     * clearing leaves exactly one selected child.
     */
    public void unselectAllContainerItems(int containerId){
        LinearLayout container = (LinearLayout) findViewById(containerId);
        for (int i=0; i < container.getChildCount(); i++){
            TextView textView = (TextView) container.getChildAt(i);
            textView.setSelected(false);
        }
    }
}
