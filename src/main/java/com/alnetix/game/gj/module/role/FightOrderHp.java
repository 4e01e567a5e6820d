/*
 * Deferred stat change for one fighter: dealLogic passes value to offectHp for TYPE_OFF_HP or to
 * offectMp for TYPE_OFF_MP, and other types do nothing.
 */
package com.alnetix.game.gj.module.role;

public class FightOrderHp extends FightOrder{
	private RoleFighter fighter;
	private int			value;
	
	
	public FightOrderHp(RoleFighter fighter, byte type, int value) {
		super(type);
		this.fighter	=	fighter;
		this.value		=	value;
	}

	@Override
	public void dealLogic() {
		switch(this.type){
		case TYPE_OFF_HP:
			fighter.offectHp(value,false,false);
			break;
		case TYPE_OFF_MP:
			fighter.offectMp(value);
			break;
		}
	}

}
