/*
 * Holds static game constants and level-based reward tables. The race and attribute name arrays
 * and the resource-name strings are filled from string resources through Tool when the class first
 * loads. The race ids index RACE_STR. The reward methods map a role level to a base amount by
 * walking descending level bands.
 */
package com.alnetix.game.gj;

import com.alnetix.R;
import com.alnetix.game.gj.tool.Tool;

/**
 * @Description: 游戏基础数据
 */
public class GameData {
	/**
	 * Indexed by the race constants 0 to 2; TextData.getRaceStr reads it with an item's race id.
	 */
	public static final String[] RACE_STR = { 
		Tool.getResString(R.string.race_zs),
		Tool.getResString(R.string.race_lr),
		Tool.getResString(R.string.race_fs) 
	};
	
	public static final String[] ATT_STR = {
		Tool.getResString(R.string.att_ll),
		Tool.getResString(R.string.att_mj),
		Tool.getResString(R.string.att_zl) 
	};
	
	//当前游戏种族
	public static final byte RACE_ZS	= 0;//战神
	public static final byte RACE_LR	= 1;//炼狱
	public static final byte RACE_FS	= 2;//风神
	
	//服务器模式，现在固定0
	public static final byte serverType					= 0;
	//心跳通讯间隔ms
	public static final int TIME_HEART					= 10000;
	//聊天内容每增加一次检测的时间间隔ms
	public static final int TIME_CHECK_CHAT				= 3000;
	//技能开启
	public static final byte[] skillOpenLevel			= {5,15,25,35}; 
	//技能位数
	public static final byte heroSkillCount 			= 4;
	//伙伴技能位数
	public static final byte partnerSkillCount 			= 4;
	//鉴定次数
	public static final int[] counts = 	{3,2,3,100,0,0,0,2,0,5};
	//主角最低战斗次数
	public static final byte FIGHT_COUNT_MAX_ENEMY		= 20;//小怪
	public static final byte FIGHT_COUNT_MAX_BOSS		= 40;//BOSS
	
	//背包格子数量
	public static final short bagTileCount = 50;
	//背包最大数量
	public static final short bagTileCountMax = 200;
	//主角最大等级
	public static int LEVEL_MAX = 0;
	//资源名称
	public static final String resMoney = Tool.getResString(R.string.res_money);
	public static final String resYB	= Tool.getResString(R.string.res_gmy);
	
	//最高宝石等级
	public static final byte baoshiMaxLevel = 15;
	/**
	 * 奖励，仙庐
	 */
	public static int getRewardRY(int roleLevel){
		// Bands: level 1 or below gives 1000, 2 gives 700, 3 gives 500, 4 to 10 gives 400, 11 to
		// 20 gives 300, and it falls to 20 above 1000. Zero or negative levels land in the first
		// band, so the starting value of 1 is always overwritten.
		int base=1;

		if(roleLevel<=1){
			base=1000;
		}
		else if(roleLevel<=2){
			base=700;
		}
		else if(roleLevel<=3){
			base=500;
		}
		else if(roleLevel<=10){
			base=400;
		}
		else {
			// The 11 to 20 band is reached through the else at the end of this block, not in
			// ascending order. For example, level 15 is not above 20, so it gets 300.
			if(roleLevel>20){
				if(roleLevel<=40){
					base=200;
				}else if(roleLevel<=60){
					base=180;
				}else if(roleLevel<=80){
					base=150;
				}else if(roleLevel<=100){
					base=130;
				}else if(roleLevel<=200){
					base=100;
				}else if(roleLevel<=300){
					base=80;
				}else if(roleLevel<=500){
					base=50;
				}else if(roleLevel<=1000){
					base=30;
				}else{
					base=20;
				}
			}else{
				base=300;
			}
		}
	
		return base;
		
		
	}
	/**
	 * 奖励，出售物品
	 */
	public static int getRewardSW(int roleLevel){
		// Selling uses exactly the same level table as getRewardRY.
		return getRewardRY(roleLevel);
	} 
	/**
	 * 奖励，元宝活动
	 */
	public static int getRewardYB(int roleLevel){
		// The head matches getRewardRY, but the bands above 10 are smaller. Level 50 gives 150
		// here against 180 there, and level 250 passes the 200 check and stops at 70.
		int base=1;

		if(roleLevel<=1){
			base=1000;
		}
		else if(roleLevel<=2){
			base=700;
		}
		else if(roleLevel<=3){
			base=500;
		}
		else {
			if(roleLevel>10){
				if(roleLevel<=20){
					base=300;
				}else if(roleLevel<=40){
					base=200;
				}else if(roleLevel<=60){
					base=150;
				}else if(roleLevel<=80){
					base=130;
				}else if(roleLevel<=100){
					base=110;
				}else if(roleLevel<=200){
					base=90;
				}else if(roleLevel<=300){
					base=70;
				}else if(roleLevel<=500){
					base=30;
				}else if(roleLevel<=1000){
					base=20;
				}else{
					base=10;
				}
			}else{
				// Levels 4 to 10 reach this else and get 400.
				base=400;
			}
		}
	
		return base;
	}

	/**分割符，装备属性链,*/
	public static final String dou	=",";
	/**分割符，属性，*/
	public static final String fen	=";";
	/**分割符，通用，#*/
	public static final String jing	="#";
	/**分割符，通用，@*/
	public static final String at	="@";
}
