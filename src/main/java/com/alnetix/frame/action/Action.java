/*
 * Handler for one command, created fresh by ActionDispatcher for each message.
 */
package com.alnetix.frame.action;

import com.alnetix.frame.message.Message;

public interface Action
{
	public String execute(Message message) throws Exception;
}
