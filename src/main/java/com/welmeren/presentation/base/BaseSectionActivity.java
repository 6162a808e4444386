/*
 * Activity base that handles section clicks. SERIES sections open the new or old series screen,
 * chosen by the use_new_series_screen flag. SHOW_ALL sections open the show-more list. Other
 * section types are ignored.
 */
package com.welmeren.presentation.base;

import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.presentation.details.series.SeriesActivity;
import com.welmeren.presentation.sections.NewSeriesActivity;
import com.welmeren.presentation.sections.OnSectionClickListener;
import com.welmeren.presentation.showmore.ShowMoreActivity;
import com.fennozo.tv.R;

public abstract class BaseSectionActivity extends BaseActivity implements OnSectionClickListener {

  @Override
  public void onSectionClicked(SectionUiModel section, AccountDataSource accountDataSource) {
    switch (section.getType()) {
      case SERIES:
        if (getResources().getBoolean(R.bool.use_new_series_screen)) {
          // The new screen gets an empty string and "?" as its last two arguments, and the old
          // screen gets a single empty string.
          NewSeriesActivity.start(this, section.getId(), section.getTitle(), "", "?");
        } else {
          SeriesActivity.start(this, section.getId(), section.getTitle(), "");
        }
        break;
      case SHOW_ALL:
        ShowMoreActivity.start(this, section.getShowMoreId(), section.getTitle());
        break;

    }
  }
}
