/*
 * Shows radio sections in a vertical list and opens the player for a chosen station. The fragment
 * is both the view its presenter reports to and the listener for the adapter's tiles. A tile click
 * stores the station and requests a stream lookup. The presenter answers through orUriAvailable,
 * which launches the player with the stored station's details. Section data arrives later through
 * setData, after the fetch started in onCreate.
 */
package com.fennozo.tv.presentation.fragments.radio;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.lorrivex.common.data.model.radio.Radio;
import com.lorrivex.common.data.model.radio.Section;
import com.lorrivex.common.presentation.interfaces.OnRadioTileSelectedListener;
import com.fennozo.tv.R;
import com.fennozo.tv.presentation.activities.radio_player.RadioPlayerActivity;
import com.fennozo.tv.presentation.base.BaseActivity;
import com.fennozo.tv.presentation.base.BaseFragment;
import com.fennozo.tv.presentation.fragments.radio.adapters.RadioAdapter;

import java.util.List;

public class RadioFragment extends BaseFragment implements RadioView, OnRadioTileSelectedListener {

    private RadioPresenterImpl presenter;
    private RadioAdapter adapter;
    private Radio currentRadio;

    public static RadioFragment newInstance() {
        return (new RadioFragment());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adapter and presenter are made once per fragment, while onCreateView may run again for a
        // new view and only attaches this same adapter.
        adapter = new RadioAdapter(this);
        // The presenter must exist before the fetch below, whose result comes back to this
        // fragment; the host activity must be a BaseActivity for the cast to succeed.
        presenter = new RadioPresenterImpl(this);
        // NOW LET'S FETCH DATA
        ((BaseActivity) getActivity()).checkInternetConnection(() -> presenter.fetchRadio());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootV = inflater.inflate(R.layout.fragents_radio_explore, container, false);

        // FIRST TASK, BIND VIEWS
        ButterKnife.bind(this, rootV);

        // NOW LET'S SET UP EVERYTHING
        RecyclerView recyclerView = rootV.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(rootV.getContext()));
        recyclerView.setAdapter(adapter);

        return rootV;
    }

    @Override
    public void setData(List<Section> sections) {
        adapter.setData(sections);
    }

    @Override
    public void orUriAvailable(String url) {
        // Relies on currentRadio having been set by onRadioTileSelected before it requested this
        // url.
        RadioPlayerActivity.launchActivity(getActivity(), currentRadio.getChannelTitle(), currentRadio.getMoovDigitalId(), currentRadio.getEpisodeImage(), url);
    }

    @Override
    public void onRadioTileSelected(Radio radio) {
        // Stored before the request because orUriAvailable receives only the url, yet still needs
        // this station's title, id and image.
        currentRadio = radio;
        ((BaseActivity) getActivity()).checkInternetConnection(() -> presenter.fetchRadioStream(radio.getChannelId()));
    }
}
