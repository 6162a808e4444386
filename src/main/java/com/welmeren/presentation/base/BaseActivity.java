/*
 * Base for the app's activities. onCreate first sets the screen orientation from the is_tablet
 * resource, then calls the subclass's initViews. Subclasses that call bindLayout get their
 * ButterKnife bindings released in onDestroy. It also offers an action bar setup with a back
 * arrow, and a helper that builds a title line with the date and name in bold.
 */
package com.welmeren.presentation.base;

import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fennozo.tv.R;

public abstract class BaseActivity extends AppCompatActivity {

  private Unbinder unbinder;

  protected void bindLayout(int layoutId) {
    setContentView(layoutId);
    unbinder = ButterKnife.bind(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The orientation is requested before super.onCreate and initViews run. Tablets get sensor
    // landscape and other devices get portrait.
    setScreenOrientation(getResources().getBoolean(R.bool.is_tablet));

    super.onCreate(savedInstanceState);
    initViews();
  }

  protected void setScreenOrientation(boolean tabletMode) {
    int orientation = tabletMode
            ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    setRequestedOrientation(orientation);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The unbinder stays null when the subclass never called bindLayout, so it is checked first.
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  protected void configureActionBar(String title) {
    // Requires the theme to provide a support action bar, because the result is used without a
    // null check.
    ActionBar actionBar = getSupportActionBar();
    actionBar.setTitle(title);
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setHomeButtonEnabled(true);
    actionBar.setDisplayShowHomeEnabled(false);
    actionBar.setDisplayShowTitleEnabled(true);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The up arrow acts as back, and the event is still passed to super, whose result is returned.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Joins the non-empty parts with the separator string, in bold for date and name but not for
   * venue. For example, date "Mon", empty name and venue "Hall" give bold "Mon", then the
   * separator, then "Hall". All three empty give an empty builder.
   */
  protected SpannableStringBuilder buildTitleText(String date, String name, String venue) {
    SpannableStringBuilder sb = new SpannableStringBuilder("");
    if (!TextUtils.isEmpty(date)) {
      sb.append(date);
      // The span covers only the text just appended, from length minus date length to the end.
      sb.setSpan(new StyleSpan(Typeface.BOLD), sb.length() - date.length(), sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      if (!TextUtils.isEmpty(name) || !TextUtils.isEmpty(venue)) {
        sb.append(getString(R.string.date_time_venue_separator));
      }
    }
    if (!TextUtils.isEmpty(name)) {
      sb.append(name);
      sb.setSpan(new StyleSpan(Typeface.BOLD), sb.length() - name.length(), sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      if (!TextUtils.isEmpty(venue)) {
        sb.append(getString(R.string.date_time_venue_separator));
      }
    }
    if (!TextUtils.isEmpty(venue)) {
      sb.append(venue);
    }
    return sb;
  }

  public abstract void initViews();
}
