/*
 * Scrolls a line of text leftward like a marquee by drawing it by hand. setScrollText measures the
 * padded text, repeats it until it is at least as wide as the view, and derives the start, loop
 * and reset offsets. startScroll stores a per-frame step, and each onDraw draws the text at
 * loopOffset - scrollX, advances scrollX and invalidates itself to request the next frame until
 * stopScroll clears the flag. setScrollText has to run before scrolling starts, because that is
 * where textPaint and the offsets are set.
 */
package com.lormemex.banner.keshi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 带滚动特效的TextView 当调用startScroll()后，这个TextView就会根据文本的显示长度来决定滚动。
 * 比如滚动动画完成(文本滑出框外)后，会自动在框内重新从头出现。
 * 本控件处理了文本大于控件显示宽度，小于控件显示宽度，等于控件显示宽度的情况。
 * 
 */
public class AutoScrollTextView extends TextView {
	/* 文本宽度，以像素为单位 */
	private float textWidth = 0.0f;
	/* 这个是整个控件的高度，以像素为单位 */
	private float  viewHeight = 0.0f;
	/* 这个是整个控件的宽度，以像素为单位 */
	private float  viewWidth = 0.0f;;
	/* 当前文字x坐标，以像素width为单位 */
	private float scrollX = 0.0f;;
	/* 当前文字y坐标，以像素height为单位 */
	private float baselineY = 0.0f;
	/* 循环滚动像素偏移量 */
	private float loopOffset = 0.0f;;
	/* 当文本整个滑出控件后。标记重新从头滚动置点 */
	private float resetThreshold = 15.0f;
	/* 滚动速度 */
	private int scrollSpeed;
	/* 是否正在滚动 */
	private boolean scrolling = false;
	/**
	 * This field stays null until setScrollText assigns it.
	 */
	private Paint textPaint = null;
	/* 滚动的文本 */
	private String scrollText = "";
	/**
	 * This field is nonzero once the doubled text has been drawn; onDraw uses it to choose where
	 * to restart.
	 */
	float wrapped = 0;

	public AutoScrollTextView(Context context) {
		super(context);
	}

	public AutoScrollTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 
	 * @param desiredWidth
	 *            指定滚动控件宽度，超出部分不显示
	 * @param dText
	 *            显示的文本
	 */
	public void setScrollText(int desiredWidth, String dText) {
		// Using the TextView's own paint keeps its font and size settings.
		textPaint = getPaint();
		wrapped = 0;
		// Six tab characters separate each repeat from the next.
		scrollText = dText + "\t\t\t\t\t\t";
		textWidth = textPaint.measureText(scrollText);// 计算字符串长度
		// getWidth and getHeight are 0 before layout, hence the desiredWidth override and the
		// baseline fallback below.
		viewHeight = this.getHeight();
		viewWidth = this.getWidth();
		if (desiredWidth > 0) {
			viewWidth = desiredWidth;
		}
		while (textWidth < viewWidth) {
			scrollText = scrollText + dText + "\t\t\t\t\t\t";
			textWidth = textPaint.measureText(scrollText);
		}
		// For viewWidth 300 and textWidth 500, scrollX starts at 500, so the text's x = 800 - 500
		// = 300, just past the right edge. It has fully left the view at x = -500, which is when
		// scrollX reaches the 1300 threshold.
		scrollX = textWidth;//
		loopOffset = viewWidth + textWidth;
		resetThreshold = viewWidth + textWidth * 2;
		if (viewHeight > 0) {
			// For a height of 60 and a text size of 30, the baseline is 30 + 10 = 40, which
			// roughly centers the glyphs vertically.
			baselineY = viewHeight / 2 + this.getTextSize() / 3;
		} else {
			baselineY = this.getTextSize() + this.getPaddingTop();
		}
	}

	/**
	 * 开始滚动
	 * 
	 * @param scrollSpeed
	 *            滚动速度
	 */
	public void startScroll(int scrollSpeed) {
		// The speed is pixels per frame, and each invalidate schedules the next frame, so the
		// on-screen speed follows the frame rate.
		this.scrollSpeed = scrollSpeed;
		scrolling = true;
		this.invalidate();
	}

	/**
	 * 停止滚动
	 */
	public void stopScroll() {
		scrolling = false;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (scrolling) {
			// This test is true once the text's left edge reaches x ≤ 0. Drawing the text twice in
			// a row then brings the second copy in behind the first.
			if (loopOffset - scrollX - viewWidth <= 0) {

				wrapped = scrollX - viewWidth;
				// 文本快要滚完时，连着再画一份，避免出现空白
				canvas.drawText(scrollText + scrollText, loopOffset - scrollX, baselineY, textPaint);
			} else {
				canvas.drawText(scrollText, loopOffset - scrollX, baselineY, textPaint);
			}
			scrollX += scrollSpeed;
			if (scrollX >= resetThreshold) {
				// 已经画过拼接的文本时，从拼接位置接着滚动
				if (wrapped != 0)
				{
					// With the numbers above, the reset happens at x = -500, where the second copy
					// sits at x = 0. Setting scrollX = loopOffset puts the doubled text at x = 0
					// again, so the jump is invisible.
					scrollX = loopOffset ;
				}	else
				{
					// 重新来过
					scrollX = loopOffset - viewWidth;
				} 
			}
			this.invalidate();
		}
		super.onDraw(canvas);
	}
}
