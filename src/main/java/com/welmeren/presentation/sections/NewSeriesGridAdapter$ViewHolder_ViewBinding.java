/*
 * Connects NewSeriesGridAdapter.ViewHolder's seven view fields to views inside an item view, and
 * later clears them. The constructor casts each required id to its field's type and throws if any
 * is missing. unbind() nulls the same fields and throws if it is called a second time.
 */
package com.welmeren.presentation.sections;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmeren.R;

public class NewSeriesGridAdapter$ViewHolder_ViewBinding implements Unbinder {
    private NewSeriesGridAdapter.ViewHolder target;

    /**
     * ButterKnife.bind in the holder's constructor creates this binding, so all seven ids must
     * exist in both the portrait and the landscape item layouts.
     */
    public NewSeriesGridAdapter$ViewHolder_ViewBinding(NewSeriesGridAdapter.ViewHolder target, View source) {
        this.target = target;

        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleView'", TextView.class);
        target.dateView = Utils.findRequiredViewAsType(source, R.id.dateTv, "field 'dateView'", TextView.class);
        target.placeHolderText = Utils.findRequiredViewAsType(source, R.id.item_placeholder_text, "field 'placeHolderText'", TextView.class);
        target.tileImage = Utils.findRequiredViewAsType(source, R.id.series_item_image_card, "field 'tileImage'", ImageView.class);
        target.freeLabelTv = Utils.findRequiredViewAsType(source, R.id.free_label_icon, "field 'freeLabelTv'", TextView.class);
        target.lockpadLabel = Utils.findRequiredViewAsType(source, R.id.lockpad_label, "field 'lockpadLabel'", AppCompatImageView.class);
        target.languageLabelGroup = Utils.findRequiredViewAsType(source, R.id.language_label_group, "field 'languageLabelGroup'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        NewSeriesGridAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first is what makes the check above reject a repeated call.
        this.target = null;

        target.titleView = null;
        target.dateView = null;
        target.placeHolderText = null;
        target.tileImage = null;
        target.freeLabelTv = null;
        target.lockpadLabel = null;
        target.languageLabelGroup = null;
    }
}
