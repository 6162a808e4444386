/*
 * Draws a single integer centred horizontally and animates changes as a vertical scroll.
 * `animateTo` drives `scrollOffset` from the current value times the row height to the target
 * value times the row height, where the row height is 1.5 × the measured height. Each `onDraw`
 * recomputes `currentValue` and `textY` from `scrollOffset` through `updateLayout`, draws the
 * number inside a clip, and then lets `TextView` draw its own text on top.
 */
package com.welmeren.presentation.live

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.AppCompatTextView
import com.fennozo.tv.R

class DigitalClock : AppCompatTextView {
    private var paint
            : Paint? = null
    /**
     * Pixel offset equal to value × row height, so a whole multiple of the row height rests on one
     * number.
     */
    private var scrollOffset = 0
    private var currentValue = 0
    private var textY
            = 0

    constructor(context: Context) : super(context) {
        paint = Paint()
        paint!!.isAntiAlias = true
        paint!!.color = currentTextColor
        paint!!.textAlign = Paint.Align.CENTER
        paint!!.textSize = resources.getDimensionPixelSize(R.dimen.text_large).toFloat()
        paint!!.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        currentValue = 0
        // Placeholder only; `onDraw` recomputes `textY` through `updateLayout` before any drawing.
        textY = -100
        invalidate()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context, attrs
    ) {
        paint = Paint()
        paint!!.isAntiAlias = true
        paint!!.color = currentTextColor
        paint!!.textAlign = Paint.Align.CENTER
        paint!!.textSize = resources.getDimensionPixelSize(R.dimen.text_large).toFloat()
        paint!!.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        currentValue = 0
        textY = -100
        invalidate()
    }

    constructor(
        context: Context, attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(
        context, attrs, defStyleAttr
    ) {
        paint = Paint()
        paint!!.isAntiAlias = true
        paint!!.color = currentTextColor
        paint!!.textAlign = Paint.Align.CENTER
        paint!!.textSize = resources.getDimensionPixelSize(R.dimen.text_large).toFloat()
        paint!!.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        currentValue = 0
        textY = -100
        invalidate()
    }

    fun animateTo(value: Int) {
        // A change is animated when the value differs, and 0 is always animated even when it is
        // already current.
        if (value == 0 || value != currentValue) {
            // Posted so that `measuredHeight` reflects a finished layout when the row height is
            // computed.
            this.post {
                val animator = ValueAnimator()
                // For a measured height of 40, the row is 60, so going from 2 to 5 animates the
                // offset from 120 to 300.
                val itemHeight = (measuredHeight * 1.5).toInt()
                animator.setIntValues(
                    currentValue * itemHeight,
                    value * itemHeight
                )
                // The scroll lasts 300 ms and starts after a 100 ms delay, easing out near the
                // target.
                animator.duration = 300
                animator.interpolator = DecelerateInterpolator()
                animator.addUpdateListener { animation: ValueAnimator ->
                    scrollOffset = animation.animatedValue as Int
                    postInvalidate()
                }
                animator.startDelay = 100
                animator.start()
            }
        }
    }

    private fun updateLayout(height: Int) {
        val itemHeight = height * 1.5f
        // Rounds the offset to the nearest row. With a row of 60, an offset of 150 gives
        // (150+30)/60 = 3 and an offset of 120 gives 150/60 = 2.
        currentValue =
            ((scrollOffset + itemHeight / 2.toFloat()) / itemHeight.toFloat()).toInt()
        // With a height of 40, the row is 60 and the centring shift is (60−40)/2 = 10. An offset
        // of 150 gives 60−0−10 = 50, and an offset of 120 gives 60−30−10 = 20, so the number
        // slides between rows.
        textY =
            (itemHeight - (scrollOffset + itemHeight / 2.toFloat()) % itemHeight - (itemHeight - measuredHeight) / 2.toFloat()).toInt()
    }

    override fun onDraw(canvas: Canvas) {
        updateLayout(height)
        canvas.save()
        // The bottom edge leaves out `paddingBottom` plus 1.2 × textSize in integer steps. For
        // example, a textSize of 30 removes 30+6 = 36 pixels.
        canvas.clipRect(
            0,
            0,
            width,
            height - paddingBottom - (textSize.toInt() + textSize.toInt() / 5)
        )
        val paint = paint
        // Subtracting half of descent plus ascent moves the baseline so the glyphs are vertically
        // centred on the computed `textY`.
        val textY =
            (textY - (paint!!.descent() + paint.ascent()) / 2).toInt()
        canvas.drawText(
            currentValue.toString(),
            width / 2f,
            (textY - paddingBottom).toFloat(),
            paint
        )
        canvas.restore()
        // Called after `restore`, so `TextView`'s own content is drawn unclipped over the number.
        super.onDraw(canvas)
    }
}
