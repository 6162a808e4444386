/*
 * Callback for a tapped section, which receives the section model together with an account data
 * source.
 */
package com.welmeren.presentation.sections;

import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.presentation.models.SectionUiModel;

public interface OnSectionClickListener {

  void onSectionClicked(SectionUiModel section, AccountDataSource accountDataSource);
}
