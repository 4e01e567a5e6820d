/*
 * Draws a scrolling log of coloured text from the bottom of a clip rectangle upward, newest entry
 * lowest. In the markup, '/' followed by a letter switches colour through getFontColor, and '/n'
 * or '/N' starts a new line. Each StrData wraps its text into StrTab runs on its first draw, using
 * the clip width, and caches its height. Each run holds one colour and a line index. After an
 * entry has reached the clip top, onDraw deletes every older entry.
 */
package com.alnetix.game.gj.ui.body;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.Painter;
import com.alnetix.game.gj.tool.ColorConstant;
import com.alnetix.game.gj.tool.Tool;

import java.util.Vector;

public class TextBody
{
	public final static String colorRed = 		"/R";
	public final static String colorBlue = 		"/B";
	public final static String colorGreen =		"/G";
	public final static String colorJin = 		"/O";
	public final static String colorHui = 		"/V";
	public final static String colorZi = 		"/P";
	public final static String colorYellow = 	"/Y";
	public final static String colorTU = 		"/T";
	public final static String colorWhite = 	"/W";
	public final static String colorBlack = 	"/H";
	
	/** 特殊字符,后面紧跟操作数,n=回车 **/
	public final static char font = '/';

	private Vector<StrData> strList;
	private Paint paint;
	/** 文字大小 **/
	private int fontSize;
	/** 行间距离 **/
	private int hangDis;
	/** 字间距离 **/
	private int ziDis;
	
	/** 构造 **/
	public TextBody()
	{
		strList = new Vector<StrData>();
		paint = Painter.getPaintNew();
		paint.setFakeBoldText(false);
		fontSize = 26;
		paint.setTextSize(fontSize);
		hangDis = 8;
		ziDis = 0;
	}
	/** 构造 **/
	public TextBody(int fontSize)
	{
		this();
		this.fontSize = fontSize;
		paint.setTextSize(fontSize);
	}
	
	/** 增加一段字符串 **/
	public void addStr(String str)
	{
		// Index 0 is the newest entry, so onDraw places it directly above the clip bottom.
		strList.insertElementAt(new StrData(str), 0);
	}
	
	//从底部到顶部,循环绘制TextBody
	private int top;
	private StrData currStr;
	
	/** 绘制,有多少绘制多少 **/
	public void onDraw(Drawer drawer, Rect clip){
		try
		{
			drawer.clipRect(clip, Region.Op.REPLACE);
			
			// top starts at the clip bottom and rises by each entry's height; top is a field, so
			// it is shared state between frames only as scratch.
			top = clip.bottom;
			for (int i = 0; i < strList.size(); ++i) {
				currStr = strList.elementAt(i);
				top -= currStr.height;
				currStr.onDraw(drawer, paint, clip.left, top, clip.right);
				// Once an entry reaches or passes the clip top, every older entry beyond it is
				// removed, but this one stays so its visible lines remain; the shrinking size then
				// ends the loop.
				if (top <= clip.top) {
					remove(i);
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		Tool.resetClip(drawer);
	}
	
	/** 移除到某行 **/
	private void remove(int index)
	{
		// Removes from the end down to index + 1, keeping the entry at index itself.
		for (int i = strList.size()-1; i > index; --i) 
		{
			strList.removeElementAt(i);
		}
	}
	
	class StrData
	{
		/** 字符串内容 **/
		String str;
		Vector<StrTab> strList;
		/** 高度 **/
		int height;
		
		StrData(String str)
		{
			this.str = str;
		}
		/** 将str转为StrList **/
		void init(Paint paint, int width)
		{
			try
			{
				// Builds runs of one colour on one line; a run is flushed on a colour change, a
				// line break, or when the next character's measured width plus ziDis would exceed
				// the width.
				strList = new Vector<StrTab>();
				int hangs = 0;
				char s;
				int len = str.length();
				
				int color = Color.BLACK;
				
				float currLen = 0;
				StringBuffer sb = new StringBuffer();
				for(int i=0;i<len;++i)
				{
					s = str.charAt(i);
					switch(s)
					{
					case font:
						boolean isEnd = false;
						// The marker consumes the next character as its code, so the marker letter
						// is never drawn.
						i++;
						s = str.charAt(i);
						switch(s)
						{
						case 'n':
						case 'N':
							addTab(sb.toString(), color, hangs);
							sb.delete(0, sb.length());
							hangs++;
							currLen = 0;
							isEnd = true;
							break;
						}
						if(isEnd)
							break;
						// Only an actual colour change flushes the run; letters getFontColor does
						// not know, such as W, give -1, which Android reads as opaque white.
						if(color!=getFontColor(s))
						{
							addTab(sb.toString(), color, hangs);
							sb.delete(0, sb.length());
							color = getFontColor(s);
						}
						break;
					default:
						float nowLen = paint.measureText(String.valueOf(s))+ziDis;
						// Example: with width 100, currLen 90 and a character 20 wide, the line
						// wraps and the character begins the next line with currLen 20.
						if(currLen+nowLen>width)
						{//换行
							addTab(sb.toString(), color, hangs);
							sb.delete(0, sb.length());
							hangs++;
							sb.append(s);
							currLen = nowLen;
						}
						else
						{
							sb.append(s);
							currLen+=nowLen;
						}
					}
				}
				if(sb.length()>0)
				{
					addTab(sb.toString(), color, hangs);
				}
				// Height covers every line at fontSize + hangDis, so two lines at the defaults 26
				// and 8 give 68.
				height = (hangs+1)*(fontSize+hangDis);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			// Clearing str marks the entry as wrapped; onDraw uses str != null as its
			// not-yet-initialized test.
			str = null;
		}
		
		void addTab(String str, int color,int hangs)
		{
			if(str.length()>0)
			{
				strList.addElement(new StrTab(str,color,hangs));
			}
		}
		
		//上一个正在绘制的标签
		StrTab currTab;
		//x坐标
		float x;
		//上一个标签所在行
		int lastHang;
		
		void onDraw(Drawer drawer, Paint paint, int left, int top, int right)
		{
			if(str!=null)
			{//str未初始化
				init(paint, right-left);
				// On the first draw the caller subtracted a height of 0, so the freshly computed
				// height is subtracted here instead.
				top-=height;
			}
			x=left;
			lastHang = 0;
			for(int i=0;i<strList.size();++i)
			{
				currTab = strList.elementAt(i);
				// Runs sharing a line index chain left to right by their returned widths; a new
				// line index restarts x at the left edge.
				if(lastHang!=currTab.hang)
				{
					lastHang=currTab.hang;
					x=left;
				}
				x+=currTab.onDraw(drawer,paint, x, top);
			}
		}
	}
	
	class StrTab
	{
		String str;
		float width;
		int color;
		int hang;
		
		/** 构造  **/
		public StrTab(String str, int color, int hang)
		{
			this.str = str;
			this.color = color;
			this.hang = hang;
		}
		
		/**绘制
		 * @return 宽度 */
		public float onDraw
		(
				Drawer drawer, 
				Paint paint, 
				float left, 
				int top
		)
		{
			// The width is measured once and cached, so later paint size changes do not update it.
			if(width == 0)
			{
				width = paint.measureText(str);
			}
			
			paint.setColor(color);
			drawer.drawText
			(
				str, 
				left, 
				top+hang*(fontSize+hangDis), 
				paint 
			);
			return width;
		}
	}
	
	/** 根据字符获取颜色 **/
	public static int getFontColor(char c)
	{
		// Unmatched letters return -1.
		int color = -1;
		switch(c)
		{
		case 'R':
			color = ColorConstant.alertRed;
			break;
		case 'B':
			color = ColorConstant.colorBlue;
			break;
		case 'H':
			color = Color.BLACK;
			break;
		case 'V':
			color = ColorConstant.colorHui;
			break;
		case 'Y':
			color = Color.YELLOW;
			break;
		case 'G':
			color = ColorConstant.colorGreen;
			break;
		case 'O':
			color = ColorConstant.colorJin;
			break;
		case 'P':
			color = ColorConstant.colorZi;
			break;
		case 'T':
			color = ColorConstant.colorTu;
			break;
		}
		return color;
	}
}
