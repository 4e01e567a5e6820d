/*
 * Routes messages by command id. No case exists, so every message yields null.
 */
package com.alnetix.game.gj.action;

import com.alnetix.frame.action.Action;
import com.alnetix.frame.message.Message;

public class RoleAction implements Action{
	
	@Override
	public String execute(Message message) throws Exception {
		switch(message.getCommandId()){

		}
		return null;
	}

}
