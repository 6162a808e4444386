/*
 * Shows an endlessly cycling, auto-advancing ViewPager of subclass-built item views. The pager is
 * sized through the ratio machinery, and the overridden setRatio turns the ratio into side padding
 * so that neighbouring pages peek in. setData parks the pager on real index 0 near the middle of a
 * huge virtual range. One Handler runnable advances a page after 5000 ms; attach, data changes and
 * page events re-arm it, and detach cancels it.
 */
package com.welmeren.sscomponents;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public abstract class SSCarouselRow<T> extends RatioFrameLayout {

	private ViewPager viewPager;
	private InfinitePagerAdapter pagerAdapter;
	private SSPaginationView paginationView;
	private Handler handler;
	private Runnable autoScrollTask;
	private Options options;

	public static class Options {
		public Options(int visibleItemWidth, int pageMargin) {
			this.itemWidth = visibleItemWidth;
			this.pageMargin = pageMargin;
		}

		public final int itemWidth;
		public final int pageMargin;
	}

	public SSCarouselRow(Context context, Options options) {
		super(context);
		init(context, options);
	}

	private void init(Context context, Options options) {
		this.options = options;
		pagerAdapter = new InfinitePagerAdapter();
		viewPager = new ViewPager(context);
		viewPager.setAdapter(pagerAdapter);
		// This must follow the assignments of options and viewPager, because the overridden
		// setRatio reads both.
		setRatio(Ratio.SIXTEEN_NINE, Mutate.HEIGHT);

		setupAutoScroll();
		addView(viewPager);
	}

	@Override
	public void setRatio(double ratio, Mutate modified) {
		super.setRatio(applyPeekPadding(ratio), modified);
	}

	@Override
	public void setRatio(Ratio ratio, Mutate modified) {
		super.setRatio(applyPeekPadding(ratio.getValue()), modified);
	}

	/**
	 * With a 1080 px screen, itemWidth 540 and 0.5625, the padding is (1080 - 540 / 0.5625) / 2 =
	 * (1080 - 960) / 2 = 60 px per side. The value returned is 540 / 1080 = 0.5, so the stored
	 * height becomes half the measured width.
	 */
	private double applyPeekPadding(double ratioWithoutPadding) {
		if (options != null) {
			DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
			double ratio = (double) options.itemWidth / metrics.widthPixels;
			int peekWidth = (int) (metrics.widthPixels - (options.itemWidth / ratioWithoutPadding)) / 2;
			viewPager.setPadding(peekWidth, 0, peekWidth, 0);
			// Keeps the peeking neighbours drawn in the padding area, and two offscreen pages keep
			// both of them built.
			viewPager.setClipToPadding(false);
			viewPager.setPageMargin(options.pageMargin);
			viewPager.setOffscreenPageLimit(2);
			return ratio;
		}
		return ratioWithoutPadding;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Measures once to get the ratio-adjusted size, hands the pager exactly that size, then
		// measures again so the new params take effect.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		viewPager.setLayoutParams(new FrameLayout.LayoutParams(getMeasuredWidth(), getMeasuredHeight()));
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public abstract View createItemView(ViewGroup parent, T itemData);

	public void setData(List<T> data) {
		// An empty list is ignored, so the previous items stay shown, and the modulo by zero below
		// is avoided.
		if (data.size() == 0) {
			return;
		}
		pagerAdapter.setItems(data);
		if (paginationView != null) {
			paginationView.setPageCount(data.size());
		}
		// Rounds the middle down to a multiple of the item count so the first real item is shown.
		// With 4 items, 1073741823 - 3 = 1073741820.
		int carouselCenter = pagerAdapter.getCount() / 2;
		int currentPosition = carouselCenter - carouselCenter % data.size();
		viewPager.setCurrentItem(currentPosition);
		restartAutoScroll();
	}

	private class InfinitePagerAdapter extends PagerAdapter {

		private List<T> items = new ArrayList<>();

		@NonNull
		@Override
		public Object instantiateItem(@NonNull ViewGroup parent, int position) {
			return createView(parent, position);
		}

		@Override
		public int getCount() {
			// A near-endless count lets the user swipe in both directions, and toRealPosition maps
			// positions back.
			return getRealCount() == 0 ? 0 : Integer.MAX_VALUE;
		}

		@Override
		public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
			return view == object;
		}

		int getRealCount() {
			return items.size();
		}

		View createView(ViewGroup parent, int position) {
			return createItemView(parent, items.get(toRealPosition(position)));
		}

		private int toRealPosition(int position) {
			return position % getRealCount();
		}

		@Override
		public void destroyItem(@NonNull ViewGroup parent, int position, @NonNull Object object) {
			parent.removeView((View) object);
		}

		public void setItems(List<T> data) {
			items = data;
			notifyDataSetChanged();
		}

		@Override
		public int getItemPosition(@NonNull Object object) {
			// Forces every page to be rebuilt after setItems.
			return PagerAdapter.POSITION_NONE;
		}
	}

	private void setupAutoScroll() {
		handler = new Handler();
		autoScrollTask = new Runnable() {
			@Override
			public void run() {
				// The listener added in setPaginationView re-arms the timer after each selected
				// page.
				viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
			}
		};
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		restartAutoScroll();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		handler.removeCallbacks(autoScrollTask);
	}

	private void restartAutoScroll() {
		handler.removeCallbacks(autoScrollTask);
		handler.postDelayed(autoScrollTask, 5000);
	}

	protected void setPaginationView(SSPaginationView paginationView) {
		this.paginationView = paginationView;
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				paginationView.setSelectedPage(pagerAdapter.toRealPosition(position));
				restartAutoScroll();
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				// Dragging pauses auto-scroll, settling restarts the full delay, and idle leaves
				// the timer alone.
				switch (state) {
					case ViewPager.SCROLL_STATE_IDLE:
						break;
					case ViewPager.SCROLL_STATE_DRAGGING:
						handler.removeCallbacks(autoScrollTask);
						break;
					case ViewPager.SCROLL_STATE_SETTLING:
						restartAutoScroll();
						break;
				}
			}
		});
		// This is 0 if setData has not run yet.
		paginationView.setPageCount(pagerAdapter.getRealCount());
	}
}
