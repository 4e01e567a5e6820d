/*
 * Shows a sprite's frames once, moving on a timer, and then holds the last frame. It clears isRun
 * once the action finishes.
 */
package com.alnetix.game.gj.module.resources.sprite.spritexml;

import com.alnetix.game.gj.app.AppContext;

/**
 * 播放一次后停在最后一帧的精灵信息
 *
 */
public class XmlSpriteInfoLast extends XmlSpriteInfo {
    public XmlSpriteInfoLast(String name,String path){
    	super(name,path);
    }
    @Override
    protected void updataFrame(){
        // A zero actionTime marks the first update, which starts the timer so the first frame
        // stays up for timeDis.
        if(actionTime==0){
            actionTime = AppContext.getTime()+timeDis;
        }
        //播放时间，进行帧更新
        if(actionTime<AppContext.getTime()){
        	actionTime = AppContext.getTime()+timeDis;
            frameIndex++;
            if(isActionFinish()){
            	//动作结束,停在最后一帧
            	frameIndex = frameCount-1;
                // The frame stays clamped, so later updates never run past the final frame.
                isRun = false;
            }
        }
    }
}
