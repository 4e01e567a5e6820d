/*
 * Base for a deferred fight action; type selects what a subclass's dealLogic changes.
 */
package com.alnetix.game.gj.module.role;

public abstract class FightOrder {
	public final static byte 	TYPE_OFF_HP	=	0;
	public final static byte 	TYPE_OFF_MP	=	1;
	
	protected byte				type;
	
	public FightOrder(byte type){
		this.type = type;
	}
	
	public abstract void dealLogic();
}
