/*
 * Builds display strings for equipment tooltips, attribute names and chat lines. The parts are
 * joined with slash-prefixed markup tokens such as /n, /s022, /W, /B, /H and /V. Attribute and
 * equipment-part name tables are filled from string resources when the class loads. getAttHero
 * assembles the full equipment text from the smaller helpers and the item's own strings.
 */
package com.alnetix.game.gj;

import com.alnetix.R;
import com.alnetix.game.gj.json.response.body.ChatBody;
import com.alnetix.game.gj.module.item.EquipGodBody;
import com.alnetix.game.gj.module.item.ItemEquip;
import com.alnetix.game.gj.module.role.RoleDataEquip;
import com.alnetix.game.gj.tool.Tool;
import com.alnetix.game.gj.ui.item.EquipButton;

public class TextData {
	
	/**
	 * Holds 20 entries, so getAttGodName accepts types 0 to 19.
	 */
	private static final String[] attName = {
		Tool.getResString(R.string.att_name_0),
		Tool.getResString(R.string.att_name_1),
		Tool.getResString(R.string.att_name_2),
		Tool.getResString(R.string.att_name_3),
		Tool.getResString(R.string.att_name_4),
		Tool.getResString(R.string.att_name_5),
		Tool.getResString(R.string.att_name_6),
		Tool.getResString(R.string.att_name_7),
		Tool.getResString(R.string.att_name_8),
		Tool.getResString(R.string.att_name_9),
		Tool.getResString(R.string.att_name_10),
		Tool.getResString(R.string.att_name_11),
		Tool.getResString(R.string.att_name_12),
		Tool.getResString(R.string.att_name_13),
		Tool.getResString(R.string.att_name_14),
		Tool.getResString(R.string.att_name_15),
		Tool.getResString(R.string.att_name_16),
		Tool.getResString(R.string.att_name_17),
		Tool.getResString(R.string.att_name_18),
		Tool.getResString(R.string.att_name_19)
		};

	//装备部位名称
	public static final String[] partsNames = {
		Tool.getResString(R.string.screening_parts_zswq),
		Tool.getResString(R.string.screening_parts_fswq),
		Tool.getResString(R.string.screening_parts_xiong),
		Tool.getResString(R.string.screening_parts_tui),
		Tool.getResString(R.string.screening_parts_yao),
		Tool.getResString(R.string.screening_parts_jiao),
		Tool.getResString(R.string.screening_parts_jiezhi),
		Tool.getResString(R.string.screening_parts_shou),
		Tool.getResString(R.string.screening_parts_tou),
		Tool.getResString(R.string.screening_parts_xianglian)
	};
	
	/**装备属性*/
	public static String getAtt(ItemEquip item){
		// The equip argument is null, so the god attributes are shown without the strengthen part.
		return getAttHero(item,null);
	}
	/**装备基础属性*/
	public static String getAttAddBase(ItemEquip item){
		return EquipButton.getItemColorStr(item)+item.getAttStrAddBase();
	}
	/**装备战斗属性*/
	public static String getAttFight(ItemEquip item){
		// Type 1 gets no " +" between name and value, while every other type does. For example,
		// type 4 gives the att_hp string, " +", then the value. Unknown types give an empty name.
		return getAttStrFight(item.getAttType())+(item.getAttType()==1?"":" +")+item.getValueStr();
	}
	/**装备战斗属性，彩色*/
	public static String getAttFightColor(ItemEquip item){
		return "/W"+getAttFight(item);
	}
	/**神装属性,描述*/
	public static String getAttGodName(int atttype){
		return attName[atttype];
	}
	/**神装属性,实际值*/
	public static String getAttGods(EquipGodBody godBody,RoleDataEquip equip){
		// A null godBody gives an empty string. With an equip, a strengthen part based on the
		// equip's total strong level is appended.
		if(godBody==null)return "";

		return equip!=null?
			godBody.getAttStrAll()+godBody.getAttStrStrong(equip.getStrongLevelAll()):godBody.getAttStrAll();

	}
	/***装备属性描述，客户端*/
	public static String getAttHero(ItemEquip item,RoleDataEquip equip){
		// Order: color, "Lv" and level, name, "+N" only when strong level is above 0, then the
		// race line, score, fight attribute, base attributes and god attributes. For example,
		// level 30 and strong 2 give "Lv30 <name>+2".
		return EquipButton.getItemColorStr(item)+"Lv"+item.getLevel()+" "+item.getName()+(item.getLevelStrong()>0?("+"+item.getLevelStrong()):"")+
			"/s022"+"/n"+getRaceStr(item)+
			"/B"+Tool.string(R.string.zhuangbeipingfen)+" "+item.getScore()+"/s030"+"/n"+
			TextData.getAttFightColor(item)+"/s022"+"/n"+TextData.getAttAddBase(item)+"/s022"+TextData.getAttGods(item.getGodBody(),equip);
	}
	
	/**玩家基础属性*/
	public static String getAttStrBase(int type){
		// Types 0 to 3 are handled; any other type gives an empty string.
		switch (type) {
		case 0:
			return Tool.string(R.string.att_ll);
		case 1:
			return Tool.string(R.string.att_mj);
		case 2:
			return Tool.string(R.string.att_zl);
		case 3:
			return Tool.string(R.string.att_nl);
		}
		return "";
	}
	/**玩家战斗属性*/
	public static String getAttStrFight(int type){
		// Types 1 to 10 are handled; 0 and anything else give an empty string.
		switch (type) {
		case 1:
			return Tool.string(R.string.att_sh);
		case 2:
			return Tool.string(R.string.att_bj);
		case 3:
			return Tool.string(R.string.att_hj);
		case 4:
			return Tool.string(R.string.att_hp);
		case 5:
			return Tool.string(R.string.att_sb);
		case 6:
			return Tool.string(R.string.att_mp);
		case 7:
			return Tool.string(R.string.att_wlkx);
		case 8:
			return Tool.string(R.string.att_mfkx);
		case 9:
			return Tool.string(R.string.att_mz);
		case 10:
			return Tool.string(R.string.att_rx);
		}
		return "";
	}
	/**聊天信息显示*/
	public static String getChatText(ChatBody chat){
		// The time suffix appears only when getChaTime() is 60 or more, because of the integer
		// division by 60. A value of 59 gives none, and 120 passes 120000 to getTimeChat. The L
		// suffix makes that multiplication long.
		String str ="/H"+chat.getName()+"："+chat.getText();
		long time =chat.getChaTime()/60;
		if(time>0){
			str +="/V["+Tool.getTimeChat(chat.getChaTime()*1000L)+Tool.string(R.string.qian)+"]";
		}
		return str;
	}
	
	/**装备种族控制描述*/
	public static String getRaceStr(ItemEquip item){
		// Race -1 adds nothing. Any other race indexes RACE_STR, so it must be 0 to 2, and the
		// line ends with a /n break.
		return item.getDto().getRace()!=-1?(Tool.string(R.string.onlyzhuangbei).replaceAll("#", GameData.RACE_STR[item.getDto().getRace()]))+"/n":"";
	}
}
