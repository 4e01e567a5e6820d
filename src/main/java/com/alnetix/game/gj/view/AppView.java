/*
 * Holds the current scene and routes each tick's logic, drawing and touch to it, with the
 * scene-change bar, a spinner and alert layers around it. When the real screen size differs from
 * the base size, drawing goes into a MatrixScale bitmap that is then drawn scaled, and touches are
 * remapped through it. While the change bar shows, logic, drawing and touch go to the bar instead
 * of the scene.
 */
package com.alnetix.game.gj.view;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.alnetix.HunterMain;
import com.alnetix.ObjectRelease;
import com.alnetix.R;
import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.gj.app.AppContext;
import com.alnetix.game.gj.app.AppData;
import com.alnetix.game.gj.debug.LogInfo;
import com.alnetix.game.gj.module.role.FightModel;
import com.alnetix.game.gj.module.role.RoleModel;
import com.alnetix.game.gj.module.user.UserModel;
import com.alnetix.game.gj.tool.Tool;
import com.alnetix.game.gj.view.alert.AlertButton;
import com.alnetix.game.gj.view.alert.AlertButtonTwo;
import com.alnetix.game.gj.view.alert.AlertGame;
import com.alnetix.game.gj.view.alert.AlertLine;
import com.alnetix.game.gj.view.alert.AlertScale;
import com.alnetix.game.gj.view.matrix.draw.MatrixScale;

//显示管理类
@SuppressLint("WrongCall")
public class AppView implements ObjectRelease
{
	private static AppView instance = null;
	//全局loading
	private static LoadingChangeView widget_Loading = null;
	public ViewUnit currentView = null;// 当前显示
	//加载动画
	private LoadingSprite loading;
	//判断是否拉伸屏幕
	private static MatrixScale matrix = null;
	private boolean isMatrix;//是否需要拉伸屏幕
	/**
	 * The real size is stored in AppData before the matrix or any resource is built, and any size
	 * other than exactly the base size takes the scaled path. Registering with HunterMain lets
	 * onRelease clear the static fields.
	 */
	public AppView(int width, int height)// 构造
	{
		instance = this;
		loading = new LoadingSprite();
		//先有分辨率才能加载各种资源
		AppData.VIEW_WIDTH_REAL = width;
		AppData.VIEW_HEIGHT_REAL = height;
		if (isMatrix(width, height))
		{
			isMatrix = true;
			matrix = new MatrixScale(width, height, AppData.VIEW_WIDTH_BASE,
					AppData.VIEW_HEIGHT_BASE);
			matrix.setScale();
		}
		HunterMain.addRelease(instance);
	}
	/**
	 * The new scene's onInit runs first, so if it throws, the old scene stays current and is not
	 * released. The old one is released only after currentView points at the new one.
	 */
	private void changeScene(ViewUnit next)
	{
		try
		{
			next.onInit();
			ViewUnit last = currentView;
			currentView = next;
			if (last != null)
			{
				last.onRelease();
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	public static AppView getInstance()
	{
		return instance;
	}
	//get/set属性
	public static LoadingChangeView getLoading()
	{
		try
		{
			if (widget_Loading == null)
			{
				widget_Loading = new LoadingChangeView();
				widget_Loading.onInit();
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return widget_Loading;
	}
	public static MatrixScale getMatrix()
	{
		return matrix;
	}
	private boolean isMatrix()
	{
		return matrix != null;
	}
	private boolean isMatrix(int width, int height)
	{
		if (width != AppData.VIEW_WIDTH_BASE
				|| height != AppData.VIEW_HEIGHT_BASE
				)
		{
			return true;
		}
		return false;
	}
	public static boolean isShowLoading()
	{
		if (getLoading().isShow)
			return true;
		return false;
	}

	private boolean onDrawLoading(Drawer grap, Paint paint)
	{
		// Returns true when it drew the bar through the matrix, so onDraw skips its own onDrawView
		// call.
		if (isShowLoading() && isMatrix())
		{
			if (getLoading() != null)
			{
				onDrawView(matrix.getDrawer(), matrix.getPaint());
				grap.drawBitmap(matrix.getBitmap(), matrix.getMatrix(), paint);
			}
			return true;
		}
		return false;
	}

	private void onDrawView(Drawer grap, Paint paint)
	{
		try
		{
			// While the change bar shows, only the bar is drawn; the scene, alerts and spinner are
			// skipped for that frame.
			if (isShowLoading())
			{
				if (getLoading() != null)
					getLoading().onDraw(grap, paint);
			} else
			{
				// 游戏显示
				if (currentView != null)
				{
					// Layers go from bottom to top: scene, AlertButtonTwo, AlertButton, debug fps,
					// the three alert overlays, then the spinner.
					currentView.onDraw(grap, paint);//绘制
					AlertButtonTwo.getInstance().onDraws(grap, paint);
					AlertButton.getInstance().onDraws(grap, paint);
				}
				if(LogInfo.debug)
				{
					paint.setTextSize(18f);
					ToolDrawer.getInstance().drawText("fps："+(int)AppData.FPS_CURRENT, grap, paint, 10, AppData.VIEW_HEIGHT-10, Color.YELLOW, Color.BLUE);
				}
				//提示是右下角运行的提示，故在loading之后绘制
				AlertLine.getInstance().onDraw(grap, paint);
				AlertScale.getInstance().onDraw(grap, paint);
				AlertGame.getInstance().onDraw(grap, paint);
				
				//界面验证，转圈圈
				if (loading.isShow())
				{
					loading.onDraw(grap, paint);
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	public static void setLoadingValue(int load)
	{
		// This is ignored unless the bar is showing. onStar also resets the target, so any value
		// set before it is lost.
		if (isShowLoading())
		{
			getLoading().setLoad(load);
		}
	}
	public static void setShowLoading(boolean isShow)
	{
		if (isShow)
			getLoading().onStar();
		else
			getLoading().onEnd();
	}
	//流程控制
	public void chanageScene(ViewUnit next)
	{
		// The bar is started before the switch and told to finish after it, and gameLogic then
		// animates it to full before the scene draws again. If onInit threw, currentView is still
		// the old scene, and that scene gets onStar.
		Loading.getInstance().onEnd();
		setShowLoading(true);
		changeScene(next);
		setShowLoading(false);
		if (currentView != null)
			currentView.onStar();
	}
	public void gameLogic()// 游戏逻辑实现
	{
		if (HunterMain.isExiting)
			return;
		if (!isShowLoading())
		{
			if (currentView != null)
			{
				currentView.gameLogic();
			}
		} else if (getLoading() != null)
		{
			getLoading().gameLogic();
		}
		
		//提示的逻辑，在loading之后运行
		AlertLine.getInstance().onLogic();
		AlertScale.getInstance().onLogic();
		AlertGame.getInstance().onLogic();
	}
	//退出
	public void logoutGame()
	{
		UserModel.getInstance().resetLogicState();
		AppContext.getActivity().setMainView();
		// 角色与战斗数据随登出释放，再次进入时像启动一样从存档读取
		RoleModel.getInstance().onRelease();
		FightModel.getInstance().onRelease();
	}
	public void onDraw(Drawer grap, Paint paint)
	{
		if (HunterMain.isExiting)
			return;
		// 进度条
		if (isMatrix)
		{
			// In scaled mode the bar or scene is rendered into the matrix bitmap, which is then
			// drawn once to the screen.
			onDrawView(matrix.getDrawer(), matrix.getPaint());
			grap.drawBitmap(matrix.getBitmap(), matrix.getMatrix(), paint);
		} else
		{
			if (!onDrawLoading(grap, paint))
			{
				onDrawView(grap, paint);
			}
		}
	}
	public void onExitGame()
	{}
	@Override
	public void onRelease()
	{
		instance = null;
		currentView = null;
		widget_Loading = null;
		matrix = null;
	}
	public boolean onTouchEvent(MotionEvent event)// 游戏触屏响应
	{
		if (HunterMain.isExiting)
			return true;
		if (isMatrix)
			matrix.resetMotionEvent(event);
		if (!isShowLoading())// 加载时不响应点击
		{
			// A layer gets the touch only if the one above it returned false: AlertButton first,
			// then AlertButtonTwo, then the scene. The event counts as handled either way.
			if (!AlertButton.getInstance().onTouch(event.getX(), event.getY(), event.getAction()))
			{
				//全面屏点击
				if (!AlertButtonTwo.getInstance().onTouch(event.getX(), event.getY(), event.getAction()))
				{
					//点击全屏时，为ture
					if (currentView != null)
						currentView.onTouchEvent(event);
				}
			}
		} else if (getLoading() != null)
		{
			getLoading().onTouchEvent(event);
		}
		return true;
	}
	//重置当前界面音乐
	public void resetMusic()
	{
		if(currentView instanceof BaseView)
			((BaseView)currentView).resetMusic();
	}
	public void setAlertError(String value)
	{
		AlertButton.getInstance().addText(value);
	}
	public void setAlertNetError()
	{
		AlertButton.getInstance().addText(Tool.string(R.string.loginalert));
	}
}
