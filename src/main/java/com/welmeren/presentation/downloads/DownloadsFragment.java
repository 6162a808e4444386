/*
 * Shows every download as a list of shows and series and connects the list's actions to
 * DownloadsViewModel. onViewCreated creates the view model, the adapter and its two listeners,
 * then observes three streams: the download list, Wi-Fi errors and a show that is ready to play.
 * onResume asks for a reload. Each reload replaces the adapter's items, tells the parent fragment
 * to refresh the activity and switches the empty-state layout. Deleting a single show happens at
 * once, while deleting a series first asks for confirmation in a dialog; if the user backs out,
 * the swiped row is rebound so it returns to place.
 */
package com.welmeren.presentation.downloads;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welmeren.common.di.DaggerUtils;
import com.welmeren.common.di.SSViewModelUtils;
import com.welmeren.common.presentation.models.DownloadSeriesUiModel;
import com.welmeren.common.presentation.models.DownloadShowUiModel;
import com.welmeren.common.presentation.models.DownloadUiModel;
import com.welmeren.common.presentation.models.ShowUiModel;
import com.welmeren.common.presentation.player.model.PlaybackItem;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.presentation.main.MainActivity;
import com.welmeren.presentation.main.MainActivityComponent;
import com.welmeren.presentation.myvideos.MyVideosFragment;
import com.welmeren.presentation.player.ExoPlayerActivity;
import com.welmeren.presentation.settings.DownloadSettingsActivity;
import com.fennozo.tv.R;

public class DownloadsFragment extends Fragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private DownloadsViewModel viewModel;
    private Unbinder unbinder;
    private DownloadsAdapter adapter;
    /**
     * Taken from the view model and used for every localized string in the dialogs and the empty
     * state.
     */
    private ResourceProvider resourceProvider;

    /**
     * Keeps the Unbinder so onDestroyView can clear recyclerView.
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

    public static DownloadsFragment newInstance() {
        Bundle args = new Bundle();
        DownloadsFragment fragment = new DownloadsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return bindView(inflater.inflate(R.layout.fragment_downloads, container, false));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // The view model comes from the activity's MainActivityComponent with this fragment as
        // owner; resourceProvider is read right after because the dialogs and empty state need it.
        viewModel = SSViewModelUtils.getViewModel(DownloadsViewModel.class, DaggerUtils.getComponent(getActivity(), MainActivityComponent.class), this);
        resourceProvider = viewModel.getResourceProvider();
        adapter = new DownloadsAdapter(new DownloadedItemListener.DownloadedShowListener() {
            @Override
            public void onShowPlay(DownloadShowUiModel show) {
                // Playback goes through the view model, which reads the stored download data and
                // emits on getShowToPlay only when a playback URL is present.
                viewModel.loadShowForPlayback(show);
            }

            @Override
            public void onShowDelete(int position, DownloadShowUiModel show) {
                // The row is removed locally first so the list and the empty state update at once,
                // before the download itself is deleted.
                adapter.removeItem(position);
                updateEmptyState();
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
        }, new DownloadedItemListener.DownloadedSeriesListener() {
            @Override
            public void onSeriesDelete(int position, DownloadSeriesUiModel series) {
                // Nothing is removed yet; the swiped row waits for the user's choice in the
                // dialog.
                confirmSeriesDelete(position, series);
            }

            // Requires the host activity to be a MainActivity, which opens the series screen for
            // that id.
            @Override
            public void onSeriesClicked(String seriesId) {
                ((MainActivity) getActivity()).showDownloadedSeries(seriesId);
            }
        });
        recyclerView.setAdapter(adapter);

        // Observers are tied to the view lifecycle, so they are registered again each time the
        // view is recreated.
        observeViewModel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume so returning from another screen shows the current state; each
        // call adds another subscription in the view model.
        viewModel.loadDownloads();
    }

    /**
     * The button labelled delete runs deleteSeries, while the button labelled cancel and a
     * dismissed dialog both rebind the row. The series title must be non-null, since it is
     * lowercased into the message.
     */
    private void confirmSeriesDelete(int position, DownloadSeriesUiModel series) {
        new AlertDialog.Builder(getContext())
                .setTitle(resourceProvider.getLocalizedString(R.string.download_series_delete_title))
                .setMessage(String.format(resourceProvider.getLocalizedString(R.string.download_series_delete_body), series.getTitle().toLowerCase()))
                .setNegativeButton(resourceProvider.getLocalizedString(R.string.request_dialog_button_label_delete), (DialogInterface dialogInterface, int i) -> deleteSeries(position, series, dialogInterface, i))
                .setPositiveButton(resourceProvider.getLocalizedString(R.string.request_dialog_button_label_cancel), (DialogInterface dialogInterface, int i) -> cancelSeriesDelete(position, dialogInterface, i))
                .setOnCancelListener((DialogInterface dialogInterface) -> onSeriesDeleteDismissed(position, dialogInterface))
                .setCancelable(true)
                .create()
                .show();
    }

    /**
     * Same order as for a single show: drop the row, refresh the empty state, then ask the view
     * model to delete every download of the series.
     */
    private void deleteSeries(int position, DownloadSeriesUiModel series, DialogInterface dialogInterface, int i) {
        adapter.removeItem(position);
        updateEmptyState();
        viewModel.deleteSeries(series.getId());
    }

    // Rebinds the swiped row so it slides back into place.
    private void cancelSeriesDelete(int position, DialogInterface dialogInterface, int i) {
        refreshItem(position);
    }

    /**
     * Runs when the dialog is cancelled by back press or an outside touch, which
     * setCancelable(true) allows; the row is restored as for the cancel button.
     */
    private void onSeriesDeleteDismissed(int position, DialogInterface dialogInterface) {
        refreshItem(position);
    }

    /**
     * The button labelled OK only closes the dialog; the settings button opens
     * DownloadSettingsActivity.
     */
    private void showWifiError() {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.download_wifi_error_title)
                .setMessage(resourceProvider.getLocalizedString(R.string.download_wifi_error_message))
                .setNegativeButton(resourceProvider.getLocalizedString(R.string.dialog_ok_text), (DialogInterface dialog, int which) -> doNothing(dialog, which))
                .setPositiveButton(resourceProvider.getLocalizedString(R.string.settings), (DialogInterface dialog, int witch) -> openSettings(dialog, witch))
                .setCancelable(true)
                .create()
                .show();
    }

    private void openSettings(DialogInterface dialog, int witch) {
        DownloadSettingsActivity.start(getActivity());
    }

    /**
     * Needs no body, because an AlertDialog closes itself after a button listener returns.
     */
    private static void doNothing(DialogInterface dialog, int which) {
    }

    /**
     * Rebinds the row at that position without changing the data.
     */
    private void refreshItem(int position) {
        adapter.notifyItemChanged(position);
    }

    private void observeViewModel() {
        viewModel.getDownloads().observe(getViewLifecycleOwner(), this::onDownloadsChanged);
        viewModel.getWifiErrors().observe(getViewLifecycleOwner(), this::onWifiErrorRequested);
        viewModel.getShowToPlay().observe(getViewLifecycleOwner(), this::playShow);
    }

    /**
     * The adapter is updated first so refreshParent and updateEmptyState both see the new item
     * count.
     */
    private void onDownloadsChanged(DownloadUiModel downloadUiModel) {
        adapter.updateItems(downloadUiModel.getItems());
        refreshParent();
        updateEmptyState();
    }

    private void onWifiErrorRequested(Boolean hadWifiError) {
        // Unboxes the Boolean, so the value must be non-null; the view model only ever sets true.
        if (hadWifiError) {
            showWifiError();
        }
    }

    private void playShow(ShowUiModel show) {
        ExoPlayerActivity.start(getActivity(), PlaybackItem.fromShow(show, 0L, ""), "");
    }

    private void refreshParent() {
        // The parent must be a MyVideosFragment or absent; any other parent fails the cast.
        MyVideosFragment fragment = (MyVideosFragment) getParentFragment();
        if (fragment != null) {
            fragment.updateMainActivity();
        }
    }

    private void updateEmptyState() {
        View rootView = null;
        // The empty layout is looked up in the activity's view tree, not this fragment's, and is
        // skipped when the activity is gone or holds no such view.
        if (this.getActivity() != null) rootView = this.getActivity().findViewById(com.welmeren.R.id.downloadsEmptyLayout);
        if (adapter.getItemCount() > 0) {
            if (rootView != null) {
                rootView.setVisibility(View.GONE);
            }
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            if (rootView != null) {
                rootView.setVisibility(View.VISIBLE);
                TextView heading = rootView.findViewById(com.welmeren.R.id.empty_downloads_heading);
                // The heading texts are set again each time the list becomes empty.
                heading.setText(resourceProvider.getLocalizedString(R.string.empty_downloads));
                TextView subheading = rootView.findViewById(com.welmeren.R.id.empty_downloads_sub_heading);
                subheading.setText(resourceProvider.getLocalizedString(R.string.empty_downloads_sub_heading));
            }

            recyclerView.setVisibility(View.GONE);
        }
    }

    public void toggleEditMode() {
        adapter.toggleEditMode();
    }

    /**
     * False before onViewCreated has created the adapter, as well as for an empty list.
     */
    public boolean hasDownloads() {
        return adapter != null && adapter.getItemCount() > 0;
    }
}
