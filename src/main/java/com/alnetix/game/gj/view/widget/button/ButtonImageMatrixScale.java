/*
 * Draws an image button that, once a scale is set, shows its pressed bitmap shrunk around its
 * centre, while the released bitmap is drawn at full size at the hit rectangle. setScaleDown
 * stores the scale factors and size offsets and creates both matrices. setMatrixSaveXY then bakes
 * the scale and a centring shift into matrixSave, and setRect rebuilds it whenever the rectangle
 * changes. onDraw copies matrixSave into matrix each frame and adds the draw offset, so drawing
 * never changes matrixSave. Until a setScaleDown overload runs, matrix is null and drawing falls
 * back to the base class.
 */
package com.alnetix.game.gj.view.widget.button;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;

/**
 * 带矩阵缩放的按钮
 *
 */
public class ButtonImageMatrixScale extends ButtonImageBase
{
	// 缩放部分
	//按钮缩放，正常正常按下
	private Matrix matrix,matrixSave;
	// 按钮缩放
	private float scaleX, scaleY;
	// 缩放后图片尺寸的减少量
	private float scaleOffX, scaleOffY;
	// 默认缩放比例
	private static final float btnScale = 0.98f;

	public ButtonImageMatrixScale(int x, int y, byte anchorX, byte anchorY,
			Bitmap bitNone, Bitmap bitDown, ButtonOwnerLisener owner,
			int buttonId)
	{
		super(x, y, anchorX, anchorY, bitNone, bitDown, owner, buttonId);
	}

	public ButtonImageMatrixScale(int x, int y, byte anchorX, byte anchorY,
			String imgNone, String imgDown, ButtonOwnerLisener owner,
			int buttonId) {
		super(x, y, anchorX, anchorY, imgNone, imgDown, owner, buttonId);
	}

	public ButtonImageMatrixScale(int x, int y, byte anchorX, byte anchorY,
	                              String imgNone,String imgDown,String imgTitleNone,String imgTitleDown,
                                  ButtonOwnerLisener owner,int buttonId)
	{
		super(x, y, anchorX, anchorY, imgNone,imgDown,imgTitleNone,imgTitleDown, owner, buttonId);
	}

	public ButtonImageMatrixScale(int x, int y, Bitmap bitNone, Bitmap bitDown,
			ButtonOwnerLisener owner, int buttonId)
	{
		super(x, y, bitNone, bitDown, owner, buttonId);
	}

	public ButtonImageMatrixScale(int x, int y, String imgNone, String imgDown,
			ButtonOwnerLisener owner, int buttonId) {
		super(x, y, imgNone, imgDown, owner, buttonId);
	}

	public ButtonImageMatrixScale(Bitmap bitNone, Bitmap bitDown,
			ButtonOwnerLisener owner, int buttonId)
	{
		super(bitNone, bitDown, owner, buttonId);
	}

	public ButtonImageMatrixScale(String imgNone, String imgDown,
			ButtonOwnerLisener owner, int buttonId) {
		super(imgNone, imgDown, owner, buttonId);
	}


	
	@Override
    public void onDraw(Drawer drawer,Paint paint, int dx, int dy)
    {
	if (!visble)
	    return;// 不显示
	if (matrix == null)// 未设置缩放，按普通按钮绘制
	{
	    super.onDraw(drawer,paint,dx, dy);
	} else
	{
	    // Start again from matrixSave each frame; without this the dx, dy shift would pile up on
	    // every draw.
	    matrix.set(matrixSave);
	    matrix.postTranslate(dx, dy);
	    try
	    {
		if (isDown)
		{
		    if (bitDown != null)
		    {
			// 图片按下
				drawer.drawBitmap(bitDown, matrix, paint);
			if (bitTitleDown != null)
			{
			    // postTranslate applies after the scale, so the title offset is in screen pixels
			    // and is not shrunk.
			    matrix.postTranslate(titleOffX, titleOffY);
				drawer.drawBitmap(bitTitleDown, matrix, paint);
			}
		    }
		} else
		{
		    if (bitNone != null)
		    {
			// 图片没按下
				drawer.drawBitmap(bitNone, rect.left + dx, rect.top + dy, paint);
			if (bitTitleNone != null)
			{
				drawer.drawBitmap(bitTitleNone, rect.left + titleOffX + dx,
					    rect.top + titleOffY + dy, paint);
			}
		    }
		}
	    } catch (Exception e)
	    {
		// A failure while drawing is printed and the rest of this frame's drawing is skipped.
		e.printStackTrace();
	    }
	}
    }

    /** 设置有效点击区域 */
	@Override
    public void setRect(int left, int top, int right, int bottom)
    {
	// Rect is null on the first call; after that, only a real change rebuilds the rectangle and
	// the matrix.
	if (rect == null || left != rect.left || top != rect.top
		|| right != rect.right || bottom != rect.bottom)
	{
	    super.setRect(left, top, right, bottom);
	    setMatrixSaveXY();
	}
    }

    /** 设置按钮缩放，有默认值 */
    public void setScaleDown()
    {
    	setScaleDown(btnScale);
    }

    /** 设置按钮缩放 */
    public void setScaleDown(float scale)
    {
    	setScaleDown(scale, scale);
    }

    /** 设置按钮缩放 */
    public void setScaleDown(float scaleX, float scaleY)
    {
    	this.scaleX = scaleX;
    	this.scaleY = scaleY;
    	// bitDown must already be set, because its size gives the offsets. For example, width 200
    	// at 0.98 gives scaleOffX = 4, and matrixSave later shifts by half of it (2 px) so the
    	// shrunk image stays centred.
    	scaleOffX = bitDown.getWidth()*(1.0f-scaleX);
    	scaleOffY = bitDown.getHeight()*(1.0f-scaleY);
    	matrix = new Matrix();
    	matrixSave = new Matrix();
    	setMatrixSaveXY();
    }

	/** 调整缩放矩阵的位置 */
    private void setMatrixSaveXY()
    {
	// With no scale set yet, a setRect call leaves the matrices untouched.
	if (matrixSave != null)
	{
	    matrixSave.reset();
	    matrixSave.postScale(scaleX, scaleY);
	    matrixSave.postTranslate(rect.left + scaleOffX / 2, rect.top
		    + scaleOffY / 2);
	}
    }

}
