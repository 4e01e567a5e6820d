/*
 * SurfaceView that hosts the game. It builds an AppView at the given size and, while its surface
 * exists, runs a thread that each tick locks the canvas, runs AppView logic, draws AppView and the
 * Loading overlay, then posts the frame. Touches and scene changes pass straight to the AppView.
 * The thread is started in surfaceCreated and stopped and joined in surfaceDestroyed.
 */
package com.alnetix.game.gj.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.alnetix.R;
import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.Painter;
import com.alnetix.game.gj.app.AppContext;
import com.alnetix.game.gj.app.AppData;
import com.alnetix.game.gj.sdk.MySDK;
import com.alnetix.game.gj.tool.Tool;

//view
@SuppressLint("WrongCall")
public class FrameView extends SurfaceView implements SurfaceHolder.Callback
{
	/**
	 * Start time of the current tick in ms, written by the render thread at the start of each
	 * frame.
	 */
	public static long mCurrentTickTime = 0;
	public AppView gameView;
	protected Canvas mCanvas; // 画布
	public Paint mPaint;// 画笔
	long mDelta;
	private SurfaceThread mHeartbeat; // 心跳
	private Drawer mDrawer;// 画布
	//布局中运行
	public FrameView(Context context, AttributeSet set)
	{
		super(context, set);
		// The layout constructor takes the real size already stored in AppData, so AppData must be
		// filled before inflation.
		init(AppData.VIEW_WIDTH_REAL,AppData.VIEW_HEIGHT_REAL);
	}
	//调用设置后运行
	public FrameView(Context context,int width, int height)
	{
		super(context);
		init(width,height);
	}
	private void init(int width,int height)
	{
		// Adding the callback is what starts and stops the render thread; the AppView is created
		// last, with the size passed in.
		this.getHolder().addCallback(this);
		this.setBackgroundDrawable(null);
		this.setDrawingCacheEnabled(false);
		this.setWillNotCacheDrawing(false);
		mPaint = Painter.getPaint();
		mPaint.setFakeBoldText(true);// 设置是否使用粗体
		setKeepScreenOn(true);// 常亮
		setFocusableInTouchMode(true);// 触摸
		gameView = new AppView(width,height);
	}
	private boolean onSdkExit()
	{
		MySDK.getInstance().exitGame();
		return true;
	}
	// 修改当前View
	public void chanageScene(ViewUnit newView)
	{
		gameView.chanageScene(newView);
	}
	// 手机按键响应
	public void checkBackEvent()
	{
		// 退出confirmDialog
		if (!onSdkExit())
			dialogShowExit(AppContext.getActivity());
	}
	//系统退出
	public void dialogShowExit(Context context)
	{
		try
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(R.string.app_name).setMessage(
					Tool.getResString(R.string.isexit));
			//确定退出
			builder.setPositiveButton(Tool.getResString(R.string.yes),
					new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int which)
						{
							// Yes lets AppView run its exit hook before the activity exits.
							gameView.onExitGame();
							dialog.dismiss();
							AppContext.getActivity().Exit_Game();
						}
					});
			//取消提示
			builder.setNegativeButton(Tool.getResString(R.string.no),
					new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int which)
						{
							dialog.dismiss();
						}
					});
			builder.create().show();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	public void draw_fps_memory(Drawer grap, Paint mPaint)
	{
		if (grap == null || mPaint == null)
		{
			return;
		}
		mPaint.setStyle(Paint.Style.FILL);
		// -0x1000000 is 0xFF000000, opaque black in ARGB.
		int sColor = -0x1000000;
		mPaint.setColor(sColor);
		mPaint.setTextSize(14);
		long maxMemory = Runtime.getRuntime().maxMemory();
		long curMemory = Runtime.getRuntime().freeMemory();
		// The first line shows maxMemory minus freeMemory over maxMemory, both in KB; the second
		// line shows the current FPS.
		String str = String.valueOf((maxMemory - curMemory) / 1024) + " / "
				+ String.valueOf(maxMemory / 1024);
		grap.drawText(str, AppData.VIEW_WIDTH - 100, AppData.VIEW_HEIGHT - 60,
				mPaint);
		str = String.valueOf(AppData.FPS_CURRENT) + " / S";
		grap.drawText(str, AppData.VIEW_WIDTH - 100, AppData.VIEW_HEIGHT - 30,
				mPaint);
	}
	public void onDraw()
	{
		try
		{
			// Errors in one frame are printed and swallowed, so the render loop keeps running.
			gameView.onDraw(mDrawer, mPaint);
			// 加载界面
			//区分loading和界面切换loading，方便代码跳转
			Loading.getInstance().onDraw(mDrawer, mPaint);
		}catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	public void onGameLogic()
	{
		try
		{
			gameView.gameLogic();
		}catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		try
		{
			gameView.onTouchEvent(event);
		}catch (Exception e)
		{
			e.printStackTrace();
		}
		return true;
	}
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height)
	{}
	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		try
		{
			// A new thread is made for each surface, since a finished Thread cannot be started
			// again.
			mHeartbeat = new SurfaceThread(holder);
			mHeartbeat.setRunning(true);
			mHeartbeat.start();
		}catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		// Stops the loop, then joins until the thread has ended, retrying if interrupted, so no
		// frame is still locked on the surface once this returns.
		boolean retry = true;
		mHeartbeat.setRunning(false);
		while (retry)
		{
			try
			{
				mHeartbeat.join();
				retry = false;
			}catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	//很简单的线程，主要是刷新canvas
	public class SurfaceThread extends Thread
	{
		private boolean mRunning;
		private SurfaceHolder mSurfaceHolder;
		public SurfaceThread(SurfaceHolder holder)
		{
			mSurfaceHolder = holder;
			mSurfaceHolder.setFormat(PixelFormat.RGB_565);// 不透明
		}
		@Override
		public void run()
		{
			mDrawer = new Drawer();
			while (mRunning)
			{
				try
				{
					mCurrentTickTime = System.currentTimeMillis();
					mCanvas = mSurfaceHolder.lockCanvas();// 获取画布至双缓冲器
					mCanvas.setDrawFilter(Painter.getPaintFlagsDrawFilter());// 抗锯齿
					mCanvas.save();
					mDrawer.setCanvas(mCanvas);// 重置画布
					synchronized (mSurfaceHolder)
					{
						onGameLogic();
						onDraw();
						mCanvas.restore();// 恢复画布
						
						mDelta = System.currentTimeMillis() - mCurrentTickTime;
						// Fast frames sleep for the rest of the budget: with FPS_MAX 20 the budget
						// is 50 ms, so a 13 ms frame sleeps 37 ms.
						if (mDelta < 1000 / AppData.FPS_MAX)
						{
							AppData.FPS_CURRENT = AppData.FPS_MAX;
							// The sleep happens before the finally block posts the canvas, so the
							// frame is shown after the wait.
							Thread.sleep(1000 / AppData.FPS_MAX - mDelta);
						}else
						{
							// Slow frames report 1000/mDelta, never below 1; for example, an 80 ms
							// frame gives 12.
							AppData.FPS_CURRENT = (byte) (1000 / mDelta < 1 ? 1
									: 1000 / mDelta);
						}
					}
				}catch (Exception e)
				{
					e.printStackTrace();
				}finally
				{
					// The canvas is posted even when logic or drawing threw; a null lock result is
					// skipped.
					if (mCanvas != null)
					{
						mSurfaceHolder.unlockCanvasAndPost(mCanvas);
					}
				}
			}
		}
		public void setRunning(boolean running)
		{
			mRunning = running;
		}
	}
}
