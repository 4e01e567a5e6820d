/*
 * Callback XmlSpriteInfo invokes when an action wraps to its first frame.
 */
package com.alnetix.game.gj.module.resources.sprite.spritexml;

public interface XmlSpriteEvent {
	/**精灵动画周期执行完毕事件*/
	public void notifyActionFinish();
}
