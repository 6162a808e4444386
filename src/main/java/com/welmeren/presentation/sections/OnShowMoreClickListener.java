/*
 * Callback for a section's show-more action, given a Context and the section.
 */
package com.welmeren.presentation.sections;

import android.content.Context;

import com.welmeren.common.presentation.models.SectionUiModel;

public interface OnShowMoreClickListener {

  void onShowMoreClicked(Context activity, SectionUiModel section);
}
