/*
 * Loads one section from the content service and reports it to a SectionView. fetchSectionData
 * reads the base URL from the start-up file, builds the request through ContentInteractor and
 * enqueues it. Results therefore arrive later in the callback, not as a return value.
 */
package com.fennozo.tv.presentation.activities.sections;

import com.lorrivex.common.TraceAppBase;
import com.lorrivex.common.data.interactors.ContentInteractor;
import com.lorrivex.common.data.model.TraceModel;
import com.lorrivex.common.data.model.TraceResponse;
import com.lorrivex.common.data.model.section.Section;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SectionPresenterImp {

    private SectionView sectionView;
    private ContentInteractor interactor;

    /**
     * Holds the view for the presenter's whole life; each presenter creates its own interactor.
     */
    public SectionPresenterImp(SectionView sectionView) {
        this.sectionView = sectionView;
        interactor = new ContentInteractor();
    }

    public void fetchSectionData(String sectionId) {
        // The base URL is read on every call and is not cached in the presenter.
        String baseUrl = TraceAppBase.getStartUpFile().getBase();
        interactor.getTraceModel(baseUrl, sectionId).enqueue(new Callback<TraceModel>() {
            @Override
            public void onResponse(Call<TraceModel> call, Response<TraceModel> result) {

                // Only the first section is used. An empty or null section list calls neither view
                // method; an unsuccessful response is reported as a server error.
                if (result.isSuccessful()) {
                    TraceModel trace = result.body();
                    TraceResponse traceResponse = trace.getResponse();

                    List<Section> sections = traceResponse.getSections();
                    if (sections != null && sections.size() > 0) {
                        Section section = sections.get(0);
                        sectionView.onDataAvailable(section.getTitle(), section.getTiles());
                    }
                } else {
                    sectionView.onServerError();
                }
            }

            @Override
            public void onFailure(Call<TraceModel> call, Throwable t) {
                // Transport failures take the same path as a non-successful HTTP status, so the
                // view cannot tell them apart.
                sectionView.onServerError();
            }
        });
    }
}
