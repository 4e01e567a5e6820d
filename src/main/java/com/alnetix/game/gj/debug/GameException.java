/*
 * Unchecked exception with a message; LogInfo.exception uses it to print stack traces.
 */
package com.alnetix.game.gj.debug;

public class GameException extends RuntimeException{

	public GameException(String msg){
		super(msg);
	}
}
