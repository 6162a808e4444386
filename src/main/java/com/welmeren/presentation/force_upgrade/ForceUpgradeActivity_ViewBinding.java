/*
 * Connects ForceUpgradeActivity's annotated view fields to the views in its inflated layout and
 * clears them again. The constructor looks up each view by id and casts it to the field's type.
 * unbind nulls every field and can succeed only once per binding.
 */
package com.welmeren.presentation.force_upgrade;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmeren.R;

public class ForceUpgradeActivity_ViewBinding implements Unbinder {
  private ForceUpgradeActivity target;

  public ForceUpgradeActivity_ViewBinding(ForceUpgradeActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type fails here with an
    // exception that names the field.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'subtitle'", TextView.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'version'", TextView.class);
    target.geoBlock = Utils.findRequiredViewAsType(source, R.id.tv_geo_block, "field 'geoBlock'", TextView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.btn_update, "field 'button'", Button.class);
  }

  @Override
  public void unbind() {
    ForceUpgradeActivity target = this.target;
    // A second unbind call fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.title = null;
    target.subtitle = null;
    target.version = null;
    target.geoBlock = null;
    target.button = null;
  }
}
