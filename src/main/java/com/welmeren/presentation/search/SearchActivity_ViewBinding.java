/*
 * Binds SearchActivity's view fields and click handlers to an inflated layout, and later releases
 * them. The constructor looks up each view by id, assigns it to the activity's fields and attaches
 * click listeners that call the activity's handlers. unbind undoes every step. The four clickable
 * views are kept here so unbind can detach their listeners.
 */
package com.welmeren.presentation.search;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmeren.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;
  
  private View clearHistoryView;
  
  private View searchSuggestion1View;
  
  private View searchSuggestion2View;
  
  private View searchSuggestion3View;
  
  /**
   * Every lookup is required: a missing id or a view of the wrong type throws
   * IllegalStateException naming the field. target is final so the anonymous listeners can capture
   * it.
   */
  public SearchActivity_ViewBinding(final SearchActivity target, View paramView) {
    this.target = target;
    target.noSearchResults = Utils.findRequiredViewAsType(paramView, R.id.search_no_results_tv, "field 'noSearchResults'", TextView.class);
    View view = Utils.findRequiredView(paramView, R.id.clearHistoryTv, "field 'clearHistoryTv' and method 'clearHistoryClick'");
    target.clearHistoryTv = Utils.castView(view, R.id.clearHistoryTv, "field 'clearHistoryTv'", TextView.class);
    this.clearHistoryView = view;
    // A debouncing listener ignores a repeat click that arrives before the main thread has handled
    // the previous one, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View param1View) {
            target.clearHistoryClick();
          }
        });
    target.labelPreviousSearchesTv = Utils.findRequiredViewAsType(paramView, R.id.labelPreviousSearchesTv, "field 'labelPreviousSearchesTv'", TextView.class);
    // This id comes from a different R class than the other views here.
    target.progressBar = Utils.findRequiredViewAsType(paramView, com.fennozo.tv.R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(paramView, R.id.searchSuggestion1Tv, "field 'searchSuggestion1' and method 'search1Click'");
    target.searchSuggestion1 = Utils.castView(view, R.id.searchSuggestion1Tv, "field 'searchSuggestion1'", TextView.class);
    this.searchSuggestion1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View param1View) {
            target.search1Click();
          }
        });
    view = Utils.findRequiredView(paramView, R.id.searchSuggestion2Tv, "field 'searchSuggestion2' and method 'search2Click'");
    target.searchSuggestion2 = Utils.castView(view, R.id.searchSuggestion2Tv, "field 'searchSuggestion2'", TextView.class);
    this.searchSuggestion2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View param1View) {
            target.search2Click();
          }
        });
    view = Utils.findRequiredView(paramView, R.id.searchSuggestion3Tv, "field 'searchSuggestion3' and method 'search3Click'");
    target.searchSuggestion3 = Utils.castView(view, R.id.searchSuggestion3Tv, "field 'searchSuggestion3'", TextView.class);
    this.searchSuggestion3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View param1View) {
            target.search3Click();
          }
        });
    // Looked up as a plain View, because the activity only toggles its visibility.
    target.searchSuggestionContainer = Utils.findRequiredView(paramView, R.id.searchSuggestionContainer, "field 'searchSuggestionContainer'");
  }
  
  @Override
  public void unbind() {
    // A second call throws IllegalStateException. The first call nulls every bound field and
    // detaches each listener, so neither the views nor the activity keep references to each other.
    SearchActivity searchActivity = this.target;
    if (searchActivity != null) {
      this.target = null;
      searchActivity.noSearchResults = null;
      searchActivity.clearHistoryTv = null;
      searchActivity.labelPreviousSearchesTv = null;
      searchActivity.progressBar = null;
      searchActivity.searchSuggestion1 = null;
      searchActivity.searchSuggestion2 = null;
      searchActivity.searchSuggestion3 = null;
      searchActivity.searchSuggestionContainer = null;
      this.clearHistoryView.setOnClickListener(null);
      this.clearHistoryView = null;
      this.searchSuggestion1View.setOnClickListener(null);
      this.searchSuggestion1View = null;
      this.searchSuggestion2View.setOnClickListener(null);
      this.searchSuggestion2View = null;
      this.searchSuggestion3View.setOnClickListener(null);
      this.searchSuggestion3View = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
