/*
 * Shows the details of one on-demand show and starts its playback. launchActivity passes the tile
 * id as an intent extra. continueOnCreate reveals the play icon, builds a progress dialog and a
 * ShowPresenterImpl, and after a connectivity check asks the presenter for the show. The presenter
 * answers through setShowData, which keeps the show and fills the views, or through onServerError.
 * A play tap sends analytics, shows the dialog and, 300 ms later, requests a stream URL.
 * onStreamUrlAvailable then opens the player.
 */
package com.fennozo.tv.presentation.activities.details.show;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrivex.common.data.model.Related;
import com.lorrivex.common.data.model.Tile;
import com.lorrivex.common.data.model.details.Show;
import com.fennozo.tv.R;
import com.fennozo.tv.presentation.activities.details.DetailsActivity;
import com.fennozo.tv.presentation.activities.streaming.StreamUrlPresenter;
import com.fennozo.tv.presentation.activities.streaming.exo_player.activities.ShowExoPlayerActivity;
import com.fennozo.tv.presentation.helpers.GAHelper;

public class ShowDetailsActivity extends DetailsActivity implements ShowView {

    @BindView(R.id.playIconV)
    public ImageView playIconV;

    private ShowPresenterImpl presenter;
    /**
     * Stays null until setShowData runs, so a play tap before the data arrives is ignored.
     */
    private Show show;
    private ProgressDialog pDialog;


    public static void launchActivity(Context context, Tile show){
        Intent intent = new Intent(context, ShowDetailsActivity.class);
        // The key must match the one read back in continueOnCreate.
        intent.putExtra("CONTENT_ID_KEY", show.getId());
        context.startActivity(intent);
    }

    @Override
    protected void continueOnCreate(Bundle savedInstanceState) {
        super.continueOnCreate(savedInstanceState);

        //adding play asset
        playIconV.setVisibility(View.VISIBLE);

        pDialog = new ProgressDialog(this);
        // Not cancelable by the user, so it closes only in onStop or onServerError.
        pDialog.setCancelable(false);
        pDialog.setMessage(getResources().getString(R.string.loading));

        presenter = new ShowPresenterImpl(this);

        checkInternetConnection(() -> {
            String tilesId = (String) getIntent().getExtras().get("CONTENT_ID_KEY");
            presenter.fetchShow(tilesId);
        });
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (pDialog != null) {
            pDialog.dismiss();
        }
    }

    @Override
    public void setShowData(Show show, Related relatedShows) {
        this.show = show;

        String labelGA = show.getTitle() + "_" + show.getId();
        GAHelper.getInstance().sendEvent("ContentContainer", "MediaViewed", labelGA, this);
        GAHelper.getInstance().sendScreenView("VOD" + show.getLabel(), this);

        setTopPartViewsData(show.getFormattedTitle(), show.getLabel(), show.getImage(), show.getSynopsis());

        // The presenter only calls this with the single related entry it received, so relatedShows
        // is not null here.
        setRelatedListAdapterData(relatedShows, relatedShows.isSeries());

        setExpandablePanelDetailsViewData(show);
    }


    @OnClick(R.id.playIconV)
    public void onPlayIconClicked(){

        if(show != null){
            GAHelper.getInstance().sendVODEventToGA(show, this);

            checkInternetConnection(() -> {
                pDialog.show();
                final Handler pauseHandler = new Handler();
                // The analytics event and the stream request wait 300 ms after the dialog is
                // shown.
                pauseHandler.postDelayed(() -> {
                    String labelGA = show.getId() + "_genre_" + show.getGenre() + "_" + show.getTitle();
                    GAHelper.getInstance().sendEvent("ContentContainer", "MediaPlayed", labelGA, ShowDetailsActivity.this);

                    presenter.fetchStream(StreamUrlPresenter.VideoType.V_O_D, show.getId());
                }, 300);
            });
        }
    }

    @Override
    public void onStreamUrlAvailable(String streamUrl, String contentId) {
        // Player data comes from the show stored by setShowData, which must have run before a play
        // tap could lead here.
        ShowExoPlayerActivity.launchActivity(ShowDetailsActivity.this, show.getExternal_id(), streamUrl, show.getImage(), show.getTitle());
    }

    @Override
    public void onServerError() {
        super.onServerError();

        // Without this, the non-cancelable dialog opened by a play tap would stay on screen after
        // a failed request.
        if (pDialog != null) {
            pDialog.dismiss();
        }
    }
}
