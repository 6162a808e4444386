/*
 * Shows a related-content section as a single row that holds a titled horizontal tile list.
 * setData stores the Related object and the label flag, then refreshes. Binding copies the title
 * and tiles into the row's inner adapter.
 */
package com.fennozo.tv.presentation.activities.details.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrivex.common.data.model.Related;
import com.lorrivex.common.presentation.interfaces.OnTileSelectedListener;
import com.fennozo.tv.R;
import com.fennozo.tv.presentation.view_holders.CommonTilesHorizontalRvVholder;

public class RelatedListAdapter extends RecyclerView.Adapter<CommonTilesHorizontalRvVholder> {

    private Related related;

    private OnTileSelectedListener onTileSelectedListener;

    private boolean isLabelRequired;

    public RelatedListAdapter(OnTileSelectedListener onTileSelectedListener) {
        this.onTileSelectedListener = onTileSelectedListener;
    }

    @Override
    public CommonTilesHorizontalRvVholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_tiles_recycle_view_view_holder, parent, false);

        // isLabelRequired is read only when a holder is created, so a flag set by setData reaches
        // only holders created after that call.
        return new CommonTilesHorizontalRvVholder(view, onTileSelectedListener, isLabelRequired);
    }

    @Override
    public void onBindViewHolder(CommonTilesHorizontalRvVholder cTrView, int position) {
        cTrView.separatorLine.setVisibility(View.VISIBLE);

        cTrView.titleTextV.setText(related.getTitle());

        cTrView.getTilesAdapter().setData(related.getTiles());
    }

    @Override
    public int getItemCount() {
        // There are zero rows until a Related is set, then exactly one row, however many tiles it
        // holds.
        return related == null ? 0 : 1;
    }

    public void setData(Related related, boolean isLabelRequired) {
        this.related = related;
        this.isLabelRequired = isLabelRequired;

        notifyDataSetChanged();
    }
}
