/*
 * Opens Android SharedPreferences in private mode, using the key as the preferences file name,
 * either for reading or for getting an editor. With a null context it returns null and does not
 * throw.
 */
package com.alnetix.game.gj.module.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

/**
 * 首选项数据库
 */
public class SharedDataBase {
	/**
	 * 取得数据库编辑器
	 *
	 * @param mContext
	 * @param key
	 * @return
	 */
	public Editor DBEditor(Context mContext, String key) {
		// Returns null when there is no context, so callers must check the result before use, as
		// DBTool does before using the editor.
		if (mContext == null) {
			return null;
		} else {
			return mContext.getSharedPreferences(key, Context.MODE_PRIVATE)
					.edit();
		}
	}

	/**
	 * 读取数据库
	 *
	 * @param mContext
	 * @param key
	 * @return
	 */
	public SharedPreferences shareRead(Context mContext, String key) {
		if (mContext == null) {
			return null;
		} else {
			return mContext.getSharedPreferences(key, Context.MODE_PRIVATE);
		}
	}

}
