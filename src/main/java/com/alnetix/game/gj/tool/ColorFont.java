/*
 * Draws strings one character at a time onto a Drawer and reads inline tags that start with '/'. A
 * color letter switches the color, n or N breaks the line, and in two variants s or S plus three
 * digits sets the size. Each call starts in white at startX, with the first baseline at startY
 * plus the size, and returns the baseline y of the last line. The pen position lives in fields of
 * one shared singleton, so each call overwrites the previous one's state, and the Paint keeps its
 * last size and color.
 */
package com.alnetix.game.gj.tool;

import android.graphics.Color;
import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;

public class ColorFont {
	//颜色的分割符
	public static final char font='/';
	//换行
	public static final String hh=("/n");
	
	//黑色
	public static final String colorBlack=("/H");
	//白色
	public static final String colorWhite=("/W");
	//绿色
	public static final String colorGreen=("/G");
	//蓝色
	public static final String colorBlue=("/B");
	//紫色
	public static final String colorZi=("/P");
	//金色
	public static final String colorJin=("/O");
	//灰色
	public static final String colorHui=("/V");
	//红色
	public static final String colorRed=("/R");
	public static final String colorTU=("/T");
	//黄色
	public static final String colorYellow=("/Y");
	
	private int tempLeft;
	private int tempTop;
	private char tempFont;
	/**
	 * True when the last drawn glyph caused a wrap, so the first onDraw skips an immediately
	 * following /n instead of breaking twice. It is not reset per call, so its value carries over
	 * from the previous draw.
	 */
	private boolean isChangeHang;

	
	private static ColorFont instance=null;
	private ColorFont(){
		
	}
	public static ColorFont getInstance(){
		if(instance==null){
			instance=new ColorFont();
		}
		return instance;
	}
	
	/**
	 * 
	 * @param font		画笔
	 * @param str		要写的string
	 * @param size
	 * @param startX
	 * @param startY
	 * @param maxX
	 * 最远界限，如果超过此界限会自动换行
	 * @param charDis
	 * 行间距
	 * @return
	 * 返回值为y的轴的末尾
	 */
	public int onDraw(Drawer canvas,Paint font,String str,int size,int startX,int startY,int maxX,int charDis){
		if(str==null){
			// With a null string nothing is reset, so the y left by the previous call is returned.
			return tempTop;
		}
		font.setTextSize(size);
		font.setColor(Color.WHITE);
		tempLeft=startX;
		tempTop=size+startY;
		for(int i=0;i<str.length();i++){
			tempFont=str.charAt(i);
			switch(tempFont){
				case ColorFont.font:{
					// A '/' must be followed by a code character; a trailing '/' makes charAt
					// throw.
					tempFont=str.charAt(++i);
					if(tempFont=='s'||tempFont=='S'){
						// Reads the three characters after 's' as the size: for "/s024" starting
						// at index p, substring covers p+2 to p+4 and gives 24, and i+=2 plus the
						// loop increment resume after the digits.
						String s=str.substring(++i, i+3);
						size=Integer.valueOf(s);
						font.setTextSize(size);
						i+=2;
					}else if(tempFont=='n'||tempFont=='N'){
						//换行了
						if(!isChangeHang){
							//只有没有换行，才强制换行
							tempLeft=startX;
							tempTop+=size+charDis;
						}
					}else{
						font.setColor(getFontColor(tempFont));
					}
				}break;
				default:
					//画这个字
					canvas.drawText(String.valueOf(tempFont), tempLeft, tempTop, font);
					float temp=font.measureText(String.valueOf(tempFont));
					if(i<str.length()-1){
						tempLeft=(int)(tempLeft+temp);
						//超出界限则换行
						if(tempLeft+size>maxX){
							tempLeft=startX;
							tempTop+=size+charDis;
							isChangeHang=true;
						}else{
							isChangeHang=false;
						}
					}
			}
		}
		return tempTop;
	}
	
	/**
	 * 
	 * @param font		画笔
	 * @param str		要写的string
	 * @param size
	 * @param startX
	 * @param startY
	 * @param maxX
	 * 最远界限，如果超过此界限会自动换行
	 * @param charDis
	 * 行间距
	 * @param spaceDis
	 * 第一行右侧预留的宽度
	 * @return
	 * 返回值为y的轴的末尾
	 */
	public int onDraw(Drawer canvas,Paint font,String str,int size,int startX,int startY,int maxX,int charDis,int spaceDis){
		if(str==null){
			return tempTop;
		}
		font.setTextSize(size);
		font.setColor(Color.WHITE);
		tempLeft=startX;
		tempTop=size+startY;
		for(int i=0;i<str.length();i++){
			tempFont=str.charAt(i);
			switch(tempFont){
				case ColorFont.font:{
					tempFont=str.charAt(++i);
					if(tempFont=='n'||tempFont=='N'){
						//换行了
						tempLeft=startX;
						tempTop+=size+charDis;
						spaceDis=0;
					}else{
						font.setColor(getFontColor(tempFont));
					}
				}break;
				default:
					//画这个字
					canvas.drawText(String.valueOf(tempFont), tempLeft, tempTop, font);
					if(i<str.length()-1){
						// Advances by the font size rather than the measured width.
						tempLeft=tempLeft+size;
						//超出界限则换行
						if(tempLeft+size>(maxX-spaceDis)){
							tempLeft=startX;
							tempTop+=size+charDis;
							spaceDis=0;
						}
					}
			}
		}
		return tempTop;
	}

	
	/**
	 * @param font
	 * 画笔
	 * @param font_src
	 * 字
	 * @param fontSize
	 * 文字的大小
	 * @param startX
	 * @param startY
	 * @param maxX
	 * 允许的最大的x
	 * @param yMax
	 * @param heightDis
	 * 高度间距
	 * @return
	 * 返回值为y的轴的末尾
	 */
	public int onDraw(Drawer canvas,Paint font,String font_src,int fontSize,int startX,int startY,int maxX,int yMax,int heightDis,boolean isBrim){
		if(font_src==null||font_src.length()<=0){
			return tempTop;
		}
		if(!isBrim){
			// Without a border the call goes to the first onDraw, with heightDis as line spacing,
			// and yMax is not applied.
			return onDraw(canvas, font, font_src, fontSize, startX, startY, maxX, heightDis);
		}
		int color=Color.WHITE;
		font.setTextSize(fontSize);
		tempLeft=startX;
		tempTop=fontSize+startY;
		for(int i=0;i<font_src.length();i++){
			tempFont=font_src.charAt(i);
			switch(tempFont){
				case ColorFont.font:{
					tempFont=font_src.charAt(++i);
					if(tempFont=='n'||tempFont=='N'){
						//换行了
						tempLeft=startX;
						tempTop+=fontSize+heightDis;
					}else{
						color=getFontColor(tempFont);
					}
				}break;
				default:{
					// Here the wrap test runs before each glyph is drawn, not after the advance.
					if(tempLeft+fontSize>maxX){
						//换行了
						tempLeft=startX;
						tempTop+=fontSize+heightDis;
					}
					// A yMax of -1 turns off the height limit; otherwise the method returns as
					// soon as the baseline passes yMax, without drawing that glyph.
					if(yMax!=-1){
						//不越过高度限制
						//退出
						if(tempTop>yMax){
							return tempTop;
						}
					}
					//画单个文字
					ToolDrawer.getInstance().drawText(String.valueOf(tempFont), canvas, font, tempLeft, tempTop, color, Color.BLACK);
					float temp=font.measureText(String.valueOf(tempFont));
					tempLeft=(int)(tempLeft+temp);
				}
			}
		}
		return tempTop;
	}

	/**
	 * @param font		画笔
	 * @param str		要写的string
	 * @param size
	 * @param startX
	 * @param startY
	 * @param maxX
	 * 最远界限，如果超过此界限会自动换行
	 * @param yEnd
	 * 越过此界限以后，自动停止画字
	 * @param charDis
	 * 行间距
	 */
	public void onDrawRect(Drawer canvas,Paint font,String str,int size,int startX,int startY,int maxX,int yEnd,int charDis){
		if(str==null){
			return;
		}
		font.setTextSize(size);
		font.setColor(Color.WHITE);
		tempLeft=startX;
		tempTop=size+startY;
		for(int i=0;i<str.length();i++){
			tempFont=str.charAt(i);
			switch(tempFont){
				case ColorFont.font:{
					tempFont=str.charAt(++i);
					if(tempFont=='s'||tempFont=='S'){
						String s=str.substring(++i, i+3);
						size=Integer.valueOf(s);
						font.setTextSize(size);
						i+=2;
					}else if(tempFont=='n'||tempFont=='N'){
						//换行了
						tempLeft=startX;
						tempTop+=size+charDis;
					}else{
						font.setColor(getFontColor(tempFont));
					}
				}break;
				default:{
					// Returns at the first glyph whose baseline lies past yEnd, so text beyond the
					// area is not drawn.
					if(tempTop>yEnd){
						return;
					}
					//画这个字
					canvas.drawText(String.valueOf(tempFont), tempLeft, tempTop, font);
					float temp=font.measureText(String.valueOf(tempFont));
					if(i<str.length()-1){
						tempLeft=(int)(tempLeft+temp);
						//超出界限则换行
						if(tempLeft+size>maxX){
							tempLeft=startX;
							tempTop+=size+charDis;
						}
					}
				}
			}
		}
	}
	
	/**
	 * Matching is case-sensitive: 'W', lower-case letters and any unknown code all give white.
	 */
	public static int getFontColor(char font){
		int fontColor=Color.WHITE;
		switch(font){
			case 'R':
				fontColor=ColorConstant.alertRed;
				break;
			case 'G':
				fontColor=ColorConstant.colorGreen;
				break;
			case 'B':
				fontColor=ColorConstant.colorBlue;
				break;
			case 'P':
				fontColor=ColorConstant.colorZi;
				break;
			case 'Y':
				fontColor=ColorConstant.colorYellow;
				break;
			case 'H':
				fontColor=ColorConstant.colorBlack;
				break;
			case 'T':
				fontColor=ColorConstant.colorTu;
				break;
			case 'O':
				fontColor=ColorConstant.colorJin;
				break;
			case 'V':
				fontColor=ColorConstant.colorHui;
				break;
		}
		return fontColor;
	}

}
