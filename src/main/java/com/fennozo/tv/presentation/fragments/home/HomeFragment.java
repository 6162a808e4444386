/*
 * Shows the home screen as a vertical list with a carousel header and tile sections, and starts
 * playback from tile taps. HomePresenter callbacks fill HomeAdapter, and the adapter's clicks come
 * back here. Live playback takes three asynchronous steps: a tap stores the tile's details in
 * fields, the live list is matched against the stored channel id, and the stream URL then launches
 * the player with those fields. Radio playback needs only the stream URL.
 */
package com.fennozo.tv.presentation.fragments.home;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrivex.common.TraceAppBase;
import com.lorrivex.common.data.model.Live;
import com.lorrivex.common.data.model.Tile;
import com.lorrivex.common.data.model.section.CarouselSection;
import com.lorrivex.common.data.model.section.Section;
import com.lorrivex.common.presentation.interfaces.OnShowMoreClickListener;
import com.lorrivex.common.presentation.interfaces.OnTileSelectedListener;
import com.fennozo.tv.R;
import com.fennozo.tv.presentation.activities.main.MainActivity;
import com.fennozo.tv.presentation.activities.radio_player.RadioPlayerActivity;
import com.fennozo.tv.presentation.activities.show_all.ShowMoreActivity;
import com.fennozo.tv.presentation.activities.streaming.StreamUrlPresenter;
import com.fennozo.tv.presentation.activities.streaming.exo_player.activities.LiveTvExoPlayerActivity;
import com.fennozo.tv.presentation.base.BaseActivity;
import com.fennozo.tv.presentation.base.BaseFragment;
import com.fennozo.tv.presentation.base.BaseTilesActivity;
import com.fennozo.tv.presentation.fragments.home.adapters.HomeAdapter;
import com.fennozo.tv.presentation.helpers.GAHelper;

import java.util.List;

public class HomeFragment extends BaseFragment implements HomeView, OnShowMoreClickListener, OnTileSelectedListener {

    private HomeAdapter adapter;

    private HomePresenter presenter;

    /**
     * Live list from the last onLiveTvDataAvailable, handed whole to the live player; null until
     * that callback runs.
     */
    private List<Live> liveTilesData;

    /**
     * Set on each tap and read later by the callbacks that launch a player, so a newer tap
     * overwrites them before an older result arrives.
     */
    private String selectedLiveChannelId;
    private String mediaImgUrl;
    private String channelLogo;
    private String moovDigitalId;
    private String title;
    private ProgressDialog pDialog;

    public HomeFragment() {
        super();
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        pDialog = new ProgressDialog(getContext());
        pDialog.setCancelable(false);
        pDialog.setIndeterminate(true);

        // Presenter and adapter both report back to this fragment. The home fetch below is passed
        // as a callback to the host's connectivity check, and the cast requires the host to be a
        // BaseActivity.
        presenter = new HomePresenter(this);
        adapter = new HomeAdapter(this, this);

        ((BaseActivity) getActivity()).checkInternetConnection(() -> presenter.fetchHomeData());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout's root view must itself be a RecyclerView for this cast to hold.
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.common_recycler_view, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onStop() {
        super.onStop();
        // The dialog is not cancelable, so it is closed here when the fragment stops.
        pDialog.dismiss();
    }

    @Override
    public void onHomeDataAvailable(CarouselSection carouselSection, List<Section> sections) {
        adapter.setData(carouselSection, sections);
    }

    @Override
    public void onRadioStreamUrlAvailable(String url) {
        RadioPlayerActivity.launchActivity(getActivity(), title, moovDigitalId, mediaImgUrl, url);
    }

    @Override
    public void onShowAllClick(Section section) {

        GAHelper.getInstance().sendEvent("VODSubcategory", "Select", section.getTitle(), getActivity());

        // The radio section switches tabs instead of opening a list; if the host is not
        // MainActivity the click only sends the analytics event.
        if (section.getSectionId().equals("radio")) {
            if (getActivity() instanceof MainActivity)
                ((MainActivity) getActivity()).navigateToRadioTab();
        } else {
            ShowMoreActivity.launchActivity(getActivity(), section);
        }
    }

    @Override
    public void onTileSelected(Tile tile) {
        // CHANNEL and RADIO tiles are played from here; any other type goes to the host activity,
        // which must then be a BaseTilesActivity.
        switch (tile.getContentTypeAsEnum()) {
            case CHANNEL:
                GAHelper.getInstance().sendLiveShowEventToGA(tile.getChannelTitle(), tile.getEpisodeTitle(),
                        getActivity());
                // These must be set before the fetch, because onLiveTvDataAvailable and
                // onStreamUrlAvailable read them when results arrive.
                selectedLiveChannelId = tile.getId();
                mediaImgUrl = tile.getImage();
                title = tile.getChannelTitle();
                presenter.fetchLiveTvData();
                break;
            case RADIO:
                mediaImgUrl = tile.getImage();
                title = tile.getChannelTitle();
                // onRadioStreamUrlAvailable reads these three fields when the URL arrives.
                moovDigitalId = tile.getMoovDigitalId();
                presenter.fetchRadioStream(TraceAppBase.getStartUpFile().getLiveStream(), tile.getId());
                break;
            default:
                ((BaseTilesActivity) getActivity()).onTileSelected(tile);
                break;
        }
    }

    @Override
    public void onLiveTvDataAvailable(List<Live> liveData) {
        liveTilesData = liveData;
        // With no matching channel id nothing is shown or fetched; a duplicated id would show the
        // dialog and fetch once per match.
        for (Live live : liveData) {
            if (live.getChannelId().equals(selectedLiveChannelId)) {
                channelLogo = live.getChannelLogo();
                pDialog.show();
                pDialog.setMessage(live.getChannelTitle());
                // The fetch is posted 300 ms later on a Handler bound to the current thread's
                // looper, after the dialog appears.
                new Handler().postDelayed(() -> presenter.fetchStream(StreamUrlPresenter.VideoType.LIVE,
                        live.getChannelId()), 300);
            }
        }
    }

    @Override
    public void onStreamUrlAvailable(String m3u8Url, String schedule) {
        // title and mediaImgUrl come from the tapped tile, while liveTilesData and channelLogo
        // come from the matched live entry.
        LiveTvExoPlayerActivity.launchActivity(getContext(), schedule, m3u8Url, title, mediaImgUrl, liveTilesData,
                channelLogo);
    }

    @Override
    public void onServerError() {
        super.onServerError();
        // Closing the dialog here keeps a failed fetch from leaving it on screen.
        if (pDialog != null)
            pDialog.dismiss();
    }
}
