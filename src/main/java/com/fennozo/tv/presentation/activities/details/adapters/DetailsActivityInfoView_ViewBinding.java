/*
 * Connects the six TextView fields of DetailsActivityInfoView to views found by id under a source
 * view, and clears them again on unbind.
 */
package com.fennozo.tv.presentation.activities.details.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennozo.tv.R;

public class DetailsActivityInfoView_ViewBinding<T extends DetailsActivityInfoView> implements Unbinder {
  protected T target;

  @UiThread
  public DetailsActivityInfoView_ViewBinding(T target, View source) {
    this.target = target;

    target.directorV = Utils.findRequiredViewAsType(source, R.id.directorV, "field 'directorV'", TextView.class);
    target.castV = Utils.findRequiredViewAsType(source, R.id.castV, "field 'castV'", TextView.class);
    target.durationV = Utils.findRequiredViewAsType(source, R.id.durationV, "field 'durationV'", TextView.class);
    target.genreV = Utils.findRequiredViewAsType(source, R.id.genreV, "field 'genreV'", TextView.class);
    target.languageV = Utils.findRequiredViewAsType(source, R.id.languageV, "field 'languageV'", TextView.class);
    target.guidanceV = Utils.findRequiredViewAsType(source, R.id.guidanceV, "field 'guidanceV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once, because the first call nulls target and a second call reaches this
    // exception. Nulling the fields drops the binding's references to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.directorV = null;
    target.castV = null;
    target.durationV = null;
    target.genreV = null;
    target.languageV = null;
    target.guidanceV = null;

    this.target = null;
  }
}
