/*
 * Routes messages by command id. No case is listed, so execute returns null for every message.
 */
package com.alnetix.game.gj.action;

import com.alnetix.frame.action.Action;
import com.alnetix.frame.message.Message;

public class MapAction implements Action{
	
	@Override
	public String execute(Message message) throws Exception {
		switch(message.getCommandId()){
		
		
		}
		return null;
	}

}
