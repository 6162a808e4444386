/*
 * Fetches resume-play entries for a user and a set of slugs, maps the returned videos to UI models
 * through SSMapper, and emits an empty list in place of any error.
 */
package com.welmeren.common.data.repositories;

import android.text.TextUtils;

import com.welmeren.common.data.datasources.APIDataSource;
import com.welmeren.common.data.mappers.SSMapper;
import com.welmeren.common.data.models.api.models.resumeplay.ResumePlayResponse;
import com.welmeren.common.presentation.models.ResumePlayUiModel;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ResumePlayRepository {
  private APIDataSource apiDataSource;
  private final String clientAuthId;

  public ResumePlayRepository(APIDataSource apiDataSource, String clientAuthId) {
    this.apiDataSource = apiDataSource;
    this.clientAuthId = clientAuthId;
  }


  public Observable<List<ResumePlayUiModel>> getResumePlayItems(String userId,
                                                               List<String> slugs){
    // Slugs are joined with "%2C", the URL-encoded comma; ["a","b"] becomes "a%2Cb", and an empty
    // list becomes "".
    return apiDataSource.getResumePlayItems(clientAuthId, userId,
            TextUtils.join("%2C", slugs))
            .subscribeOn(Schedulers.io())
            .map(ResumePlayRepository::toUiModels)
            .onErrorReturnItem(new ArrayList<>());
  }

  private static List<ResumePlayUiModel> toUiModels(ResumePlayResponse resumePlayResponse) throws Exception {
    return SSMapper.toResumePlayItems(resumePlayResponse.getVideos());
  }
}
