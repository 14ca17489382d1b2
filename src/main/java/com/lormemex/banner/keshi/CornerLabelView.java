/*
 * Draws a corner ribbon: a filled band rotated 45 degrees, carrying one or two centered lines of
 * text. readAttributes, called from the constructors, loads paddings, texts, sizes and colors into
 * two LabelBlock holders and decodes a flags integer into side, corner and whether the second line
 * shows. onMeasure derives the band height size from the paddings and text sizes and makes the
 * view a square of size·√2. onDraw moves and rotates the canvas, fills the shape built by
 * createPath, then has each LabelBlock draw its text at an offset from the band's base line.
 */
package com.lormemex.banner.keshi;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.df.hzn.R;

/**
 * 角标标签视图，绘制旋转45度的三角形或梯形背景以及一到两行文字。
 */

public class CornerLabelView extends View {


	private static final float SQRT_2 = (float) Math.sqrt(2);

	private final LabelBlock primaryLabel = new LabelBlock();
	private final LabelBlock secondaryLabel = new LabelBlock();

	/**
	 * padding at the top of the view
	 */
	private float paddingTop = 0;
	/**
	 * padding in the center of 2 labels
	 */
	private float paddingCenter = 0;
	/**
	 * padding at the bottom of the view
	 */
	private float paddingBottom = 0;

	/**
	 * label height
	 */
	private int size;

	/**
	 * corner side
	 */
	private boolean rotateLeft = true;
	/**
	 * corner position
	 */
	private boolean top = true;
	/**
	 * show secondary label
	 */
	private boolean showSecondary = true;

	/**
	 * view background
	 */
	private Paint paint;

	public CornerLabelView(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public CornerLabelView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		// Both multi-argument constructors load attributes. The shorter constructors chain into
		// these, and with null attrs every attribute falls back to its default.
		readAttributes(context, attrs);
	}

	public void readAttributes(Context context, AttributeSet attrs) {
		final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CornerLabelView);

		paddingTop = a.getDimension(R.styleable.CornerLabelView_clvPaddingTop, dpToPx(10));
		paddingCenter = a.getDimension(R.styleable.CornerLabelView_clvPaddingCenter, dpToPx(0));
		paddingBottom = a.getDimension(R.styleable.CornerLabelView_clvPaddingBottom, dpToPx(3));

		//main label (主要标签)
		primaryLabel.text = a.getString(R.styleable.CornerLabelView_clvText1);
		primaryLabel.textSize = a.getDimension(R.styleable.CornerLabelView_clvText1Height, dpToPx(12));
		primaryLabel.color = a.getColor(R.styleable.CornerLabelView_clvText1Color, Color.WHITE);
		// applyStyle also re-measures with the new text size. The measureText call right after it
		// runs the measurement again on the same values.
		primaryLabel.applyStyle();
		primaryLabel.measureText();

		//text under main label (次要标签)
		secondaryLabel.text = a.getString(R.styleable.CornerLabelView_clvText2);
		secondaryLabel.textSize = a.getDimension(R.styleable.CornerLabelView_clvText2Height, dpToPx(8));
		secondaryLabel.color = a.getColor(R.styleable.CornerLabelView_clvText2Color, 0x66FFFFFF);
		secondaryLabel.applyStyle();
		secondaryLabel.measureText();

		int bgColor = a.getColor(R.styleable.CornerLabelView_clvFillColor, 0x66000000);

		int flags = a.getInteger(R.styleable.CornerLabelView_clvFlags, 0);

		a.recycle();

		// Each bit flips one default. Bit 0 moves the ribbon to the right, bit 1 moves it to the
		// bottom, and bit 2 turns the second line on. For example, flags 5 gives right side, top
		// corner, second line shown; flags 0 gives left, top, one line.
		rotateLeft = ((flags & 0x01) == 0);
		top = ((flags & 0x02) == 0);
		showSecondary = ((flags & 0x04) > 0);

		paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
		paint.setAntiAlias(true);
		paint.setColor(bgColor);
	}

	public CornerLabelView(Context context) {
		this(context, null);
	}

	public CornerLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		readAttributes(context, attrs);
	}


	/**
	 * 用于确定view的大小。
	 * @param widthMeasureSpec
	 * @param heightMeasureSpec
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// With the defaults (10, 0 and 3 dp of padding, 12 and 8 dp of text) at density 2, size =
		// 20 + 0 + 6 + 24 + 16 = 66 px. The view side is then (int)(66·1.414…) = 93 px.
		size = (int) (paddingTop + paddingCenter + paddingBottom + primaryLabel.textSize + secondaryLabel.textSize);

		// The side is derived from the attributes alone; setMeasuredDimension replaces whatever
		// super chose from the parent's specs.
		int side = (int) (size * SQRT_2);
		setMeasuredDimension(side, side);
	}

	/**
	 * @param canvas
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Since the view is a square, the border line of this square is SQRT_2 times of the view size
		float side = size / SQRT_2;

		canvas.save();
		//绘图平移到最中间
		canvas.translate(side, side);
		//确定左右旋转角度
		canvas.rotate((top ? 1 : -1) * (rotateLeft ? -45 : 45));
		//绘制当前标签的形状
		canvas.drawPath(createPath(), paint);
		// The primary line sits paddingBottom from the base line. The secondary line sits further
		// out by paddingCenter plus the primary text height, so the two lines stack without
		// overlapping.
		primaryLabel.drawLabel(canvas, paddingBottom, top);
		//是否显示次要标签
		if (showSecondary) {
			secondaryLabel.drawLabel(canvas,
					paddingBottom + paddingCenter + primaryLabel.textSize, top);
		}
		canvas.restore();
	}

	private int dpToPx(float dp) {
		final DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
		// Adding 0.5 before the int cast rounds to the nearest pixel; for example, 3 dp at density
		// 2.75 gives (int)8.75 = 8.
		return (int) (metrics.density * dp + 0.5f);
	}

	/**
	 * 用于构造当前标签形状(显示次要标签时为等腰直角三角形，否则为梯形)。
	 * @return 标签形状路径
	 */
	private Path createPath() {
		// The base line runs from (-size,0) to (size,0). With the second line shown, the apex
		// (0,±size) completes a right isosceles triangle.
		Path path = new Path();

		//移动至初始位置
		path.moveTo(-size, 0);
		//向右画一条线
		path.lineTo(size, 0);

		//当前标签在下方时为正数，否则为负数 ==》决定往上画还是往下画 。(1) (-1)
		int factor = top ? -1 : 1;
		if (showSecondary) {
			//显示第二个标签，直接引一根线到顶点==》形成等腰直角三角形
			path.lineTo(0, factor * size);
		} else {
			//不显示第二个标签，画第三条线
			int sideSize = factor * (int) (paddingCenter + paddingBottom + primaryLabel.textSize);
			//画第三条线
			path.lineTo(sideSize + size, sideSize);
			//画第四条线
			path.lineTo(-size - sideSize, sideSize);
		}

		path.close();

		return path;
	}

	/**
	 *  单个标签文字的绘制信息。
	 */
	static class LabelBlock {
		/**
		 * Centered alignment makes drawText at x = 0 center the text on the ribbon's axis.
		 */
		private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

		String text = "";
		int color = Color.WHITE;
		float textSize = 0;

		private float baselineOffset = 0;


		 // Assign paint styles
		 void applyStyle() {
			textPaint.setTextAlign(Paint.Align.CENTER);
			textPaint.setTextSize(textSize);
			textPaint.setColor(color);
			measureText();
		}

		///	 Calculate and draw text baseline
		void drawLabel(Canvas canvas, float paddingBottom, boolean top) {
			//方向
			int flag = top ? -1 : 1;
			//y偏移量
			float y = flag * (paddingBottom + textSize / 2f) + baselineOffset;
			canvas.drawText(text, 0, y, textPaint);
		}

		/// Find text baseline
		void measureText() {
			// A null text is replaced by an empty string, so getTextBounds and drawText are never
			// passed null.
			if (text == null) {
				text = "";
			}

			Rect bounds = new Rect();
			textPaint.getTextBounds(text, 0, text.length(), bounds);
			// Integer division means odd bound heights round down.
			baselineOffset = bounds.height() / 2;
		}
	}
}
