/*
 * Builds a mid 1006 request with a type flag and a dataList of DataStr JSON entries, one per
 * equipment item. When type is 0 each entry gets an empty data string, so only the item ids carry
 * meaning; otherwise each item's data string is sent.
 */
package com.alnetix.game.gj.json.request;

import com.alnetix.game.gj.json.DataStr;
import com.alnetix.game.gj.module.item.ItemBase;

import java.util.Vector;

import org.json.JSONArray;

//保存装备相关信息
public class JsonEquipDataSet extends RequestBase{
	//构造函数
	public JsonEquipDataSet(String loginKey,int type,Vector<ItemBase> equips){
		mid="1006";
		put("loginKey", loginKey);
		put("type", type);
		JSONArray jsonArray=new JSONArray();
		DataStr dataStr;
		// Walks the Vector from its end, so dataList holds the items in reverse order.
		for(int i=equips.size()-1;i>=0;i--){
			ItemBase ib=equips.elementAt(i);
			dataStr=new DataStr(ib.getItemId(), (type==0)?"":ib.getDataStr());
			jsonArray.put(dataStr.getJson());
		}
		put("dataList", jsonArray);
	}
	
	//构造函数
	public JsonEquipDataSet(String loginKey,int type,ItemBase[] equips){
		mid="1006";
		put("loginKey", loginKey);
		put("type", type);
		JSONArray jsonArray=new JSONArray();
		DataStr dataStr;
		ItemBase ib;
		for(int i=0;i<equips.length;i++){
			ib=equips[i];
			// Null array slots are skipped and add no entry.
			if(ib!=null){
				dataStr=new DataStr(ib.getItemId(), (type==0)?"":ib.getDataStr());
				jsonArray.put(dataStr.getJson());
			}
		}
		put("dataList", jsonArray);
	}
}
