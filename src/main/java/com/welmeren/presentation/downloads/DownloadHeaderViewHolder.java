/*
 * Shows the title of a header row in the downloads list. The constructor fills the annotated title
 * view through ButterKnife, so bind can then set its text from the model.
 */
package com.welmeren.presentation.downloads;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.welmeren.R;

import com.welmeren.common.presentation.models.DownloadHeaderUiModel;

public class DownloadHeaderViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.title)
    TextView titleTv;

    public DownloadHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(DownloadHeaderUiModel model) {
        titleTv.setText(model.getTitle());
    }
}
