package com.welmeren.sscomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Measures like a FrameLayout, then resizes one side from the other using the stored ratio.
 */
class RatioFrameLayout extends FrameLayout {
	// Factor applied to one measured side to derive the other one.
	public enum Ratio {
		SIXTEEN_NINE(0.5625), // 16 units on one side give 9 units on the other
		NINE_SIXTEEN(1.7778),
		FOUR_THREE(0.75),
		THREE_FOUR(1.3333),
		ONE(1.0);

		private double value;

		Ratio(double ratio) {
			this.value = ratio;
		}

		public double getValue() {
			return value;
		}
	}

	// WIDTH --> for the measured height, the width will be adjusted
	// HEIGHT --> for the measured width, the height will be adjusted
	public enum Mutate {
		WIDTH, HEIGHT, NONE
	}

	/**
	 * With NONE the size from FrameLayout is kept, so the ratio has no effect until setRatio picks
	 * WIDTH or HEIGHT.
	 */
	private Mutate mutate = Mutate.NONE;
	private double ratio = Ratio.ONE.getValue();

	public RatioFrameLayout(Context context) {
		this(context, null);
	}

	public RatioFrameLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RatioFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setRatio(double ratio, Mutate modified) {
		this.ratio = ratio;
		mutate = modified;
	}

	public void setRatio(Ratio ratio, Mutate modified) {
		setRatio(ratio.getValue(), modified);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		double width = getMeasuredWidth();
		double height = getMeasuredHeight();
		switch (mutate) {
			case WIDTH:
				width = height * ratio;
				break;
			case HEIGHT:
				height = width * ratio;
				break;
		}
		// Fractions are dropped: width 1080 with SIXTEEN_NINE and HEIGHT gives 607.5, stored as
		// 607.
		setMeasuredDimension((int)width, (int)height);
	}
}
