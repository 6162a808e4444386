/*
 * Shows the downloaded episodes of one series in a vertical list and lets the user play, delete,
 * cancel or retry each one. onCreate reads the series id from the arguments bundle that
 * newInstance builds. onActivityCreated gets a DownloadsViewModel, wires the adapter's callbacks
 * to it, starts observing its downloads and asks it to load that series. Each emitted
 * DownloadUiModel replaces the adapter's items, and whenever the list ends up empty the fragment
 * pops itself off the back stack. The lifecycle order matters: the RecyclerView is bound in
 * onCreateView, gets its layout manager in onViewCreated, and only then receives the adapter.
 */
package com.welmeren.presentation.downloads;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welmeren.common.data.mappers.ShowMapper;
import com.welmeren.common.di.DaggerUtils;
import com.welmeren.common.di.SSViewModelUtils;
import com.welmeren.common.presentation.models.DownloadShowUiModel;
import com.welmeren.common.presentation.models.DownloadUiModel;
import com.welmeren.common.presentation.player.model.PlaybackItem;
import com.welmeren.presentation.main.MainActivityComponent;
import com.welmeren.presentation.player.ExoPlayerActivity;
import com.fennozo.tv.R;

public class DownloadedSeriesFragment extends Fragment {
    /**
     * Bundle key shared by newInstance, which writes the series id, and onCreate, which reads it
     * back.
     */
    private static final String SERIES_ID_EXTRA = "SERIES_ID_EXTRA";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private DownloadedSeriesAdapter adapter;
    private DownloadsViewModel viewModel;
    private Unbinder unbinder;
    /**
     * Stays null when the fragment was created without arguments, and that null is passed
     * unchanged to loadSeries.
     */
    private String seriesId = null;

    /**
     * Binds the annotated fields to the inflated view and keeps the Unbinder so onDestroyView can
     * release them.
     */
    protected View bindView(View view) {
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public static DownloadedSeriesFragment newInstance(String seriesId) {
        Bundle args = new Bundle();
        args.putString(SERIES_ID_EXTRA, seriesId);
        DownloadedSeriesFragment fragment = new DownloadedSeriesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            seriesId = args.getString(SERIES_ID_EXTRA);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return bindView(inflater.inflate(R.layout.fragment_downloaded_series, container, false));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model is built from the activity's MainActivityComponent, so the host activity
        // must provide one; this fragment is passed as the owner.
        viewModel = SSViewModelUtils.getViewModel(DownloadsViewModel.class, DaggerUtils.getComponent(getActivity(), MainActivityComponent.class), this);
        adapter = new DownloadedSeriesAdapter(new DownloadedItemListener.DownloadedShowListener() {
            @Override
            public void onShowPlay(DownloadShowUiModel show) {
                // Plays the episode straight from the row's model, converted to a show, without
                // first looking up its download data.
                ExoPlayerActivity.start(getActivity(), PlaybackItem.fromShow(ShowMapper.fromDownloadShow(show), 0L, ""), "");
            }

            @Override
            public void onShowDelete(int position, DownloadShowUiModel show) {
                // The row is removed before the view model deletes the download so the list
                // updates at once; if that was the last episode, finishIfEmpty leaves the screen.
                adapter.removeItem(position);
                finishIfEmpty();
                viewModel.deleteDownload(show.getId());
            }

            @Override
            public void onShowCancel(DownloadShowUiModel show) {
                viewModel.cancelDownload(show.getId());
            }

            @Override
            public void onShowRetry(DownloadShowUiModel show) {
                viewModel.startDownload(show.getId());
            }
        });
        recyclerView.setAdapter(adapter);

        // Registered before loadSeries so the series result reaches this adapter; updates stop
        // with the view's lifecycle.
        observeDownloads();

        viewModel.loadSeries(seriesId);
    }

    private void observeDownloads() {
        viewModel.getDownloads().observe(getViewLifecycleOwner(), this::updateDownload);
    }

    /**
     * Each emission replaces the whole list, so an empty result, for example after the last
     * episode was deleted, also closes the screen.
     */
    private void updateDownload(DownloadUiModel downloadUiModel) {
        adapter.setItems(downloadUiModel.getItems());
        finishIfEmpty();
    }

    // Leaves the series screen once its last episode is gone.
    private void finishIfEmpty() {
        // getFragmentManager returns null once the fragment is detached, and then nothing is
        // popped.
        if (adapter.getItemCount() == 0 && getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }

    /**
     * Assumes onActivityCreated has already created the adapter.
     */
    public void toggleEditMode() {
        adapter.toggleEditMode();
    }
}
