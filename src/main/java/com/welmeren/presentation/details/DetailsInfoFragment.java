package com.welmeren.presentation.details;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.welmeren.common.presentation.models.SeriesUiModel;
import com.welmeren.common.presentation.models.ShowUiModel;
import com.welmeren.common.utils.ResourceProvider;
import com.fennozo.tv.R;

import java.util.List;

/**
 * Info panel of a show or series: image, title, details, synopsis and credits, with play,
 * subscribe and close actions. The host reacts through {@link OnClickListener}.
 */
public class DetailsInfoFragment extends Fragment {

    /**
     * Callbacks of the panel. Hosts name them in one of two ways: play, back and subscribe
     * ("onPlayClick", "onInfoBackClick", "onSubscribeClick"), or play, close and hidden
     * ("onPlayClicked", "onCloseClicked", "onInfoHidden"); the first forms lead to the second.
     */
    public interface OnClickListener {
        default void onPlayClick() {
            onPlayClicked();
        }

        default void onPlayClicked() {
        }

        default void onSubscribeClick() {
        }

        default void onInfoBackClick() {
            onCloseClicked();
        }

        default void onCloseClicked() {
        }

        default void onInfoHidden() {
        }
    }

    private OnClickListener clickListener;
    private DetailsAnimHelper animHelper;

    private RelativeLayout outer;
    private LinearLayout inner;
    private View footer;
    private ImageView image;
    private TextView title;
    private TextView meta;
    private TextView synopsis;
    private TextView credits;
    private Button playButton;
    private Button subscribeButton;
    private View progress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_details_info, container, false);
        outer = (RelativeLayout) view;
        inner = view.findViewById(R.id.details_inner);
        footer = view.findViewById(R.id.details_footer);
        image = view.findViewById(R.id.details_image);
        title = view.findViewById(R.id.details_title);
        meta = view.findViewById(R.id.details_meta);
        synopsis = view.findViewById(R.id.details_synopsis);
        credits = view.findViewById(R.id.details_credits);
        playButton = view.findViewById(R.id.details_play);
        subscribeButton = view.findViewById(R.id.details_subscribe);
        progress = view.findViewById(R.id.details_progress);

        playButton.setOnClickListener(v -> {
            if (clickListener != null) clickListener.onPlayClick();
        });
        subscribeButton.setOnClickListener(v -> {
            if (clickListener != null) clickListener.onSubscribeClick();
        });
        view.findViewById(R.id.details_close).setOnClickListener(v -> {
            if (clickListener != null) clickListener.onInfoBackClick();
        });
        return view;
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * A tap on the panel shrinks it to its minimum height and hides the actions (telling the
     * listener the info is hidden); the next tap opens it again.
     */
    public void initExpandAnimation(ResourceProvider resourceProvider) {
        animHelper = new DetailsAnimHelper(resourceProvider);
        subscribeButton.setText(resourceProvider.getLocalizedString(R.string.subscribe_btn_text));
        playButton.setText(resourceProvider.getLocalizedString(R.string.play));
        inner.setOnClickListener(v -> {
            animHelper.toggleDetails(inner, outer, footer);
            if (footer.getVisibility() == View.GONE && clickListener != null) {
                clickListener.onInfoHidden();
            }
        });
    }

    /**
     * Shows the show and offers play; {@link #setActions} narrows the actions to what the user
     * may do.
     */
    public void bindShow(ShowUiModel show) {
        if (show == null || getView() == null) {
            return;
        }
        bindInfo(show.getTitle(), show.getImage(), show.getSynopsis(), show.getGenre(), show.getLanguages(),
                show.getCast(), show.getDirector(), show.getGuidance());
        footer.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.VISIBLE);
        subscribeButton.setVisibility(View.GONE);
    }

    public void bindSeries(SeriesUiModel series) {
        if (series == null || getView() == null) {
            return;
        }
        bindInfo(series.getTitle(), series.getImage(), series.getSynopsis(), series.getGenre(), series.getLanguages(),
                series.getCast(), series.getDirector(), series.getGuidance());
    }

    /**
     * Actions of the show page's view model: "PLAY_ACTION" offers play; "LOGIN_ACTION",
     * "ALTERNATIVE_LOGIN_ACTION", "SUBSCRIBE_ACTION" and "SIGNUP_FOR_FREE_ACTION" offer the
     * subscribe button, labelled for logging in when a login comes first.
     */
    public void setActions(List<String> actions, ResourceProvider resourceProvider) {
        boolean login = actions.contains("LOGIN_ACTION") || actions.contains("ALTERNATIVE_LOGIN_ACTION");
        boolean subscribe = actions.contains("SUBSCRIBE_ACTION") || actions.contains("SIGNUP_FOR_FREE_ACTION");
        playButton.setVisibility(actions.contains("PLAY_ACTION") ? View.VISIBLE : View.GONE);
        subscribeButton.setVisibility(login || subscribe ? View.VISIBLE : View.GONE);
        subscribeButton.setText(resourceProvider.getLocalizedString(
                login ? R.string.login_btn_text : R.string.subscribe_btn_text));
    }

    public void hideAllActions() {
        if (playButton != null) {
            playButton.setVisibility(View.GONE);
            subscribeButton.setVisibility(View.GONE);
        }
    }

    /**
     * The loading flag: shows the progress while true.
     */
    public void postFlag(boolean loading) {
        if (progress != null) {
            progress.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    private void bindInfo(String titleText, String imageUrl, String synopsisText, String genre, String languages,
                          String cast, String director, String guidance) {
        title.setText(titleText);
        synopsis.setText(synopsisText);
        meta.setText(join(" | ", genre, languages));
        credits.setText(join("\n", label(R.string.cast, cast), label(R.string.director, director),
                label(R.string.guidance, guidance)));
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(image).load(imageUrl).into(image);
        }
    }

    private String label(int labelRes, String value) {
        return TextUtils.isEmpty(value) ? null : getString(labelRes) + ": " + value;
    }

    private static String join(String separator, String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                sb.append(sb.length() > 0 ? separator : "").append(part);
            }
        }
        return sb.toString();
    }
}
