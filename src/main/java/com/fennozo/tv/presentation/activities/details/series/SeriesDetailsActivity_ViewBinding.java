/*
 * Extends the parent activity binding with the seasons panel, which is looked up by id as a
 * required SeasonsPanelUi after the parent's own bindings.
 */
package com.fennozo.tv.presentation.activities.details.series;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.fennozo.tv.R;
import com.fennozo.tv.presentation.activities.details.DetailsActivity_ViewBinding;
import com.fennozo.tv.presentation.widgets.SeasonsPanelUi;

public class SeriesDetailsActivity_ViewBinding<T extends SeriesDetailsActivity> extends DetailsActivity_ViewBinding<T> {
  @UiThread
  public SeriesDetailsActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.seasonsPanelUi = Utils.findRequiredViewAsType(source, R.id.seasonsPanelUi, "field 'seasonsPanelUi'", SeasonsPanelUi.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind(), so this field can still be cleared
    // afterwards.
    T target = this.target;

    super.unbind();

    target.seasonsPanelUi = null;
  }
}
