/*
 * Holds the game's on/off toggles and a fight scale in static fields and persists them through
 * DBTool, under a store name built from userName. readSetDataAll loads every field and
 * writeSetDataAll saves all six. The music, sound, player and chat toggles save everything after
 * each change, while autoFight and scaleFight each save only their own key.
 */
package com.alnetix.game.gj.module.set;

import com.alnetix.game.gj.module.db.DBTool;
import com.alnetix.game.gj.view.AppView;

/**
 * 游戏设置
 */
public class ModelSet {
	//存储的key
	private static final String DBPATH="_set";
	/**
	 * Prefixes the store name, so it must be set to the current user before any read or write;
	 * with 0 the store is "0_set".
	 */
	public static int userName=0;
	
	public static final String key_music="music";
	public static final String key_sound="sound";
	public static final String key_player="player";
	public static final String key_liaotian="liaotian";
	public static final String key_autoFight="autofight";
	public static final String key_scaleFight="scalefight";
	
	//音乐开关
	public static boolean music=true;
	//音效开关
	public static boolean sound=true;
	public static boolean player=true;
	public static boolean liaotian=true;
	public static boolean autoFight=true;
	public static float scaleFight=1;
	
	public static String DBPATH(){
		return userName+DBPATH;
	}
	
	public static final boolean isMusic(){
		return music;
	}
	public static void setMusic(boolean music) {
		ModelSet.music = music;
		// Goes through saveMusic, which calls AppView.resetMusic when music is on (that currently
		// does nothing), then saves all settings.
		saveMusic();
	}
	public static final boolean isSound(){
		return sound;
	}
	public static void setSound(boolean sound) {
		ModelSet.sound = sound;
		writeSetDataAll();
	}
	public static void dealMusic(){
		// Toggles by inverting the current field, so repeated calls alternate, and each call ends
		// in a full write.
		setMusic(!music);
	}
	public static void dealSound(){
		setSound(!sound);
	}
	
	/**
	 * 存储音乐
	 */
	private static void saveMusic(){
		if(music){
			AppView.getInstance().resetMusic();
		}
		writeSetDataAll();
	}
	
	public static void dealPlayer(){
		player=!player;
		writeSetDataAll();
	}
	
	public static void dealLiaoTian(){
		liaotian=!liaotian;
		writeSetDataAll();
	}
	
	public static void setAutoFight(boolean autoF){
		autoFight=autoF;
		writeAutoFight();
	}
	
	public static void setScaleFight(float scale,float tempY){
		scaleFight=scale;
		writeScaleFight();
	}
	
	/**
	 * 读取基本信息
	 */
	public static void readSetDataAll(){
		//音乐
		music=DBTool.getInstance().readData(DBPATH(), key_music, true);
		sound=DBTool.getInstance().readData(DBPATH(), key_sound, true);
		player=DBTool.getInstance().readData(DBPATH(), key_player, true);
		liaotian=DBTool.getInstance().readData(DBPATH(), key_liaotian, true);
		// Unlike the other toggles, autoFight defaults to false when nothing is stored, although
		// the field starts as true before the first read.
		autoFight=DBTool.getInstance().readData(DBPATH(), key_autoFight, false);
		// Falls back to 1 when nothing is stored, the same as the field's initial value.
		scaleFight=DBTool.getInstance().readData(DBPATH(), key_scaleFight, 1f);
	}
	
	/**
	 * 写入所有信息
	 */
	public static void writeSetDataAll(){
		//音乐
		DBTool.getInstance().saveData(DBPATH(), key_music, music);
		DBTool.getInstance().saveData(DBPATH(), key_sound, sound);
		DBTool.getInstance().saveData(DBPATH(), key_player, player);
		DBTool.getInstance().saveData(DBPATH(), key_liaotian, liaotian);
		DBTool.getInstance().saveData(DBPATH(), key_autoFight, autoFight);
		DBTool.getInstance().saveData(DBPATH(), key_scaleFight, scaleFight);
	}
	
	public static void writeAutoFight(){
		DBTool.getInstance().saveData(DBPATH(), key_autoFight, autoFight);
	}
	
	public static void writeScaleFight(){
		DBTool.getInstance().saveData(DBPATH(), key_scaleFight, scaleFight);
	}

}
