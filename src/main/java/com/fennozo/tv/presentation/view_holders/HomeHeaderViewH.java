/*
 * Home-screen carousel header: a ViewPager of tiles with a page indicator, plus a title that
 * follows the current page. The pages advance automatically every ten seconds. A CountDownTimer
 * with an effectively endless duration ticks every TIME_INTERVAL and moves to the next page.
 * startTimer cancels the timer and restarts it only after a delay posted to a Handler, so each
 * restart waits one full interval. When the view is attached, the cycle restarts once data has
 * been set. When it is detached, both the pending start and the running timer are cancelled.
 */
package com.fennozo.tv.presentation.view_holders;

import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rd.PageIndicatorView;
import com.lorrivex.common.data.model.Tile;
import com.lorrivex.common.data.model.section.CarouselSection;
import com.lorrivex.common.presentation.interfaces.OnTileSelectedListener;
import com.fennozo.tv.R;
import com.fennozo.tv.TraceAppMobile;
import com.fennozo.tv.presentation.fragments.home.adapters.CarouselSelectionAdapter;

public class HomeHeaderViewH extends RecyclerView.ViewHolder {


    @BindView(R.id.tile_title)
    TextView titleTextV;

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.indicator)
    PageIndicatorView indicatorV;

    private CountDownTimer timer;
    private final Handler handler = new Handler();
    /**
     * The lambda reads timer only when it runs, so setTimer must be called before anything posts
     * this runnable.
     */
    private final Runnable startRunnable = () -> timer.start();
    private long TIME_INTERVAL = 10 * 1000;

    private final CarouselSelectionAdapter adapter;
    private ViewPager.SimpleOnPageChangeListener onPageChangeListener;

    public HomeHeaderViewH(View itemView, OnTileSelectedListener onTileSelectedListener) {
        super(itemView);
        ButterKnife.bind(this,itemView);
        ((PageIndicatorView) itemView.findViewById(R.id.indicator)).setViewPager(viewPager);
        adapter = new CarouselSelectionAdapter(onTileSelectedListener) ;

        viewPager.setAdapter(adapter);
        setViewPager();
        setTimer();
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override public void onViewAttachedToWindow(View v) {
                if (onPageChangeListener != null) startTimer();
            }
            @Override public void onViewDetachedFromWindow(View v) {
                handler.removeCallbacks(startRunnable);
                timer.cancel();
            }
        });
    }


    private void setViewPager() {
        viewPager.setClipToPadding(false);
        int margins = TraceAppMobile.getContext().getResources().getDimensionPixelSize(R.dimen.common_gap_medium);
        viewPager.setPageMargin(margins);
    }

    public void setAdapterDataAndListener(CarouselSection carouselSection){
         // On each page change, the title shows that page's tile and the adapter updates the
         // indicator for that position.
         onPageChangeListener = new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                Tile tile = adapter.getCurrentTile(position);

                titleTextV.setText(tile.getTitle());

                adapter.setPagerIndicator(position,indicatorV);
            }
        };
         viewPager.addOnPageChangeListener(onPageChangeListener);
         adapter.setData(carouselSection);
         // Opens on position 1 rather than 0, then schedules the automatic advance.
         viewPager.setCurrentItem(1);
        startTimer();
    }

    private void setTimer(){
        // With a duration of Long.MAX_VALUE, onFinish is not reached in practice. Each start()
        // ticks at once, so the first page advance comes 10,000 ms after startTimer and then every
        // 10,000 ms.
        timer = new CountDownTimer(Long.MAX_VALUE,TIME_INTERVAL ) {
            @Override public void onTick(long millisUntilFinished) {
                viewPager.setCurrentItem(viewPager.getCurrentItem()+1);
            }
            @Override public void onFinish() { }
        };
    }

    private void startTimer() {
       // Cancelling first and removing any pending start means repeated calls leave at most one
       // delayed start and one running timer.
       timer.cancel();
       handler.removeCallbacks(startRunnable);
       handler.postDelayed(startRunnable, TIME_INTERVAL);
    }

}
