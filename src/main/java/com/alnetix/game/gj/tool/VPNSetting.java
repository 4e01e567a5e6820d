/*
 * Reads and changes the device's APN settings through the telephony carriers content provider, and
 * reports the SIM operator and the connection state. setNetAPN drives the main path in three
 * steps. First getDefaultAPN checks whether the preferred APN already has the wanted name. If it
 * does not, checkNetAPN scans the carriers table and stores the match's id in the APNSet_Id field,
 * and SetDefaultAPN then writes that id into the preferred-APN row, so the scan must run first.
 */
package com.alnetix.game.gj.tool;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;

import com.alnetix.game.gj.debug.LogInfo;

/**
 * APN网络设置
 */
public class VPNSetting {

	//通过访问数据库查询APN信息

	public final Uri APN_TABLE_URI = Uri.parse("content://telephony/carriers");
	/**
	 * Writing apn_id to this row selects which carriers row is the default.
	 */
	public final Uri PREFERRED_APN_URI = Uri.parse("content://telephony/carriers/preferapn");
	Cursor cursor_current=null;
	String mobileInitalAPNSet_Id;
	int APNSet_Id;
	/**
	 * The index order matches the codes getSim returns and the cases in addCMNETAPN; setCMNet uses
	 * entry 0.
	 */
	final String[] strAPN={
			"cmnet",//移动
			"uninet",//联通 gprs
			"3gnet",//联通 3g
			"ctnet",//电信
	};

	//设置默认APN,并返回操作结果
	public boolean SetDefaultAPN(Context con,int APNSet_Id,boolean isneedSleep){
		boolean result = false;   // 作为返回值表示APN设置是否操作成功

		ContentResolver resolver = con.getContentResolver();
		ContentValues values = new ContentValues();
		// The parameter hides the field of the same name, so the value written is whatever the
		// caller passes.
		values.put("apn_id", APNSet_Id);
		try
		{
			resolver.update(PREFERRED_APN_URI, values, null, null);  //更新数据库
			// Success means only that the query returned a cursor, whether or not a row came back;
			// an exception leaves the result false. With isneedSleep, the calling thread then
			// blocks for six seconds.
			Cursor c = resolver.query(PREFERRED_APN_URI, new String[] { "name", "apn" }, "_id=" + APNSet_Id, null, null);    //查询是否更新数据库成功

			if (c != null){
				result = true;
				c.close();
			}
			if(isneedSleep){
				Thread.sleep(6000); //更新数据库后暂停6秒
			}
		}catch (Exception e)
		{
			
			e.printStackTrace();
		}
		return result;
	}

	//手动创建APN设置,并返回创建的APN ID, 失败返回0
	int addCMNETAPN(Context con,int carrier){
		int id = 0 ;
		ContentResolver resolver = con.getContentResolver();   // 取得ContentResolver
		Cursor c = null;
		ContentValues values = new ContentValues();   //键值对
		// carrier uses the same 0–3 codes as getSim; any other value inserts a row with no name
		// and no apn.
		switch(carrier){
		case 0: //cmnet 移动的net接入点
			values.put("name","CMNET" );
			values.put("apn","cmnet");
			break;
		case 1: //uninet 联通的net接入点
			values.put("name","UNNET" );
			values.put("apn", "uninet" );
			break;
		case 2: //3GNET 联通的net接入点
			values.put("name","3GNET" );
			values.put("apn", "3gnet" );
			break;
		case 3: //ctnet 电信的net接入点
			values.put("name","CTNET" );
			values.put("apn", "ctnet" );
			values.put("proxy","10.0.0.200");
			values.put("port","80");
			break;
		default:
			break;
		}
		try
		{
			// Returns the new row's _id as an int, or 0 when insert gives no URI. Only
			// SQLException is caught, so a cursor or number-parsing error reaches the caller.
			Uri newRow = resolver.insert(APN_TABLE_URI, values);  //向系统添加APN接入点，返回URI

			if (newRow != null){
				c = resolver.query(newRow, null, null, null, null);   //查询URI，返回cursor

				c.moveToFirst();
				int iIndex = c.getColumnIndex("_id");   // 取得新添加ID索引下标
				String idString = c.getString(iIndex);   // 取得新添加的ID
				id = Integer.parseInt(idString);   // 将ID转换为整型
			}
		}catch (SQLException e){
			e.printStackTrace();
		}

		if (c != null){
			c.close();
			c = null;
		}
		return id;
	}
	
	//检测系统是否存在指定的APN, 存在则记录其id
	boolean checkNetAPN(Context con,String apn){
		
		boolean result = false;   // 作为返回值表示是否找到APN
		ContentResolver resolver = con.getContentResolver(); //得到contenResolver
		// Matches by substring, and the first row whose apn contains the text wins. A null cursor
		// or no match returns false and leaves APNSet_Id unchanged.
		Cursor cFind = resolver.query(APN_TABLE_URI, null, null, null,null);   //查询apn表中所有属性

		if (cFind != null){//数据库可以查询到
			while (cFind.moveToNext()){//开始遍历查询结果
				String current_apn = cFind.getString(cFind.getColumnIndex("apn"));   // 取得"apn"属性
				if (current_apn.indexOf(apn)!=-1){   // 该属性值中包含指定的apn
					int iIndex = cFind.getColumnIndex("_id");
					String idString = cFind.getString(iIndex);   // 取得"_id"属性

					APNSet_Id = Integer.parseInt(idString);   // 记录找到的APN id
					result = true;
					break;
				}
			}
		}
		return result;
	}
	
	//判断当前设置的default APN是否是指定的apn
	boolean getDefaultAPN(Context con,String apn){
		boolean result = false;
		ContentResolver resolver = con.getContentResolver();
		// The cursor is kept in cursor_current. The name must match exactly, and on a match its
		// _id string is saved in mobileInitalAPNSet_Id.
		cursor_current = resolver.query(PREFERRED_APN_URI, null, null, null,null);
		if((cursor_current.moveToFirst()) && (cursor_current.getString(cursor_current.getColumnIndex("apn")).equals(apn))){   // 当设备已经将该apn设置为默认APN
			mobileInitalAPNSet_Id = cursor_current.getString(cursor_current.getColumnIndex("_id"));   // 保存默认APN的_id属性
			result = true;
		}
		return result;
	}
	
	
	
	/**
	 * 根据sim卡运营商不同，返回不同值
	 * 返回-1，无sim卡或无法识别
	 * 返回0，移动
	 * 返回1，联通EDGE
	 * 返回2，联通3G
	 * 返回3，电信
	 * @param con
	 * @return
	 */
	public int getSim(Context con){
		try{
			TelephonyManager tm = (TelephonyManager) con.
					getSystemService(Context.TELEPHONY_SERVICE);
			// The result codes follow the inline comments. The operator code in the second branch
			// returns only for the listed network types, and any other type, an unknown code or an
			// exception gives -1.
			String simOperator = tm.getSimOperator();
			int network=tm.getNetworkType();
			if (simOperator != null) {
				if (simOperator.equalsIgnoreCase("46000") || simOperator.equalsIgnoreCase("46002") ||simOperator.equalsIgnoreCase("46007")) {
					return 0;// 中国移动
				} else if (simOperator.equalsIgnoreCase("46001")) {
					if(network==TelephonyManager.NETWORK_TYPE_EDGE){
					    return 1;// 中国联通（EDGE）
					}else if(network==TelephonyManager.NETWORK_TYPE_UMTS ||
							 network==TelephonyManager.NETWORK_TYPE_HSDPA){
						return 2;// 中国联通（3g）
					}
				} else if (simOperator.equalsIgnoreCase("46003")) {
					return 3;// 中国电信
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return -1;
	}

	
	/**
	 * 是否联网
	 * @return
	 */
	public boolean isConnection(Context con){
		try{
			ConnectivityManager connManager = (ConnectivityManager) con.
					getSystemService(Context.CONNECTIVITY_SERVICE);
			if(connManager.getActiveNetworkInfo()!=null){
				return connManager.getActiveNetworkInfo().isAvailable();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return false;
    }
	/**
	 * 判断网络设置是否成功
	 * 联网即返回true
	 * @return
	 */
	public boolean isSetOK(Context con){
		try{
			// Both wifi branches return true, so the result is the same as isConnection.
			if(isConnection(con)){
				if(isWifiCon(con)){
					return true;
				}else{
					return true;
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return false;
	}
	

    /**
     * 当前网络是否是wifi
     * @return
     */
    public boolean isWifiCon(Context con){
		try{
			ConnectivityManager connManager = (ConnectivityManager) con.
					getSystemService(Context.CONNECTIVITY_SERVICE);
			if(connManager!=null){
		 		NetworkInfo networkInfo=connManager.getActiveNetworkInfo();
		 		// With no active network getActiveNetworkInfo gives null, so the call throws and
		 		// the handler returns false.
		 		String type=networkInfo.getTypeName();
		 		if(type.equalsIgnoreCase("wifi")){
		 			return true;
		 		}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return false;
  }
    
	/**
	 * 设置cmnet网络
	 */
	public void setCMNet(Context con){
		setNetAPN(con, strAPN[0],true);
	}
	/**
	 * 设置net网络
	 */
	public void setNetAPN(Context con,String netType,boolean isneedSleep){
		try{
			if(! getDefaultAPN(con,netType)){   // 如果默认设置的APN不是netType
				if (checkNetAPN(con,netType)){   // 如果系统中存在该APN
					SetDefaultAPN(con,APNSet_Id,isneedSleep);   // 设置手机默认APN为该APN
				}
			}
		}catch(Exception e){
			LogInfo.err(e.toString());
		}
	}
}
