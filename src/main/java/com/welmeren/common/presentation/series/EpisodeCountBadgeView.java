/*
 * A compound badge that inflates its layout into itself and shows a number in the text child.
 * Every constructor runs initViews, so badgeRoot, badgeText and badgeImage are looked up before
 * any setter can be called.
 */
package com.welmeren.common.presentation.series;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welmeren.common.R;

public class EpisodeCountBadgeView extends ConstraintLayout {

    private static final int LAYOUT_ID = R.layout.episode_count_badge_view;

    protected ConstraintLayout badgeRoot;
    protected TextView badgeText;
    protected ImageView badgeImage;

    public EpisodeCountBadgeView(Context context) {
        super(context);
        initViews(context, null, 0);
    }

    public EpisodeCountBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs, 0);
    }

    public EpisodeCountBadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs, defStyleAttr);
    }

    private void initViews(Context context, AttributeSet attrs, int defStyle) {
        View.inflate(context, LAYOUT_ID, this);

        badgeRoot = findViewById(R.id.badge_root);
        badgeText = findViewById(R.id.badge_text);
        badgeImage = findViewById(R.id.badge_image);
    }

    /**
     * Shows the decimal form, so 12 appears as "12". The layout must contain badge_text for this
     * call to work.
     */
    public void setEpisodeCount(int count) {
        badgeText.setText(String.valueOf(count));
    }
}
