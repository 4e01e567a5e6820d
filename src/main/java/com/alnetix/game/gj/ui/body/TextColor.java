/*
 * Builds marked-up battle log lines for TextBody. Each line starts with a green round tag. Fighter
 * names are purple for fight type 0 and blue otherwise, skills that cost mp are yellow, and values
 * are green or red. getStrFight fills the [sender], [skill], [target], [value] and [vtype]
 * placeholders of a resource template, getStrFight1 concatenates the same pieces directly, and
 * getStrTG fills a buff template. Each colour segment these methods add is followed by a switch
 * back to black through getDefaultColor.
 */
package com.alnetix.game.gj.ui.body;

import com.alnetix.R;
import com.alnetix.game.gj.dto.BuffDto;
import com.alnetix.game.gj.dto.SkillDto;
import com.alnetix.game.gj.module.role.RoleFighter;
import com.alnetix.game.gj.tool.Tool;

public class TextColor {

	// [sender][skill][target][value][vtype]
	private static final String[] textModel = { 
			Tool.getResString(R.string.fightstr1),
			Tool.getResString(R.string.fightstr2),
			Tool.getResString(R.string.fightstr3),
	};

	private static final String modelTG = Tool.getResString(R.string.fightstr4);

	/** 默认颜色 **/
	private static String getDefaultColor() {
		return TextBody.colorBlack;
	}

	/** 对结果判断, flag为0时返回空串 **/
	public static String getStrDui(int flag, int value) {
		// Flag 0 gives an empty string; any other flag picks the wei string for positive values
		// and the dui string for zero or negative ones.
		switch (flag) {
		case 0:
			return "";
		}
		return value > 0 ? Tool.getResString(R.string.wei) : Tool.getResString(R.string.dui);
	}

	/** 攻击描述 **/
	public static String getStrFight(int round, RoleFighter sender,
			RoleFighter target, SkillDto dto, int attType, int value,
			boolean isDodge, boolean isCrit) {
		StringBuffer sb = new StringBuffer();
		sb.append(TextBody.colorGreen + "[" + round + "]");
		String str;
		// Skill type 2 uses the third template, type 3 the second, and every other type the first.
		switch (dto.getSkillType()) {
		case 2:
			str = textModel[2];
			break;
		case 3:
			str = textModel[1];
			break;
		default:
			str = textModel[0];
			break;
		}
		str = str.replace("[sender]", getStrSenderName(sender));
		str = str.replace("[skill]", getStrSkill(dto));
		str = str.replace("[target]", getStrTargetName(sender, target));
		str = str.replace("[value]", getValue(value));
		str = str.replace("[vtype]", getStrValueType(attType));
		sb.append(str);
		// Dodge takes precedence, so a dodged critical hit is labelled only as a dodge.
		if (isDodge) {
			sb.append("(" + Tool.getResString(R.string.att_sb) + ")");
		} else if (isCrit) {
			sb.append("(" + Tool.getResString(R.string.att_bj) + ")");
		}
		return sb.toString();
	}

	/** 攻击描述 **/
	public static String getStrFight1(int round, RoleFighter sender,
			RoleFighter target, SkillDto dto, int att, int value,
			boolean isDodge, boolean isCrit) {
		StringBuffer sb = new StringBuffer();
		sb.append(TextBody.colorGreen + "[" + round + "]");
		sb.append(getStrSenderName(sender));
		// When a fighter targets itself with att 0, the short self form replaces the target and
		// value text.
		if (sender == target && att == 0) {
			sb.append(getStrFightSelf(sender, dto));
		} else {
			sb.append(getStrSkill(dto));
			sb.append(getStrDui(att, value));
			sb.append(getStrTargetName(sender, target));
			sb.append(getStrValueType(att, value));
			if (isDodge) {
				sb.append("(" + Tool.getResString(R.string.att_sb) + ")");
			} else if (isCrit) {
				sb.append("(" + Tool.getResString(R.string.att_bj) + ")");
			}
		}
		return sb.toString();
	}
	
	/** 攻击自己描述 **/
	public static String getStrFightSelf(RoleFighter sender, SkillDto dto ){
		StringBuffer sb = new StringBuffer();
		sb.append(Tool.getResString(R.string.dui));
		sb.append(getStrSelf(sender));
		sb.append(getStrSkill(dto));
		return sb.toString();
	}
	
	/** self描述 **/
	public static String getStrSelf(RoleFighter target){
		if(target.getFightType()==0){
			return TextBody.colorZi + Tool.getResString(R.string.self) + getDefaultColor();
		}else{
			return TextBody.colorBlue + Tool.getResString(R.string.self) + getDefaultColor();
		}
	}

	/** 攻击sender描述 **/
	public static String getStrSenderName(RoleFighter sender) {
		if (sender.getFightType() == 0) {
			return TextBody.colorZi + sender.getName() + getDefaultColor();
		}
		return TextBody.colorBlue + sender.getName() + getDefaultColor();
	}

	/** 攻击技能描述 **/
	public static String getStrSkill(SkillDto dto) {

		// Skills with zero mp cost keep the current colour, so no colour switch is emitted.
		if (dto.getCostMp() == 0) {
			// 普通攻击
			return dto.getName() + " ";
		}
		return TextBody.colorYellow + dto.getName() + " " + getDefaultColor();
	}

	/** buff描述 **/
	public static String getStrTG(int round, RoleFighter sender, BuffDto buff) {
		StringBuffer sb = new StringBuffer();
		sb.append(TextBody.colorGreen + "[" + round + "]");

		String str = modelTG;
		str = str.replace("[sender]", getStrSenderName(sender));
		str = str.replace("[buff]", buff.getName());

		sb.append(str);
		return sb.toString();
	}

	/** 目标描述 **/
	public static String getStrTargetName(RoleFighter sender, RoleFighter target) {
		// Compares by reference: the sender as its own target is shown as the self string, and any
		// other target is shown by name.
		return sender == target ? getStrSelf(target) : getStrSenderName(target);
	}

	/** 对于结果描述,根据att判断 **/
	private static String getStrValueType(int att) {
		// Only att 100 selects the hp label; every other value selects mp.
		if (att == 100) {
			return Tool.getResString(R.string.att_hp);
		}
		return Tool.getResString(R.string.att_mp);
	}

	/** 根据战斗数字 自动填写治疗还是造成 **/
	public static String getStrValueType(int att, int value) {
		// Positive values use the huifu form with an hp or mp label; zero and negative values use
		// the zaocheng form with the att_sh label.
		if (value > 0) {
			return Tool.getResString(R.string.huifu) + getValue(value) + (att == 100 ? Tool.getResString(R.string.att_hp) : Tool.getResString(R.string.att_mp));
		}
		return Tool.getResString(R.string.zaocheng) + getValue(value) + Tool.getResString(R.string.att_sh);
	}

	/** 将战斗数字增加颜色 **/
	public static String getValue(int value) {
		// Negative values are shown as their magnitude in red, so -35 becomes "/R35" followed by
		// the black marker.
		if (value >= 0) {
			return TextBody.colorGreen + value + getDefaultColor();
		}
		return TextBody.colorRed + -value + getDefaultColor();
	}
}
