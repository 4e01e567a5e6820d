package com.alnetix.game.gj.module.db;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.alnetix.HunterMain;
import com.alnetix.ObjectRelease;
import com.alnetix.game.gj.app.AppContext;

/**
 * 保存与读取数据
 * 
 * 
 */
public class DBTool implements ObjectRelease {
	/** 缺省文件路径 */
	private static final String DB_PATH = "common";
	/**
	 * Prefix put in front of every file name, so "common" becomes this prefix plus "common".
	 */
	public static String perUrl = "com.alnetix.game.app.gj.dj.";
	private static DBTool instance = null;
	private SharedDataBase sharedDataDB = null;

	private DBTool() {
		sharedDataDB = new SharedDataBase();
	}

	private Editor getEditor(String filesUrl) {
		return sharedDataDB.DBEditor(AppContext.getActivity(), perUrl
				+ filesUrl);
	}

	/**
	 * Lazy singleton with no locking; it registers with HunterMain so onRelease can drop it.
	 */
	public static DBTool getInstance() {
		if (instance == null) {
			instance = new DBTool();
			HunterMain.addRelease(instance);
		}
		return instance;
	}

	public SharedPreferences getSharedPreferences(String filesUrl) {
		return sharedDataDB
				.shareRead(AppContext.getActivity(), perUrl + filesUrl);
	}

	/**
	 * Clears the singleton so the next getInstance builds a new one.
	 */
	@Override
	public void onRelease() {
		instance = null;
		sharedDataDB = null;
	}

	/**
	 * 从默认文件读取数据
	 * 
	 * @param key
	 * @param defaultNum
	 * @return
	 */
	public float readData(String key, float defaultNum) {
		return readData(DB_PATH, key, defaultNum);
	}

	/**
	 * 从filesUrl指定文件读取数据
	 * 
	 * @param filesUrl
	 * @param key
	 * @param defaultNum
	 * @return
	 */
	public float readData(String filesUrl, String key, float defaultNum) {
		SharedPreferences share = null;
		try {
			// Without an activity shareRead returns null, getFloat then throws, and the default
			// comes back.
			share = getSharedPreferences(filesUrl);
			defaultNum = share.getFloat(key, defaultNum);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return defaultNum;
	}

	/**
	 * 从默认文件读取数据
	 * 
	 * @param key
	 * @param defaultNum
	 * @return
	 */
	public int readData(String key, int defaultNum) {
		return readData(DB_PATH, key, defaultNum);
	}

	/**
	 * 从filesUrl指定文件读取数据
	 * 
	 * @param filesUrl
	 * @param key
	 * @param defaultNum
	 * @return
	 */
	public int readData(String filesUrl, String key, int defaultNum) {
		// Any failure, such as a missing activity or a key stored as another type, gives back
		// defaultNum.
		SharedPreferences share = null;
		try {
			share = getSharedPreferences(filesUrl);
			defaultNum = share.getInt(key, defaultNum);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return defaultNum;
	}

	/**
	 * 从默认文件读取数据
	 * 
	 * @param key
	 * @param defaultNum
	 * @return
	 */
	public long readData(String key, long defaultNum) {
		return readData(DB_PATH, key, defaultNum);
	}

	/**
	 * 从filesUrl指定文件读取数据
	 * 
	 * @param filesUrl
	 * @param key
	 * @param defaultNum
	 * @return
	 */
	public long readData(String filesUrl, String key, long defaultNum) {
		// A key stored as another type makes getLong throw, which is caught, and the default is
		// returned.
		SharedPreferences share = null;
		try {
			share = getSharedPreferences(filesUrl);
			defaultNum = share.getLong(key, defaultNum);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return defaultNum;
	}

	/**
	 * 从默认文件读取数据
	 * 
	 * @param key
	 * @param defaultString
	 * @return
	 */
	public String readData(String key, String defaultString) {
		return readData(DB_PATH, key, defaultString);
	}

	/**
	 * 从filesUrl指定文件读取数据
	 * 
	 * @param filesUrl
	 * @param key
	 * @param defaultString
	 * @return
	 */
	public String readData(String filesUrl, String key, String defaultString) {
		// The default comes back unchanged when the file or the key is missing.
		SharedPreferences share = null;
		try {
			share = getSharedPreferences(filesUrl);
			defaultString = share.getString(key, defaultString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return defaultString;
	}

	/**
	 * 从filesUrl指定文件读取数据
	 * 
	 * @param filesUrl
	 * @param key
	 * @param defaultBoolean
	 * @return
	 */
	public boolean readData(String filesUrl, String key, boolean defaultBoolean) {
		// A missing key or an unavailable preferences file gives back defaultBoolean.
		SharedPreferences share = null;
		try {
			share = getSharedPreferences(filesUrl);
			defaultBoolean = share.getBoolean(key, defaultBoolean);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return defaultBoolean;
	}

	/**
	 * 从默认文件读取数据
	 * 
	 * @param key
	 * @param defaultBoolean
	 * @return
	 */
	public boolean readData(String key, boolean defaultBoolean) {
		return readData(DB_PATH, key, defaultBoolean);
	}

	/**
	 * 移除指定文件指定key对应的数据
	 * 
	 * @param filesUrl
	 * @param key
	 */
	public void removeData(String filesUrl, String key) {
		Editor editor = null;
		try {
			editor = getEditor(filesUrl);
			// getEditor gives null when no activity is available, and then nothing is removed.
			if (editor != null) {
				editor.remove(key);
				// commit writes at once; the clear in finally runs after commit and is never
				// committed.
				editor.commit();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (editor != null) {
				editor.clear();
			}
		}
	}

	/**
	 * 将数据保存到缺省文件中
	 * 
	 * @param key
	 * @param savedata
	 */
	public void saveData(String key, float savedata) {
		saveData(DB_PATH, key, savedata);
	}

	/**
	 * 将数据保存到缺省文件中
	 * 
	 * @param key
	 * @param savedata
	 */
	public void saveData(String key, int savedata) {
		saveData(DB_PATH, key, savedata);
	}

	/**
	 * 将数据保存到缺省文件中
	 * 
	 * @param key
	 * @param savedata
	 */
	public void saveData(String key, long savedata) {
		saveData(DB_PATH, key, savedata);
	}

	/**
	 * 将数据保存到缺省文件中
	 * 
	 * @param key
	 * @param savedata
	 */
	public void saveData(String key, String savedata) {
		saveData(DB_PATH, key, savedata);
	}

	/**
	 * 将数据保存到filesUrl指定文件中
	 * 
	 * @param filesUrl
	 * @param key
	 * @param savedata
	 */
	public void saveData(String filesUrl, String key, float savedata) {
		Editor editor = null;
		try {
			// A null editor means no activity, so the value is dropped without an error.
			editor = getEditor(filesUrl);
			if (editor != null) {
				editor.putFloat(key, savedata);
				// commit writes at once, so the value is saved before this method returns.
				editor.commit();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (editor != null) {
				editor.clear();
			}
		}
	}

	/**
	 * 将数据保存到filesUrl指定文件中
	 * 
	 * @param filesUrl
	 * @param key
	 * @param savedata
	 */
	public void saveData(String filesUrl, String key, int savedata) {
		Editor editor = null;
		try {
			editor = getEditor(filesUrl);
			if (editor != null) {
				editor.putInt(key, savedata);
				// commit runs before the clear in finally, so the saved value stays.
				editor.commit();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (editor != null) {
				editor.clear();
			}
		}
	}

	/**
	 * 将数据保存到filesUrl指定文件中
	 * 
	 * @param filesUrl
	 * @param key
	 * @param savedata
	 */
	public void saveData(String filesUrl, String key, long savedata) {
		Editor editor = null;
		try {
			editor = getEditor(filesUrl);
			if (editor != null) {
				editor.putLong(key, savedata);
				// commit runs before the clear in finally; the cleared editor is thrown away.
				editor.commit();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (editor != null) {
				editor.clear();
			}
		}
	}

	/**
	 * 将数据保存到filesUrl指定文件中
	 * 
	 * @param filesUrl
	 * @param key
	 * @param savedata
	 */
	public void saveData(String filesUrl, String key, String savedata) {
		Editor editor = null;
		try {
			editor = getEditor(filesUrl);
			if (editor != null) {
				editor.putString(key, savedata);
				// A null savedata is passed straight to putString.
				editor.commit();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (editor != null) {
				editor.clear();
			}
		}
	}

	/**
	 * 将数据保存到filesUrl指定文件中
	 * 
	 * @param filesUrl
	 * @param key
	 * @param savedata
	 */
	public void saveData(String filesUrl, String key, boolean savedata) {
		Editor editor = null;
		try {
			editor = getEditor(filesUrl);
			if (editor != null) {
				editor.putBoolean(key, savedata);
				// commit writes at once; a failure is only printed.
				editor.commit();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (editor != null) {
				editor.clear();
			}
		}
	}

	/**
	 * 将数据保存到缺省文件中
	 * 
	 * @param key
	 * @param savedata
	 */
	public void saveData(String key, boolean savedata) {
		saveData(DB_PATH, key, savedata);
	}
}
