/*
 * Tracks playback of one action of a sprite that ResourcesModel supplies by url and name, loading
 * it lazily on first use. updata steps frameIndex once per timeDis (default 50) of AppContext
 * time, wraps it to 0 when it reaches frameCount and then notifies the sender. Draw calls forward
 * to the sprite with the stored X flip. A failed draw or a newly loaded sprite restarts playback
 * through setFrameCount.
 */
package com.alnetix.game.gj.module.resources.sprite.spritexml;

import android.annotation.SuppressLint;
import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.gj.app.AppContext;
import com.alnetix.game.gj.debug.LogInfo;
import com.alnetix.game.gj.module.resources.ResourcesModel;

//包内用，对象不直接接触
@SuppressLint("WrongCall")
public class XmlSpriteInfo {
	private XmlSpriteEvent sender = null;
	public String strUrl = null;
	public String strSpriteName = null;
	private XmlSprite xmlSprite = null;

	protected long actionTime;
	private static final int timeDist = 50;
	protected int timeDis = timeDist;
	public int frameIndex = 0;
	public int frameCount = 0;
	public boolean isFlipX = false;
	public boolean isRun = true;

	public XmlSpriteInfo(XmlSpriteEvent e, String strUrl, String strSpriteName) {
		this(strUrl, strSpriteName);
		sender = e;
	}

	public XmlSpriteInfo(String strUrl, String strSpriteName) {
		sender = null;
		this.strUrl = strUrl;
		this.strSpriteName = strSpriteName;
	}

	/**
	 * A false result means the action was rejected or drawing failed; playback then restarts on
	 * that action, so frameIndex stays 0 while the draw keeps failing.
	 */
	private void onDrawSprite(Drawer g, Paint p, int x, int y, int index) {
		try {
			if (getSprite() != null) {
				getSprite().setFlipX(isFlipX);
				if (!this.getSprite().onDraw(g, p, x, y, index, frameIndex)) {
					setFrameCount(index);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void onDrawSprite(Drawer g, Paint p, int x, int y, int index,
			int left, int top, int right, int bottom) {
		try {
			if (getSprite() != null) {
				getSprite().setFlipX(isFlipX);
				if (!this.getSprite().onDraw(g, p, x, y, index, frameIndex,
						left, top, right, bottom)) {
					setFrameCount(index);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The argument is not read; only references are dropped.
	 */
	public void Release(boolean release) {
		sender = null;
		strUrl = null;
		strSpriteName = null;
		if (xmlSprite != null) {
			xmlSprite  = null;
		}
	}

	/**
	 * getBottom, getLeft, getRight and getTop read frame 0's C values, not the current frame's,
	 * and give 0 without a sprite.
	 */
	public short getBottom() {
		return getSprite() != null ? getSprite().getBlockCB((byte) 0) : 0;
	}

	public int getFrameCount(int action) {
		return getSprite() != null ? this.getSprite().getCountFrameofAction(
				action) : -1;
	}

	public short getLeft() {
		return getSprite() != null ? getSprite().getBlockCL((byte) 0) : 0;
	}

	public short getRight() {
		return getSprite() != null ? getSprite().getBlockCR((byte) 0) : 0;
	}

	/**
	 * A failed load returns null and is retried on the next call. After a load returns a sprite,
	 * setFrameCount(0) restarts playback at action 0; xmlSprite is already set by then, so its
	 * nested getSprite call returns at once.
	 */
	public XmlSprite getSprite() {
		if (xmlSprite == null) {
			try {
				xmlSprite = ResourcesModel.getInstance().getXmlSprite(strUrl,
						strSpriteName);
				setFrameCount(0);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		return xmlSprite;
	}

	public short getTop() {
		return getSprite() != null ? getSprite().getBlockCT((byte) 0) : 0;
	}

	/**
	 * With frameCount -1 from missing action data, this is always true.
	 */
	public boolean isActionFinish() {
		return frameIndex >= frameCount;
	}

	public boolean isAttackFrameIndex(int action) {
		return this.getSprite().isHaveBlockAL(action, frameIndex);
	}

	public void onDraw(Drawer g, Paint p, int x, int y, int index) {
		onDrawSprite(g, p, x, y, index);
	}

	public void onDraw(Drawer g, Paint p, int x, int y, int index, int left,
			int top, int right, int bottom) {
		onDrawSprite(g, p, x, y, index, left, top, right, bottom);
	}

	public void onDrawFrame(Drawer g, Paint p, int x, int y, int index,
			int frame) {
		// frame is checked against frameCount from the last setFrameCount, not against index's own
		// count; the drawn frame becomes frameIndex so updata continues from it.
		if (frame >= 0 && frame < frameCount && getSprite() != null) {
			getSprite().setFlipX(isFlipX);
			getSprite().onDraw(g, p, x, y, index, frame);
			frameIndex = frame;
		}
	}

	public void resetXmlsprite() {
		xmlSprite = null;
		LogInfo.println("重置 - XmlSpriteInfdo - resetXmlsprite() - "
				+ strSpriteName);
	}

	public void setFlipX(boolean isFlip) {
		isFlipX = isFlip;
	}

	public void setFrameCount(int action) {
		try {
			isRun = true;
			frameIndex = 0;
			frameCount = getSprite().getCountFrameofAction(action);
			// actionTime is set one interval ahead, so the first step waits timeDis.
			actionTime = AppContext.getTime() + timeDis;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setIsRun(boolean isRun) {
		this.isRun = isRun;
	}

	public void setSender(XmlSpriteEvent senderIn) {
		sender = senderIn;
	}

	public void setTime() {
		timeDis = timeDist;
	}

	public void setTime(int time) {
		timeDis = time;
	}

	public void updata() {
		if (isRun) {
			updataFrame();
		}
	}

	protected void updataFrame() {
		// actionTime is 0 only until setFrameCount first runs.
		if (actionTime == 0) {
			actionTime = AppContext.getTime() + timeDis;
		}
		// At most one frame advances per call. With timeDis 50, actionTime 1000 and frameCount 3,
		// a call at 1001 moves frameIndex from 2 to 3 and sets actionTime 1051. It then wraps
		// frameIndex to 0 and notifies the sender.
		if (actionTime < AppContext.getTime()) {
			actionTime = AppContext.getTime() + timeDis;
			frameIndex++;
			if (isActionFinish()) {
				frameIndex = 0;
				if (sender != null) {
					sender.notifyActionFinish();
				}
			}
		}
	}
	/**更新 sprite xml文件路径和精灵名字*/
	public void updataSprite(String strUrl, String strSpriteName) {
		// Reloads only when the url or name changed, and the load restarts playback at action 0
		// immediately.
		if (!this.strSpriteName.equals(strSpriteName)
				|| !this.strUrl.equals(strUrl)) {
			this.strUrl = strUrl;
			this.strSpriteName = strSpriteName;
			xmlSprite = null;
			this.getSprite();
		}
	}
}
