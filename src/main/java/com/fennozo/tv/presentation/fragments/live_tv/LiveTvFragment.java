/*
 * Shows live channels as a grid of tiles and starts playback of the one the user taps. In onCreate
 * it builds the progress dialog, presenter and adapter, then hands the channel-list fetch to the
 * host activity's connection check as a callback. The presenter answers through
 * onLiveTvDataAvailable, which fills the adapter. A tap logs an analytics event, stores the
 * channel's logo, image and title, shows the blocking dialog and requests the stream URL.
 * onStreamUrlAvailable then opens the player with those stored values. The dialog is dismissed on
 * stop or on a server error.
 */
package com.fennozo.tv.presentation.fragments.live_tv;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrivex.common.data.model.Live;
import com.lorrivex.common.presentation.interfaces.OnLiveTvSelectedListener;
import com.fennozo.tv.R;
import com.fennozo.tv.presentation.activities.streaming.StreamUrlPresenter;
import com.fennozo.tv.presentation.activities.streaming.exo_player.activities.LiveTvExoPlayerActivity;
import com.fennozo.tv.presentation.base.BaseActivity;
import com.fennozo.tv.presentation.base.BaseFragment;
import com.fennozo.tv.presentation.fragments.live_tv.adapters.LiveTvAdapter;
import com.fennozo.tv.presentation.helpers.EqualSpacingItemDecoration;
import com.fennozo.tv.presentation.helpers.GAHelper;

import java.util.List;

import timber.log.Timber;

public class LiveTvFragment extends BaseFragment implements LiveTvView, OnLiveTvSelectedListener {
    private RecyclerView recyclerView;
    private LiveTvAdapter adapter;
    private LiveTvPresenter presenter;
    private ProgressDialog pDialog;
    /**
     * Written on each tile tap and read later in onStreamUrlAvailable; a second tap before the URL
     * arrives overwrites them, so the player gets the last tapped channel's details.
     */
    private String title, mediaImgUrl, channelLogo;

    public static LiveTvFragment newInstance() {
        return new LiveTvFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created here so it exists before any tap; setCancelable(false) keeps the back button
        // from closing it while the stream URL is loading.
        pDialog = new ProgressDialog(getContext());
        pDialog.setCancelable(false);
        pDialog.setIndeterminate(true);

        presenter = new LiveTvPresenter(this);
        // Created in onCreate, before the view exists, so a list that arrives before onCreateView
        // still lands in the adapter; onCreateView only attaches it.
        adapter = new LiveTvAdapter(this, R.layout.common_half_screen_tile);

        ((BaseActivity) getActivity()).checkInternetConnection(() -> presenter.fetchLiveTvData());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootV = inflater.inflate(R.layout.fragment_live_tv, container, false);

        // Column count comes from a resource, so the grid width can vary by device configuration.
        int countOfViews = getResources().getInteger(R.integer.common_tiles_count_in_a_row);

        recyclerView = rootV.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), countOfViews));
        recyclerView.addItemDecoration(new EqualSpacingItemDecoration((int) getResources().getDimension(R.dimen.common_gap_medium), false));
        recyclerView.setAdapter(adapter);

        return rootV;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismissed on stop so the dialog is not still showing when the user comes back from the
        // player.
        pDialog.dismiss();
    }

    @Override
    public void onLiveTvDataAvailable(List<Live> liveData) {
        adapter.setData(liveData);
    }

    @Override
    public void onLiveTileSelected(Live live) {
        Timber.d(live.toString());


        GAHelper.getInstance().sendLiveShowEventToGA(live.getChannelTitle(), live.getEpisodeTitle(), getActivity());



        channelLogo = live.getChannelLogo();
        mediaImgUrl = live.getEpisodeImage();
        title = live.getChannelTitle();



        pDialog.show();
        pDialog.setMessage(live.getChannelTitle());

        // new Handler() binds to the calling thread's Looper, here the main thread, so the stream
        // fetch starts 300 ms after the dialog is shown.
        new Handler().postDelayed(()-> presenter.fetchStream(StreamUrlPresenter.VideoType.LIVE, live.getChannelId()),300);
    }

    @Override
    public void onStreamUrlAvailable(String uri, String id) {
        // id and uri come from the presenter; the title, image and logo come from the last tapped
        // tile, and the adapter's full list is passed along with them.
        LiveTvExoPlayerActivity.launchActivity(getContext(), id, uri, title, mediaImgUrl, adapter.getData(), channelLogo);
    }

    @Override
    public void onServerError() {
        super.onServerError();
        if(pDialog !=null){
            pDialog.dismiss();
        }
    }
}
