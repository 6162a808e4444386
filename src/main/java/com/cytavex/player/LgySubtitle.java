/*
 * Renders one timed subtitle, a bitmap or HTML/plain text, into a caller-supplied FrameLayout and
 * removes it again. Static defaults seed each instance's styling fields, and setters override
 * them. show combines those fields with the container's current size to build a transparent band
 * view placed by fractional margins. hide only removes what show last stored.
 */
package com.cytavex.player;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytavex.hss.HSSLog;

public class LgySubtitle {


	/**
	 * Class-wide defaults copied into the instance fields by their initializers, so changing one
	 * affects only subtitles created afterwards.
	 */
	public static int sDefaultHorizontalAlignment = Gravity.CENTER;
	public static int sDefaultVerticalAlignment = Gravity.BOTTOM;
	
	public static double sDefaultVerticalExtent = 0.2;
	public static double sDefaultHorizontalExtent = 0.8;
	/**
	 * The default top margin 0.8 plus vertical extent 0.2 places the band in the bottom fifth, and
	 * the default left margin 0.1 plus horizontal extent 0.8 centers it across 80 percent of the
	 * width.
	 */
	public static double sDefaultTopMargin = 0.8;
	public static double sDefaultLeftMargin = 0.1;
	public static int    sDefaultColor = Color.WHITE;
	public static int sDefaultBackgroundColor = 0;
	/**
	 * show treats zero as 0.5; values above 5 are absolute pixels, and smaller ones scale with
	 * container height.
	 */
	public static float  sDefaultTextSize = 1;
	public static int    sDefaultTextGravity = Gravity.CENTER;
	/**
	 * Floor for the text size as a fraction of container height, e.g. 0.01 of 1080 px gives at
	 * least 10 px.
	 */
	public static double sMinTextSize = 0.01;
	
	public int mId;
	public long mDuration;
	public double mStart;
	public String mText;
	public Bitmap mBitmap;
	public double mLeftMargin = sDefaultLeftMargin; 
	public double mTopMargin  = sDefaultTopMargin; 
	public int mVerticalAlignment = sDefaultVerticalAlignment;
	public int mHorizontalAlignment = sDefaultHorizontalAlignment;
	public double mVerticalExtent = sDefaultVerticalExtent; // fraction of container height
	public double mHorizontalExtent = sDefaultHorizontalExtent; // fraction of container width
	public int mColor = sDefaultColor;
	public int mBackgroundColor = sDefaultBackgroundColor;
	public float mTextSize = sDefaultTextSize;
	public int mTextAlignment = sDefaultTextGravity; 
	/**
	 * Set by show to the band wrapper around the content, which is what hide removes.
	 */
	public View mView;
	public FrameLayout mContainer;
	
	
	
	public LgySubtitle(int id, String text, double start) {
		this.mId = id;
		this.mText = text;
		this.mStart = start;
	}
	
	public LgySubtitle(int id, double start) {
		this.mId = id;
		this.mStart = start;
	}
	
	public long getDuration() {
		return mDuration;
	}

	public void setDuration(long duration) {
		this.mDuration = duration;
	}

	public int getId() {
		return mId;
	}
	
	public double getStartTime() {
		return mStart;
	}
	
	public String getText() {
		return mText;
	}
	
	public void setText(String text) {
		this.mText = text;
	}
	
	public Bitmap getBitmap(Bitmap usedBitmap) {
		return mBitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.mBitmap = bitmap;
	}

	public double getLeftMargin() {
		return mLeftMargin;
	}

	public double getTopMargin() {
		return mTopMargin;
	}

	public int getVerticalAlignment() {
		return mVerticalAlignment;
	}

	public int getHorizontalAlignment() {
		return mHorizontalAlignment;
	}

	public double getVerticalExtent() {
		return mVerticalExtent;
	}

	public double getHorizontalExtent() {
		return mHorizontalExtent;
	}
	
	public int getColor() {
		return mColor;
	}

	public void setColor(int color) {
		this.mColor = color;
	}

	public int getBackgroundColor() {
		return mBackgroundColor;
	}

	public void setBackgroundColor(int color) {
		this.mBackgroundColor = color;
	}

	public float getTextSize() {
		return mTextSize;
	}

	public void setTextSize(float size) {
		this.mTextSize = size;
	}

	public int getTextAlignment() {
		return mTextAlignment;
	}

	public void setTextAlignment(int alignment) {
		this.mTextAlignment = alignment;
	}

	public void setLeftMargin(double leftMargin) {
		this.mLeftMargin = leftMargin;
	}

	public void setTopMargin(double topMargin) {
		this.mTopMargin = topMargin;
	}

	public void setVerticalAlignment(int verticalAlignment) {
		this.mVerticalAlignment = verticalAlignment;
	}

	public void setHorizontalAlignment(int horizontalAlignment) {
		this.mHorizontalAlignment = horizontalAlignment;
	}

	public void setVerticalExtent(double verticalExtent) {
		this.mVerticalExtent = verticalExtent;
	}

	public void setHorizontalExtent(double horizontalExtent) {
		this.mHorizontalExtent = horizontalExtent;
	}


	public View getView() {
		return mView;
	}
	

	/**
	 * An unmeasured container of height zero gives zero margins and 0 px text unless mTextSize
	 * exceeds 5.
	 */
	public void show(FrameLayout container) {
		
		if (container==null)
			return;

		mContainer = container;
		int parentWidth = container.getWidth();
		int parentHeight = mContainer.getHeight();
		
		// A bitmap takes precedence over text, and an instance with neither returns without adding
		// any view.
		if (this.mBitmap != null) {
			ImageView imageView = new ImageView(container.getContext());
			imageView.setImageBitmap(this.mBitmap);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			mView = imageView;
		}
		// TODO: identify if html or simple text instead of only html
		else if(this.mText != null) {
			TextView textView = new TextView(container.getContext());
			Spanned html = null;
			// Any parse exception leaves html null and falls back to raw text. Only that fallback
			// applies mColor, so parsed HTML keeps the TextView's default color apart from colors
			// set in the markup.
			try {
				html = Html.fromHtml(mText);
			}
			catch (Exception e) {}

			if (html!=null) {
				textView.setText(html);
			}
			else {
				textView.setText(mText);
				textView.setTextColor(mColor);
			}

			HSSLog.d("LgySubtitle", "subtitle text: " + mText);

			textView.setBackgroundColor(mBackgroundColor);
			textView.setGravity(mTextAlignment);
			// Text subtitles overwrite the stored horizontal alignment with the text gravity, so
			// the band gravity later uses mTextAlignment instead of any setHorizontalAlignment
			// value.
			mHorizontalAlignment = mTextAlignment;
			textView.setPadding(4, 4, 4, 4);
			if (mTextSize==0)
				mTextSize = 0.5f; // default text size
			// sizes above 5 are absolute pixels, smaller ones are relative to the container height
			int textSize = 0;
			// Example: container height 1080 and size 1 give 1080/15*0.8 = 57.6, truncated to 57
			// px; the default 0.5 gives 28 px.
			if (mTextSize>5)
				textSize = (int)mTextSize;
			else
				textSize = (int)Math.max (0, mTextSize * parentHeight/15.0 * 0.8);

			float spacingMultiplier = 1;
			float spacingAddition   = 2;

			textView.setLineSpacing(spacingAddition,spacingMultiplier);

			int minScaledPixels = (int)Math.max(0, (sMinTextSize * (int)(1.0*parentHeight)));
			textSize = Math.max(textSize, minScaledPixels);

			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			textView.getGravity();
			float shadowRadius = 1, dx=1, dy=1;
			int shadowColor = Color.GRAY;
			textView.setShadowLayer(shadowRadius, dx, dy, shadowColor);
			mView = textView;
		}
		else
			return;

		// set left, top, right and bottom margins


		FrameLayout.LayoutParams layoutParams = 
				new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		// Right and bottom margins take what remains after the start fraction and the extent. With
		// 1920x1080 and the defaults this gives left 192, top 864, right about 192 and bottom
		// about 0. Fractions that sum above 1 give negative margins.
		layoutParams.leftMargin = (int)(parentWidth*mLeftMargin); 
		layoutParams.topMargin  = (int)(parentHeight*mTopMargin); 
		layoutParams.rightMargin = (int)(parentWidth*(1-mLeftMargin-mHorizontalExtent));
		layoutParams.bottomMargin = (int)(parentHeight*(1-mTopMargin-mVerticalExtent)); 

		FrameLayout parentLayout = new FrameLayout(mContainer.getContext());
		parentLayout.setBackgroundColor(Color.TRANSPARENT);
		parentLayout.setLayoutParams(layoutParams);
		
		FrameLayout.LayoutParams txtLayoutParams = 
				new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// The content wraps its own size and sits inside the band by combined gravity, e.g.
		// CENTER|BOTTOM centers it on the band's lower edge.
		txtLayoutParams.gravity = mHorizontalAlignment|mVerticalAlignment;
		mView.setLayoutParams(txtLayoutParams);
		parentLayout.addView(mView);
		mView = parentLayout;
		
		
		mContainer.addView(mView);
		mContainer.requestLayout();
	}
	

	/**
	 * Does nothing until show has stored a container and a view, and it leaves both fields set
	 * after removal.
	 */
	public void hide() {
		// remove from parent
		if ((mContainer!=null))
			if (mView!=null)
				mContainer.removeView(mView);
	}
	
	
}
