/*
 * Shows the first section loaded from an endpoint as a grid of tiles and routes tile clicks to
 * navigation. The endpoint and analytics origin travel as arguments from newInstance to onCreate,
 * and onAttach injects the feature flags, player manager and account source. onViewCreated sets a
 * default grid, then onActivityCreated gets the SectionsViewModel, observes it and starts loading.
 * Each sections update calls showSection, which picks a grid for the display type and installs a
 * fresh adapter, while the error and loading streams toggle the base fragment's error and loading
 * states.
 */
package com.welmeren.presentation.sections.tiles;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welmeren.common.SSApplication;
import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.di.DaggerUtils;
import com.welmeren.common.di.SSViewModelUtils;
import com.welmeren.common.presentation.base.OnTileClickListener;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.presentation.player.ExternalPlayerManager;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.presentation.base.BaseFragment;
import com.welmeren.presentation.base.SSMobileActivityComponent;
import com.welmeren.presentation.base.navigation.OnTileClickHandler;
import com.welmeren.presentation.sections.SectionsViewModel;
import com.welmeren.utils.EqualSpacingItemDecoration;
import com.fennozo.tv.R;

import java.util.List;

public class BasicTilesFragment extends BaseFragment implements OnTileClickListener {

    /**
     * Argument keys shared by newInstance and onCreate.
     */
    private static final String ARG_ENDPOINT = "ARG_ENDPOINT";
    private static final String ANALYTICS_ORIGIN_ARG = "analytics_origin";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerV;

    protected ExternalPlayerManager externalPlayerManager;

    protected FeatureFlagDataSource featureFlagDataSource;

    AccountDataSource accountDataSource;

    private SectionsViewModel viewModel;
    private BasicTilesAdapter adapter;
    private String endpoint;
    private String analyticsOrigin;

    /**
     * The endpoint and origin are stored as fragment arguments, which onCreate reads back.
     */
    public static Fragment newInstance(String endpoint, String analyticsOrigin) {
        final Bundle args = new Bundle();
        final BasicTilesFragment fragment = new BasicTilesFragment();
        args.putString(ARG_ENDPOINT, endpoint);
        args.putString(ANALYTICS_ORIGIN_ARG, analyticsOrigin);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing arguments leave endpoint null, and onActivityCreated then skips loading.
        if(getArguments() != null) {
            this.endpoint = getArguments().getString(ARG_ENDPOINT);
            this.analyticsOrigin = getArguments().getString(ANALYTICS_ORIGIN_ARG);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // onAttach runs before onCreate, so the injected fields are set before any view or view
        // model work.
        DaggerBasicTilesComponent.builder()
                .appComponent(SSApplication.getAppComponent(context))
                .build()
                .inject(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The view model is obtained through the activity component with this fragment passed in;
        // it must exist before observeViewModel and getResourceProvider use it.
        viewModel = SSViewModelUtils.getViewModel(
                SectionsViewModel.class,
                DaggerUtils.getComponent(getActivity(), SSMobileActivityComponent.class),
                this);

        observeViewModel();

        // Loading starts only for a non-empty endpoint.
        if (!TextUtils.isEmpty(endpoint)) {
            viewModel.loadSections(endpoint, true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return bindViews(inflater.inflate(R.layout.fragment_basic_tiles, container, false));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        // Default grid until a section arrives; the spacing decoration is added only here and
        // stays when showSection swaps the layout manager.
        recyclerV.setLayoutManager(new GridLayoutManager(getContext(), getResources().getInteger(R.integer.basic_tiles_fragment_columns)));
        recyclerV.addItemDecoration(new EqualSpacingItemDecoration((int)getResources().getDimension(R.dimen.spacing_large)));
    }

    public void setAnalyticsOrigin(String analyticsOrigin) {
        this.analyticsOrigin = analyticsOrigin;
    }

    /**
     * Can run many times: each call replaces the layout manager, builds a new adapter and
     * overwrites the injected account source with the one passed in.
     */
    public void showSection(SectionUiModel section, AccountDataSource accountDataSource) {

        switch (section.getDisplayType()) {
            case SMALL_GRID_2x3:
            case LARGE_GRID_2x3:
            case PORTRAIT2X3:
                recyclerV.setLayoutManager(new GridLayoutManager(getContext(), getResources().getInteger(R.integer.basic_tiles_fragment_columns_2x3)));
                break;

            case LARGE_GRID:
                // Every item spans basic_tiles_large_grid_span of the columns; with 4 columns and
                // a span of 2, for example, each row holds two tiles.
                GridLayoutManager layoutManager = new GridLayoutManager(getContext(), getResources().getInteger(R.integer.basic_tiles_fragment_columns), GridLayoutManager.VERTICAL, false);
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return getResources().getInteger(R.integer.basic_tiles_large_grid_span);
                    }
                });
                recyclerV.setLayoutManager(layoutManager);
                break;

            default:
                recyclerV.setLayoutManager(new GridLayoutManager(getContext(), getResources().getInteger(R.integer.basic_tiles_fragment_columns)));
        }

        this.accountDataSource = accountDataSource;
        // The adapter receives the same display type, so its tile layout matches the grid chosen
        // above.
        this.adapter = new BasicTilesAdapter(this, featureFlagDataSource, section.getDisplayType());
        this.recyclerV.setAdapter(adapter);

        // Tiles are set after the adapter is attached, and setTiles triggers the full bind.
        adapter.setTiles(section.getTiles(), accountDataSource, viewModel.getResourceProvider());
    }

    @Override
    public void onTileClick(TileItemUiModel tileData) {
        // Navigation for the tapped tile goes to OnTileClickHandler together with this fragment,
        // the view model, the analytics origin and the player manager.
        OnTileClickHandler.dispatchTileClick(
                this,
                tileData,
                viewModel,
                "",
                analyticsOrigin,
                externalPlayerManager);
    }

    private void observeViewModel() {
        // The sections, error and loading observers all end with the view lifecycle.
        viewModel.getSectionsLiveData().observe(getViewLifecycleOwner(), this::onTilesLoaded);
        viewModel.getErrorLiveData().observe(getViewLifecycleOwner(), this::onError);
        viewModel.getLoadingLiveData().observe(getViewLifecycleOwner(), this::onLoadingChanged);
    }

    private void onTilesLoaded(List<SectionUiModel> sections) {
        // A null or empty result shows the error state; otherwise only the first section is shown
        // and any others are ignored.
        if (sections == null || sections.size() == 0) {
            showError(true);
        } else {
            showSection(sections.get(0), accountDataSource);
        }
    }

    /**
     * Ends loading and shows the error only when no tiles are on screen, so a failed refresh keeps
     * the tiles already shown.
     */
    private void onError(Throwable throwable) {
        setLoading(false);
        showError(adapter == null || adapter.getItemCount() == 0);
    }

    /**
     * Starting a load hides any previous error; the loading state then follows the flag.
     */
    private void onLoadingChanged(Boolean isLoading) {
        if (isLoading) {
            showError(false);
        }
        setLoading(isLoading);
    }

    @Override
    protected ResourceProvider getResourceProvider() {
        return viewModel.getResourceProvider();
    }
}
