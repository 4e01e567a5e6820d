/*
 * Shared static helpers for the game's UI. They pop up text-entry dialogs that hand the typed text
 * to a DialogEditListener, turn millisecond durations and large counts into short strings with
 * unit words, and compute screen rectangles from the AppData view size. Every unit word comes
 * through getResString, which asks ToolSystem for the resource using the activity held by
 * AppContext, so these helpers need that activity to be available. The duration formatters build
 * on the four per-unit helpers: each picks the largest unit that fits and adds the next smaller
 * unit from the remainder.
 */
package com.alnetix.game.gj.tool;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.alnetix.R;
import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolSystem;
import com.alnetix.game.gj.app.AppContext;
import com.alnetix.game.gj.app.AppData;

import java.text.DecimalFormat;

/**
 * 自定义工具类
 */
public class Tool{
	/**
	 * One Matrix is built in the static block and returned by getMatrix, so every caller gets this
	 * same object and any transform one caller leaves on it is seen by the next.
	 */
	private static Matrix matrix;
	private final static int wanint=10000;//万的int值
	private final static int yiint=100000000;//亿的int值
	/**
	 * Float copies of the same divisors, so getValueText divides in floating point and keeps the
	 * fraction.
	 */
	private final static float wan=10000f;
	private final static float yi=100000000f;
	
	/**
	 * Milliseconds per second, since every duration passed to these helpers is in milliseconds.
	 */
	private final static int miao=1000;
	/** 分 */
	private final static int fen=60000;
	/**
	 * Milliseconds per hour: 60000 × 60 = 3,600,000.
	 */
	private final static int shi=fen*60;
	/**
	 * One day is 86,400,000 ms, and the long literal makes the product a long.
	 */
	private final static long tian=shi*24l;//时间用long
	/**
	 * One fraction digit and at least one integer digit, so 3.14159f gives "3.1" and 0.5f gives
	 * "0.5".
	 */
	private static final DecimalFormat df = new DecimalFormat("0.0");
	static{
		matrix=new Matrix();
	}
	
	/**
	 * 弹出编辑框
	 */
	public static void dialogEditText(Context context,final DialogEditListener listener,String title,String hint,String content,String sure,String cancel){
		try{
			LayoutInflater factory=LayoutInflater.from(context);
			View view=factory.inflate(R.layout.edittext, null);
			final EditText editText=(EditText)view.findViewById(R.id.editText);
			//设置提示
			if(hint!=null){
				editText.setHint(hint);
			}
			if(content!=null){
				editText.setText(content);
			}
			AlertDialog.Builder builder=new AlertDialog.Builder(context);
			builder.setTitle(title);
			builder.setView(view);
			builder.setPositiveButton(sure, new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int which){
					try{
						if(which==AlertDialog.BUTTON_POSITIVE){
							if(listener!=null){
								//点击确定
								listener.callBackEvent(editText.getText().toString());
							}
						}
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			});
			builder.setNegativeButton(cancel, new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int which){
					//点击取消
				}
			});
			// With cancel disabled, the back key and outside taps leave the dialog open, so it can
			// only be closed by one of the two buttons.
			builder.setCancelable(false);
			builder.show();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 弹出编辑框
	 */
	public static void dialogEditText(Context context,final DialogEditListener listener,String title,String hint,String content,String sure,String cancel,int maxnumber){
		try{
			LayoutInflater factory=LayoutInflater.from(context);
			View view=factory.inflate(R.layout.edittext, null);
			final EditText editText=(EditText)view.findViewById(R.id.editText);
			// setFilters replaces any filters set by the layout. It runs before setText, so
			// prefilled content longer than maxnumber is cut to that length.
			InputFilter[] filters={ new InputFilter.LengthFilter(maxnumber)};
			editText.setFilters(filters);
			//设置提示
			if(hint!=null){
				editText.setHint(hint);
			}
			if(content!=null){
				editText.setText(content);
			}
			
			AlertDialog.Builder builder=new AlertDialog.Builder(context);
			builder.setTitle(title);
			builder.setView(view);
			builder.setPositiveButton(sure, new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int which){
					try{
						if(which==AlertDialog.BUTTON_POSITIVE){
							if(listener!=null){
								//点击确定
								listener.callBackEvent(editText.getText().toString());
							}
						}
					}catch(Exception e){
						e.printStackTrace();
					}
					
				}
			});
			builder.setNegativeButton(cancel, new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int which){
					//点击取消
				}
			});
			builder.setCancelable(false);
			builder.show();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**格式化成小数点一位的字符*/
	public static String formatFloat(float f){
		return df.format(f);
	}
	/**得到文本占用的图片宽度*/
	public static float getFontW(Paint paint,String what){
		// Adds one pixel of margin to the measured width, so a measured 40.0 gives 41.0.
		return paint.measureText(what)+1;
	}
	/**
	 * 得到矩阵
	 */
	public static Matrix getMatrix(){
		return matrix;
	}
	/**
	 * 得到秒,保留一位小数
	 */
	public static String getMiaoFloat(long time){
		// Integer division first drops everything under 100 ms, then dividing by ten gives seconds
		// with one truncated decimal: 1234 ms → 12 → 1.2, followed by the seconds unit.
		float miao=time/100;
		miao/=10f;
		return miao+getResString(R.string.unit_miao);
	}
	/**
	 * 得到字符串常量
	 */
	public static String getResString(int id){
    return ToolSystem.getInstance().getResString(AppContext.getActivity(), id);
	}
	/**
	 * 得到字符串常量 包含两个
	 */
	public static String getResString(int id,int id2){
		// The resolved strings are joined with no separator.
		return getResString(id)+getResString(id2);
	}
	/**
	 * 得到字符串常量 包含三个
	 */
	public static String getResString(int id,int id2,int id3){
		return getResString(id)+getResString(id2)+getResString(id3);
	}
	/**
	 * 获取最大两个时间
	 * @param time
	 * @return
	 */
	public static String getTime(long time){
		// Shows the largest unit that fits plus the next unit taken from the remainder; a zero
		// remainder adds nothing because the per-unit helper returns an empty string. For example,
		// 3,725,000 ms gives 1 hour, and its remainder of 125,000 gives 2 minutes, so the seconds
		// are dropped. Negative values and values under one second return null.
		if(time>=0){
			if(time>=tian){
				return getTimeTian(time)+getTimeShi(time%tian);
			}else if(time>=shi){
				return getTimeShi(time)+getTimeFen(time%shi);
			}else if(time>=fen){
				return getTimeFen(time)+getTimeMiao(time%fen);
			}else if(time>=miao){
				return getTimeMiao(time);
			}
		}
		return null;
	}
	/**
	 * 获取最大两个时间
	 * 不足一秒时返回1秒
	 * @param time
	 * @return
	 */
	public static String getTime1(long time){
		// Unlike getTime, this returns a fixed one-second text for zero, negative and sub-second
		// input.
		if(time>0){
			if(time>=tian){
				return getTimeTian(time)+getTimeShi(time%tian);
			}else if(time>=shi){
				return getTimeShi(time)+getTimeFen(time%shi);
			}else if(time>=fen){
				return getTimeFen(time)+getTimeMiao(time%fen);
			}else if(time>=miao){
				return getTimeMiao(time);
			}
		}
		return 1+getResString(R.string.unit_miao);
	}
	/**
	 * 获取最大一个时间
	 * 用于聊天
	 * @param time
	 * @return
	 */
	public static String getTimeChat(long time){
		// Shows only the single largest unit, so 60,000 ms gives 1 minute. Anything under one
		// minute, including 59,000 ms, returns null, and so does any negative value.
		if(time>=0){
			if(time>=tian){
				return getTimeTian(time);
			}else if(time>=shi){
				return getTimeShi(time);
			}else if(time>=fen){
				return getTimeFen(time);
			}
		}
		return null;
	}
	/**
	 * 获得分钟字符串
	 * @param time
	 * @return
	 */
	public static String getTimeFen(long time){
		// Counts whole minutes with integer division; the empty result below one minute lets
		// callers append this without a check.
		if(time/fen==0){
			return "";
		}
		return time/fen+getResString(R.string.unit_funzhong);
	}
	/**
	 * 获得秒字符串
	 * @param time
	 * @return
	 */
	public static String getTimeMiao(long time){
		if(time/miao==0){
			return "";
		}
		return time/miao+getResString(R.string.unit_miao);
	}
	/**
	 * 获得时字符串
	 * @param time
	 * @return
	 */
	public static String getTimeShi(long time){
		if(time/shi==0){
			return "";
		}
		return time/shi+getResString(R.string.unit_xiaoshi);
	}
	/**
	 * 获得天字符串
	 * @param time
	 * @return
	 */
	public static String getTimeTian(long time){
		if(time/tian==0){
			return "";
		}
		return time/tian+getResString(R.string.unit_tian);
	}
	/**
	 * 获取时间,最大单位为小时
	 * @param time
	 * @return
	 */
	public static String getTimeTopShi(long time){
		// Uses the same cascade as getTime without the day step, so hours can pass 24: 90,000,000
		// ms gives 25 hours.
		if(time>=0){
			if(time>=shi){
				return getTimeShi(time)+getTimeFen(time%shi);
			}else if(time>=fen){
				return getTimeFen(time)+getTimeMiao(time%fen);
			}else if(time>=miao){
				return getTimeMiao(time);
			}
		}
		return null;
	}
	/**
	 * 获取时间,
	 * @param time
	 * @return
	 */
	public static String getTimeWu(long time){
		// Zero, negative and sub-second input return the unit_wu string instead of null.
		if(time>0){
			if(time>=tian){
				return getTimeTian(time)+getTimeShi(time%tian);
			}else if(time>=shi){
				return getTimeShi(time)+getTimeFen(time%shi);
			}else if(time>=fen){
				return getTimeFen(time)+getTimeMiao(time%fen);
			}else if(time>=miao){
				return getTimeMiao(time);
			}
		}
		return getResString(R.string.unit_wu);
	}
	/**
	 * 得到格式化的值
	 * 如12345 1.2万
	 * 123456789 1.2亿
	 * @param value
	 * @return
	 */
	public static String getValueText(long value){
		// The test takes the digit right after the unit, (value % 100,000,000) / 10,000,000. When
		// that digit is zero the whole number is shown, so 100,050,000 gives 1 and not 1.0.
		// Otherwise the float quotient is formatted to one decimal with the default locale:
		// 123,456,789 → 1.2345679 → "1.2". The ten-thousand branch works the same way, so 12,345
		// gives "1.2" and 10,500 gives "1". Values below 10,000, negatives included, are shown as
		// plain digits.
		if(value>=yiint){
			if((value%yiint)/(yiint/10)==0){
				return value/yiint+getResString(R.string.unit_yi);
			}
			return String.format("%.1f", (value/yi))+getResString(R.string.unit_yi);
		}else if(value>=wanint){
			if((value%wanint)/(wanint/10)==0){
				return value/wanint+getResString(R.string.unit_wan);
			}
			return String.format("%.1f", (value/wan))+getResString(R.string.unit_wan);
		}
		return String.valueOf(value);
	}
	/**
	 * 得到背景图区域
	 */
	public static Rect rectBG(int w,int h){
		// Centres a w×h rectangle in the view using integer halves: an 800×480 view with w=200 and
		// h=100 gives (300,190)-(500,290).
		return new Rect(
			(AppData.VIEW_WIDTH-w)/2,
			(AppData.VIEW_HEIGHT-h)/2,
			(AppData.VIEW_WIDTH+w)/2,
			(AppData.VIEW_HEIGHT+h)/2
		);
	}
	
	/**
	 * 清除剪裁
	 */
	public static void resetClip(Drawer g){
		// Passes the full view rectangle with Region.Op.REPLACE, which in Android's clip model
		// replaces the current clip instead of intersecting with it.
		g.clipRect(0f, 0f, AppData.VIEW_WIDTH, AppData.VIEW_HEIGHT, Region.Op.REPLACE);
	}
	/**
	 * 获取变量从资源
	 * 方法名简写多语言
	 */
	public static String string(int id){
		return getResString(id);
	}
	/**
	 * 获取变量从资源
	 * 方法名简写多语言
	 */
	public static String string(String s){
		// Returns the text unchanged, so string(...) accepts either a resource id or literal text.
		return s;
	}
	/**
	 * 获取变量数组从资源
	 * 方法名简写多语言
	 */
	public static String[] string(int[] ids){
		// Resolves each id in order into a new array of the same length; an empty array gives an
		// empty array.
		String[] ss=new String[ids.length];
		for(int i=0;i<ss.length;i++){
			ss[i]=getResString(ids[i]);
		}
		return ss;
	}
	/**
	 * 获取变量数组从资源
	 * 方法名简写多语言
	 */
	public static String[] string(String[] s){
		return s;
	}
}
