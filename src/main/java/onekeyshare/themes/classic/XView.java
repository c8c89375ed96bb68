/*
 * Draws a grey block over the top-right quarter of the view with a white X inside, both scaled by
 * the ratio given to setRatio.
 */
package onekeyshare.themes.classic;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class XView extends View {
	private float scale;

	public XView(Context context) {
		super(context);
	}

	// 画一个x
	protected void onDraw(Canvas canvas) {
		int halfWidth = getWidth()/2;  		// 获取控件宽度的一半
		int halfHeight = getHeight()/2;		// 获取控件高度的一半
		Paint paint = new Paint(); 			// 创建画笔
		paint.setAntiAlias(true);
		paint.setColor(0xffa0a0a0);			 // 设置画笔颜色为灰色,0xff是透明度
		canvas.drawRect(halfWidth, 0,
				getWidth(), halfHeight, paint); // 画一个矩形 (左、上、右、下)

		// e.g. width 100 and scale 1: both strokes span x 58 to 92 and y 8 to 42, a square sized
		// from halfWidth rather than halfHeight.
		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setStrokeWidth(3 * scale); 	//设置线条的宽度
		p.setColor(0xffffffff); 		// 设置画笔颜色为白色,0xff是透明度
							// 画线(开始点X坐标，开始点Y坐标，结束点X坐标，结束点Y坐标，画笔对象)
		canvas.drawLine(halfWidth + 8 * scale, 8 * scale,
				getWidth() - 8 * scale, halfWidth - 8 * scale, p);// x \
		canvas.drawLine(halfWidth + 8 * scale, halfWidth - 8 * scale,
				getWidth() - 8 * scale, 8 * scale, p);// x /
	}

	/**
	 * Does not redraw; until it is called scale is 0, so the insets and the stroke width are 0.
	 */
	public void setRatio(float ratio) {
		this.scale = ratio;
	}
}
