/*
 * Fills the view with one color and gives its top or bottom edge a curved outline. The constructor
 * reads the curve height, the fill color and the two switches direction and auto from XML
 * attributes. onMeasure stores the exact width and height in fields, and onDraw uses those stored
 * sizes. The fill is a rectangle plus Bezier paths: direction true puts the curve on top, drawn as
 * one quadratic bulge when auto is true or as two cubic waves otherwise, and direction false hangs
 * one quadratic bulge off the bottom.
 */
package com.lormemex.banner.keshi;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.df.hzn.R;

/**
 * 描述: 弧形视图
 */

public class ArcView extends View {
    public ArcView(Context context) {
        this(context, null);
    }


    public ArcView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ArcView);
		// The curve height defaults to 0, which makes the curves collapse onto the rectangle edge.
		// Both switches default to true.
		arcHeight = array.getDimensionPixelSize(R.styleable.ArcView_arcHeight,0);
		bgColor = array.getColor(R.styleable.ArcView_bgColor,0xffffffff);
		direction= array.getBoolean(R.styleable.ArcView_fangxiang, true);
		auto = array.getBoolean(R.styleable.ArcView_aotu, true);
		this.context = context;
		paint = new Paint();
 
	}

    /**
     * This switch decides whether the curved edge is on top (true) or at the bottom (false).
     */
    boolean direction=true;
    /**
     * This switch is only read when direction is true; it picks the single quadratic bulge (true)
     * or the two cubic waves (false).
     */
    boolean auto=true;
	private int arcHeight; //弧形高度

	private int bgColor; //背景颜色
	private int measuredWidth;
    private int measuredHeight;
	public void setBgColor(int bgColor) {
		// onDraw copies bgColor into the paint on every pass, so changing the field and
		// invalidating is enough.
		this.bgColor = bgColor;
		invalidate(); //背景改变后需要重新绘制视图
	}

	private Paint paint;
	private Context context;
    @Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(bgColor);
		paint.setAntiAlias(true);
        if (direction)
        {
            if (auto)
            {
                // The rectangle leaves a band of arcHeight at the top, and the curve below fills
                // that band.
                int rectTop = arcHeight;//顶部高度
                Rect rect = new Rect(0, rectTop, measuredWidth, measuredHeight);//底部矩形绘制范围
                canvas.drawRect(rect, paint);//绘制底部矩形 a

                /*二阶贝塞尔曲线绘制需要参数： x ,y 起点坐标， x ,y 控制点坐标， x,y 终点坐标。
                 *其中控制点坐标就是这里的(measuredWidth / 2, arcHeight * -1)，
                 *通过改变该坐标，就改变了曲线形状。
                 */
                Path path = new Path(); //贝塞尔路径
                path.moveTo(0, arcHeight); //起始点
                // For a width of 400 and an arcHeight of 20, the curve runs from (0,20) to
                // (400,20) with its control point at (200,-20). A quadratic's midpoint y is
                // 0.25·20 + 0.5·(-20) + 0.25·20 = 0, so the bulge just touches the top edge at the
                // center.
                path.quadTo(measuredWidth / 2, arcHeight * -1, measuredWidth, arcHeight);
                canvas.drawPath(path, paint);  //绘制顶部弧形 a
            }else{
                int rectTop = arcHeight;//顶部高度
                Rect rect = new Rect(0, rectTop, measuredWidth, measuredHeight);//底部矩形绘制范围
                canvas.drawRect(rect, paint);//绘制底部矩形 a

                /*三阶贝塞尔曲线绘制需要参数： x ,y 起点坐标， x ,y 控制点坐标1， x,y 控制点坐标2， x,y 终点坐标。
                 *三阶贝塞尔会有两个控制点。
                 */
                Path path = new Path(); //贝塞尔路径
                // Path b spans x from -w/2 to w/2, and path2 below spans w/2 to 3w/2. Only the
                // part between 0 and w is visible, so each half of the view shows one wave. The +1
                // ends both paths one pixel inside the rectangle, so the fills overlap it.
                path.moveTo(measuredWidth/2*-1,arcHeight+1); //起始点，纵坐标比弧形高度 +1 ，后面的都是+1
                path.cubicTo(0, arcHeight * -1, measuredWidth / 8, arcHeight, measuredWidth/2,arcHeight+1);    //绘制顶部弧形 b
                canvas.drawPath(path, paint);   //先画b 再画c   ，  paint的颜色要和背景色相同

                Path path2 = new Path(); //贝塞尔路径
                path2.moveTo( measuredWidth/2, arcHeight+1); //起始点
                path2.cubicTo(measuredWidth/8*7, arcHeight, measuredWidth, arcHeight * -1, measuredWidth/2+measuredWidth, arcHeight+1);    //绘制底部弧形 c
                canvas.drawPath(path2, paint);   //先画b 再画c   ，  paint的颜色要和背景色相同
            }

        }else {
            // The rectangle stops arcHeight short of the bottom. Its lower edge is then bowed
            // outward by the curve below.
            Rect rect = new Rect(0, 0, measuredWidth, measuredHeight - arcHeight);
            canvas.drawRect(rect, paint);
            Path path = new Path();
            path.moveTo(0, measuredHeight - arcHeight);
            // Here the control point is at measuredHeight, not arcHeight beyond it, so the bulge
            // only reaches halfway into the band. For example, with H = 100 and arcHeight = 20,
            // the rectangle ends at 80 and the curve's center dips to 90.
            path.quadTo(measuredWidth / 2, measuredHeight, measuredWidth, measuredHeight - arcHeight);
            canvas.drawPath(path, paint);
        }
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The size chosen by super is overridden by the setMeasuredDimension call below.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		//获取宽高尺寸
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		//获取宽高模式
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		//获取宽高尺寸
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		//获取宽高模式
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		//精确值模式
		if (widthMode == MeasureSpec.EXACTLY) {
			// Only EXACTLY specs update the stored size. Under wrap_content, the previous value is
			// kept (0 the first time), and that value is what gets reported and drawn.
			measuredWidth = widthSize;
		}
		// 精确值模式
		if (heightMode == MeasureSpec.EXACTLY) {
			measuredHeight = heightSize;
		}
		setMeasuredDimension(measuredWidth, measuredHeight);
	}

}
