/*
 * Serves carousel pages from a list of tiles, mapping each of the endless positions onto a tile
 * with the modulo of the list size. Each page is one ImageView whose click passes its tile to the
 * listener. setPagerIndicator sizes a dot indicator to the real tile count and selects the dot by
 * the same modulo, so dot and page agree.
 */
package com.fennozo.tv.presentation.fragments.home.adapters;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.rd.PageIndicatorView;
import com.lorrivex.common.data.model.Tile;
import com.lorrivex.common.data.model.section.CarouselSection;
import com.lorrivex.common.presentation.interfaces.OnTileSelectedListener;
import com.fennozo.tv.R;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class CarouselSelectionAdapter extends PagerAdapter {
    private List<Tile> tiles = new ArrayList<>();
    private OnTileSelectedListener onTileSelectedListener;

    public CarouselSelectionAdapter(OnTileSelectedListener onTileSelectedListener) {
        this.onTileSelectedListener = onTileSelectedListener;
    }

    @Override
    public View instantiateItem(ViewGroup container, int pos) {
        // Example: with 3 tiles, page 7 shows tile 7 % 3 = 1, the second tile.
        final Tile tile = getCurrentTile(pos);
        Timber.d(tile.toString());
        ImageView view = (ImageView) LayoutInflater.from(container.getContext())
                .inflate(R.layout.fragment_home_carousel_iv, container, false);
        // The page must be added to the container here and returned as its key, which
        // isViewFromObject compares by identity.
        container.addView(view);
        // Tiles whose image equals this fixed string show only the placeholder drawable.
        if (!"NO_UR_FOR_IMAGE".equals(tile.getImage())) {
            Glide.with(view.getContext())
                    .load(tile.getImage())
                    .centerCrop()
                    .placeholder(R.drawable.img_placeholder)
                    .into(view);
        } else {
            Glide.with(view.getContext())
                    .load(R.drawable.img_placeholder)
                    .into(view);
        }
        view.setOnClickListener(view1 ->  onTileSelectedListener.onTileSelected(tile));
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        // The key returned by instantiateItem is the view itself, so it can be removed directly.
        container.removeView((ImageView) view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    // Effectively endless paging; positions wrap around the tile list.
    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    public void setData(CarouselSection carouselSection) {
        // Replaces the tile list and refreshes the pages already built.
        this.tiles = carouselSection.getTiles();
        notifyDataSetChanged();
    }

    public Tile getCurrentTile(int pos) {
        int position = pos % tiles.size();
        return tiles.get(position);
    }

    public void setPagerIndicator(int pos, PageIndicatorView pageIndicatorView) {
        pageIndicatorView.setPadding(6);
        pageIndicatorView.setRadius(4);
        // The count is the real number of tiles, not the endless page count.
        pageIndicatorView.setCount(tiles.size());
        int position = pos % tiles.size();
        pageIndicatorView.setSelection(position);
    }
}
