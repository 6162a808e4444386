/*
 * Shows explore sections as a vertical list and opens ExploreSectionActivity for the tile the user
 * picks. The adapter and presenter are created in onCreate, before the view exists. Sections that
 * arrive early are therefore held by the adapter and drawn once onCreateView attaches it.
 */
package com.fennozo.tv.presentation.fragments.explore;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrivex.common.data.model.Tile;
import com.lorrivex.common.data.model.section.Section;
import com.lorrivex.common.presentation.interfaces.OnTileSelectedListener;
import com.fennozo.tv.R;
import com.fennozo.tv.presentation.activities.sections.ExploreSectionActivity;
import com.fennozo.tv.presentation.base.BaseActivity;
import com.fennozo.tv.presentation.base.BaseFragment;
import com.fennozo.tv.presentation.fragments.explore.adapters.ExploreAdapter;

import java.util.List;

public class ExploreFragment extends BaseFragment implements ExploreView, OnTileSelectedListener {

    private ExploreAdapter adapter;
    private ExplorePresenterImpl presenter;

    public static ExploreFragment newInstance() {
        return new ExploreFragment();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment itself is the tile listener, so clicks in any section's grid land in
        // onTileSelected.
        adapter = new ExploreAdapter(this);
        // The fetch is handed to the hosting BaseActivity's connection check as a callback; the
        // host activity must be a BaseActivity or the cast below fails.
        presenter = new ExplorePresenterImpl(this);
        ((BaseActivity) getActivity()).checkInternetConnection(() -> presenter.fetchExploreData());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootV = inflater.inflate(R.layout.fragents_radio_explore, container, false);
        RecyclerView recyclerView = rootV.findViewById(R.id.recyclerView);

        // A vertical LinearLayoutManager stacks the sections; each section draws its own grid
        // inside its row.
        recyclerView.setLayoutManager(new LinearLayoutManager(rootV.getContext()));
        recyclerView.setAdapter(adapter);

        return rootV;
    }

    @Override
    public void setData(List<Section> sections) {
        adapter.setData(sections);
    }

    @Override
    public void onTileSelected(Tile tile) {
        // Only the tile id is passed on to the section screen.
        ExploreSectionActivity.launchActivity(getActivity(), tile.getId());
    }

}
