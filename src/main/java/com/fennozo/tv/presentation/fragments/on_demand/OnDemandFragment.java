/*
 * Shows on-demand content as a vertical list of sections, each holding a horizontal row of tiles.
 * In onCreate it builds the presenter and adapter and hands the fetch to the host activity's
 * connection check. The presenter answers through setData. The host activity handles tile taps,
 * while this fragment handles a section's show-more tap by logging an analytics event and opening
 * ShowMoreActivity for that section.
 */
package com.fennozo.tv.presentation.fragments.on_demand;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrivex.common.data.model.section.Section;
import com.lorrivex.common.presentation.interfaces.OnShowMoreClickListener;
import com.fennozo.tv.R;
import com.fennozo.tv.presentation.activities.show_all.ShowMoreActivity;
import com.fennozo.tv.presentation.base.BaseActivity;
import com.fennozo.tv.presentation.base.BaseFragment;
import com.fennozo.tv.presentation.base.BaseTilesActivity;
import com.fennozo.tv.presentation.fragments.on_demand.adapters.OnDemandAdapter;
import com.fennozo.tv.presentation.helpers.GAHelper;

import java.util.List;

public class OnDemandFragment extends BaseFragment implements OnDemandView, OnShowMoreClickListener {
    private OnDemandPresenterImpl presenter;
    private OnDemandAdapter adapter;

    public static OnDemandFragment newInstance(){

        return new OnDemandFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = new OnDemandPresenterImpl(this);
        // The host must be a BaseTilesActivity, which serves as the adapter's tile-selection
        // listener, or this cast throws ClassCastException. The fragment itself is the show-more
        // listener.
        adapter = new OnDemandAdapter((BaseTilesActivity) getActivity(), this);

        ((BaseActivity) getActivity()).checkInternetConnection(() -> presenter.fetchOnDemandData());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated layout's root must itself be a RecyclerView, because it is cast directly
        // and returned as the fragment's view.
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.common_recycler_view, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        return recyclerView;
    }

    @Override
    public void setData(List<Section> sections) {
        adapter.setData(sections);
    }

    @Override
    public void onShowAllClick(Section section) {


        // Sent with category "VODSubcategory", action "Select" and the section title as label,
        // before the new activity opens.
        GAHelper.getInstance().sendEvent("VODSubcategory", "Select", section.getTitle(), getActivity());
        ShowMoreActivity.launchActivity(getActivity(), section);
    }
}
