package com.alnetix.game.gj.module.resources.sprite;

/**动画系统事件*/
public interface SpriteEvent
{
	/**通知动画播放完毕*/
	public void notifyActionFinish();
}
