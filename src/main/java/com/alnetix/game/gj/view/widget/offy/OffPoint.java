/*
 * Tracks a one-dimensional scroll offset offY driven by touch events, with elastic limits and
 * inertial scrolling. The onTouchMoveV overloads decide on ACTION_DOWN whether the gesture began
 * inside the touch area (isShow). They start a drag only after more than 10 px of travel (isMove),
 * then add each move delta to offY, clamped to 1000 beyond either limit, and record a fling speed
 * through setMoveDis. When no drag is active, onLogic pulls offY back into offMin..offMax or
 * applies decaying inertia each call. The resetMotionEvent methods shift an event by offY.
 */
package com.alnetix.game.gj.view.widget.offy;

import android.graphics.Rect;
import android.view.MotionEvent;

public class OffPoint //比较简单的坐标分析的类
{
    private boolean isShow,isMove;
    private int downY;
    private int offY;// 位置
    private boolean isRectMove;
    /**
     * Per-call inertia step, set to four times the last move delta.
     */
    private int downOffY;  // 惯性滚动速度
    private int offMin, offMax;// 最小值和最大值

    private int MoveDist;
    
    public void onLogic()
    {
	if (!isMove)
	{
		//小于最小,从下向上回弹
	    if (offY < offMin)
	    {
		isRectMove = false;
		// Example with offMin 0: offY -40 steps by 10; offY -10 gives 2, raised to 4; offY -3
		// gives 0, so it snaps exactly to offMin.
		MoveDist = (offMin - offY) / 4;//回弹速度
		MoveDist = (MoveDist != 0 && Math.abs(MoveDist) < 4) ? 4
			: MoveDist;//至少回弹4
		MoveDist = (MoveDist > 100) ? 100 : MoveDist;//最大回弹100
		MoveDist = (MoveDist != 0) ? MoveDist : offMin - offY;//为0时直接回到最小值
		offY += MoveDist;
		
	    } else if (offY > offMax)
	    {
		isRectMove = false;//设置移动

		MoveDist = (offY - offMax) / 4;//回弹距离
		MoveDist = (MoveDist != 0 && Math.abs(MoveDist) < 4) ? 4
			: MoveDist;//回弹至少4
		MoveDist = (MoveDist > 100) ? 100 : MoveDist;//最大回弹100
		MoveDist = (MoveDist != 0) ? MoveDist : offY - offMax;//为0时直接回到最大值
		offY -= MoveDist;//回弹
	    } else if (isRectMove)
	    {//惯性滚动
		if (downOffY > 0)
		{
			offY += downOffY;
		    // Decay example: 60, 48, 39, 32 and so on; from 5 down it drops by 1 per call until it
		    // reaches 0.
		    downOffY = downOffY <= 5 ? downOffY - 1 : downOffY
			    - Math.min(downOffY / 5, 20);//不大于5时减1,否则减去downOffY/5,最多减20
		} else
		{
			offY += downOffY;
		    // downOffY / 5 is negative here, so subtracting it moves toward zero, for example -60
		    // becomes -48.
		    downOffY = downOffY >= -5 ? downOffY + 1 : downOffY
			    - Math.max(downOffY / 5, -20);//不小于-5时加1
		}
		if (downOffY == 0)//运动距离变为0
		    isRectMove = false;
	    }
	}
    }


    public boolean onTouchMoveV(MotionEvent e, float offMinY, float offMaxY)
    {
	return onTouchMoveV((int) e.getX(), (int) e.getY(), e.getAction(),
		offMinY, offMaxY);
    }
    
    // 横坐标在minX和maxX之间时处理，纵向范围使用offMinY和offMaxY
    public boolean onTouchMoveV(MotionEvent e, float offMinY, float offMaxY,
    	    float minX,float maxX)
    {
    // The range check uses minX and maxX; offMinY and offMaxY are passed on as the vertical bounds.
    if(e.getX()>minX&&e.getX()<maxX)
    	return onTouchMoveV((int) e.getX(), (int) e.getY(), e.getAction(),
    	    	offMinY, offMaxY);
    else 
    	return false;
    }
    
    public boolean onTouchMoveV(int x, int y, int action, float offMinY,
	    float offMaxY)
    {
	switch (action)
	{
	case MotionEvent.ACTION_DOWN:
	    // These bounds only limit where a touch may start; they are not the scroll limits offMin
	    // and offMax.
	    isShow = y > offMinY && y < offMaxY;//是否在上下边界之内
	    downY = y;
	    return false;
	case MotionEvent.ACTION_UP:
	    // Returns true on release only if a drag took place; both flags are cleared either way.
	    if (isShow && isMove)//显示有移动更新
	    {
		isShow = false;
		isMove = false;
		return true;
	    }
	    isShow = false;
	    isMove = false;
	    return false;
	case MotionEvent.ACTION_MOVE:
	    if (isShow)//如果可移动
	    {
		if (isMove)
		{
		    // The fling speed comes from this single move's delta, taken before offY is updated.
		    setMoveDis(y - downY);
		    offY += (y - downY);//开始滑动
			//不超过offMax+1000
		    offY = offY > offMax + 1000 ? offMax + 1000 : offY;
			//不小于offMin-1000
		    offY = offY < offMin - 1000?offMin - 1000 : offY;
		    downY = y;
		    return true;
		}
		// The move that crosses the threshold only starts the drag and resets downY, so those
		// first pixels never reach offY.
		if (Math.abs(y - downY) > 10 )//绝对值大于10
		{
			downY = y;//滚轮到下一位置
		    isMove = true;
		    return true;
		}
	    }
	    break;
	default:
		break;
	}
	return false;
    }

    public boolean onTouchMoveV(int x, int y, int action, Rect rect)
    {
    	return  onTouchMoveV(	x, y, action, rect.left, rect.top, rect.right, rect.bottom);
    }

    public boolean onTouchMoveV(int x, int y, int action, float offMinX, float offMinY, float offMaxX, float offMaxY )
    {
    	switch (action)
    	{
    	case MotionEvent.ACTION_DOWN:
    		// Same state machine as the vertical overload, but the touch must start inside a full
    		// rectangle.
    		isShow = y > offMinY && y < offMaxY && x > offMinX && x < offMaxX;//是否在区域之内
    		downY = y;
    		return false;
    	case MotionEvent.ACTION_UP:
    		if (isShow && isMove)//显示有移动更新
    		{
    			isShow = false;
    			isMove = false;
    			return true;
    		}
    		isShow = false;
    		isMove = false;
    		return false;
    	case MotionEvent.ACTION_MOVE:
    		if (isShow)//如果可移动
    		{
    			if (isMove)
    			{
    				setMoveDis(y - downY);//移动
    				offY += (y - downY);
    				offY = offY > offMax + 1000 ? offMax + 1000 : offY;
    				offY = offY < offMin - 1000 ? offMin - 1000 : offY;
    				downY = y;
    				return true;
    			}
    			if (Math.abs(y - downY) > 10)//绝对值大于10
    			{
    				downY = y;//滚轮到下一位置
    				isMove = true;
    				return true;
    			}
    		}
    		break;
    	default:
    		break;
    	}
    	return false;
    }

    public boolean onTouchMoveH(MotionEvent e, float offMinY, float offMaxY,
	    float offMinX, float offMaxX)
    {
	// Only the vertical band is checked here; x is then passed as y, so horizontal deltas drive
	// offY.
	if (e.getAction() == MotionEvent.ACTION_DOWN)//判断点击移动的初始位置是否在滚轮的纵向范围之间
	{
	    if (e.getY() < offMinY || e.getY() > offMaxY)
	    {
		isShow = false;
		isMove = false;
		return false;
	    }
	}
	// 横向滚动时用横坐标代替纵坐标
	return onTouchMoveV((int) e.getX(), (int) e.getX(), e.getAction(),
		offMinX, offMaxX);
    }
    
    /** 设置最大值 */
    public void setOffMax(int offMax)
    {
	// Clamped against the current offMin, so order matters: with min 0 and max 0, setOffMax(-100)
	// leaves 0. When raising both limits, set the max first.
	if (offMax < offMin)
	    this.offMax = offMin;
	else
	    this.offMax = offMax;
    }

    public int getOffMax()
    {
	return offMax;
    }

    /** 设置最小值 */
    public void setOffMin(int offMin)
    {
	// Clamped against the current offMax, the mirror of setOffMax.
	if (offMin > offMax)
	    this.offMin = offMax;
	else
	    this.offMin = offMin;
    }

    public int getOffMin()
    {
	return offMin;
    }

    /** 获得相对偏移量 */
    public int getOffY()
    {
	return offY;
    }

    /** 坐标恢复到最大值 */
    public void setOffMax()
    {
	offY = offMax;
    }

    /** 坐标恢复到最小值 */
    public void setOffMin()
    {
		offY = offMin;
    }
    
    //@speed 移动距离
    private void setMoveDis(int speed)
    {
	// Example: a delta of 7 stops inertia, while a delta of 10 gives a per-call step of 40.
	if ((speed < 8 && speed > -8))//距离太短 不用动了
	{
	    isRectMove = false;
	    return;
	}
	downOffY = speed * 4;
	isRectMove = true;
    }
    
    /** 更新motionevent */
    public void resetMotionEventX(MotionEvent e)
    {
    	// Subtracts offY from x so a point on screen maps into the scrolled content.
    	e.setLocation(e.getX() - getOffY(), e.getY());//更新event为新的坐标,dx
    }

    /** 更新motionevent */
    public void resetMotionEventY(MotionEvent e)
    {
    	e.setLocation(e.getX(), e.getY() - getOffY());
    }
    
    /**
     * Forces the dragging state, but moves are still ignored while isShow is false.
     */
    public void setMove()
    {
    	isMove = true;
    }



}
