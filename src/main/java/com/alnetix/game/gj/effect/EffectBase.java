/*
 * Plays one sprite animation from "res/action" and reports when it has ended. Callers poll
 * isFinish each frame, which advances the sprite, and call onDraw to paint it. Once
 * notifyActionFinish fires, both calls stop touching the sprite.
 */
package com.alnetix.game.gj.effect;

import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.gj.module.resources.sprite.spritexml.XmlSpriteEvent;
import com.alnetix.game.gj.module.resources.sprite.spritexml.XmlSpriteInfo;

/**
 * The sprite gets this object as its event listener so that it can report the end of its action.
 */
public class EffectBase implements XmlSpriteEvent{
	private XmlSpriteInfo sprite;
	private boolean isFinish;
	public EffectBase(String name){
		sprite = new XmlSpriteInfo(this, "res/action", name);
		isFinish = sprite==null;
	}
	public boolean isFinish(){
		// Each unfinished call moves the sprite forward one step, so polling twice in one frame
		// plays it faster.
		if(!isFinish){
			if(sprite==null){
				isFinish = true;
			}else{
				sprite.updata();
			}
		}
		return isFinish;
	}
	@Override
	public void notifyActionFinish() {
		isFinish = true;
	}
	public void onDraw(Drawer drawer, Paint paint,int x,int y){
		try {
			if(!isFinish){
				if(sprite==null){
					isFinish= true;
				}else{
					sprite.onDraw(drawer, paint,x, y,0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
}
