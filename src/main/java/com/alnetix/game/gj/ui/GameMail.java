/*
 * Shows the player's mail as a scrollable list inside a framed panel, each row carrying a delete
 * button. onInit must run before drawing or touching: it lays out the panel rectangles, takes the
 * mail vector from RoleModel, and creates an exit button of type -1 plus one row button per mail
 * whose type is that mail's index. Each frame, onDraws paints the frame and then the rows, shifted
 * by the OffPoint scroll offset, and moves each delete button to its row. Touches go first to
 * scrolling, then to the exit button, then to the row buttons, whose presses come back through
 * callButtonEvent.
 */
package com.alnetix.game.gj.ui;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;

import com.alnetix.R;
import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.gj.module.resources.ResourcesModel;
import com.alnetix.game.gj.module.role.RoleModel;
import com.alnetix.game.gj.tool.ColorConstant;
import com.alnetix.game.gj.tool.ColorFont;
import com.alnetix.game.gj.tool.Tool;
import com.alnetix.game.gj.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.gj.view.widget.button.ButtonOwnerLisener;
import com.alnetix.game.gj.view.widget.offy.OffPoint;

import java.util.Vector;

public class GameMail extends BaseUI implements ButtonOwnerLisener {
	private Rect rectbg,rectTop,rectBody;//大小、顶部小邮箱、主体
	/*按键系列*/
	private ButtonImageMatrix btnExit;//退出
	private ButtonImageMatrix btnCurr,btnList[];//当前操作的按钮、列表按钮
	
	private Vector<String> list;
	/*列表方面*/
	private Bitmap bitMailBG;//邮件列表背景
	private int lineW,lineH;
	private OffPoint offPoint;
	
	public GameMail(UIOwnerListener owner) {
		super(owner);
	}
	
	/*有邮件否*/
	private boolean isHasList(){
		return list!=null && list.size()>0;
	}
	
	@Override
	public boolean onInit() {
		try{
			rectbg = Tool.rectBG(560, 700);
			// The header strip sits 60 px below the panel top, is inset 20 px on each side and is
			// 46 px tall; the body starts 12 px under it and stops 36 px above the panel bottom.
			rectTop = new Rect(rectbg.left+20, rectbg.top+60, rectbg.right-20, rectbg.top+60+46);
			rectBody = new Rect(rectTop.left, rectTop.bottom+12, rectTop.right, rectbg.bottom-36);
			// Type -1 is the value callButtonEvent treats as exit, while row buttons use 0 and up,
			// so the two never collide.
			btnExit = new ButtonImageMatrix(rectbg.right,rectbg.top, (byte) 1, (byte) 1, "button/btn_exit.png", this, -1);
			
			list = RoleModel.getInstance().getMailList();
			if(isHasList()){
				// Button i is bound to mail i through its type. The array is sized once here and
				// does not shrink when mails are deleted, so drawing and touching loop over
				// list.size() instead.
				this.btnList = new ButtonImageMatrix[list.size()];
				for(int i=0;i<btnList.length;i++){
					btnList[i] = new ButtonImageMatrix("button/btn_7.png", this, i);
					btnList[i].setScaleNone(0.56f, 0.7f);
					btnList[i].setScaleDown(0.52f,0.68f);
				}
				// The row background is loaded only when there is mail, and its size sets every
				// row's width and height. With an empty list, lineW and lineH stay 0 and offPoint
				// stays null, which is why drawing and touching check isHasList first.
				bitMailBG = ResourcesModel.getInstance().loadBitmap(
						"gamefight/bit_mail_bg.png");
				lineW = bitMailBG.getWidth();
				lineH = bitMailBG.getHeight();
				this.offPoint = new OffPoint();
			}
			return true;
		}catch(Exception e){
			e.printStackTrace();
		}
		return false;
	}
	@Override
	public void onRelease() {
		super.onRelease();
		list = null;
		rectbg = null;
		rectTop = null;
		rectBody = null;
		btnExit = null;
		btnList = null;
		btnCurr = null;
		bitMailBG = null;
		offPoint = null;
	}
	
	/*逻辑处理*/
	@Override
	public void callButtonEvent(int type) {
		try{
			if(type==-1){
				exit();
				return;
			}
			//删除一封邮件
			if(list!=null && type<list.size()){
				list.removeElementAt(type);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	public void onDraws(Drawer canvas, Paint paint) {
		onDrawBG(canvas, paint);
		if(isHasList()){
			onDrawList(canvas, paint,list,offPoint.getOffY());
		}
	}
	/**画背景*/
	private void onDrawBG(Drawer canvas,Paint paint){
		try{
			CommonUI.getInstance().onDrawFrameBG2(canvas, paint, Tool.string(R.string.mail),rectbg);
			CommonUI.getInstance().fillRoundUI(canvas, paint, rectTop);
			CommonUI.getInstance().fillRoundUI(canvas, paint, rectBody);
			paint.setTextSize(20);
			paint.setColor(ColorConstant.btn_str_blue);
			paint.setFakeBoldText(true);
			canvas.drawTextAlign(Tool.string(R.string.mail_alert),
					rectTop.centerX(), rectTop.centerY()+8, paint);
			paint.setFakeBoldText(false);
			btnExit.onDraw(canvas, paint);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/*消息列表*/
	private void onDrawList(Drawer canvas,Paint paint,Vector<String> list,int offY){
		try{
			// The lowest scroll offset is the visible height, the body minus 8 px at top and
			// bottom, less the content height: n rows of lineH with 4 px gaps between them. For
			// example, a 500 px body, 100 px rows and 6 mails give 484-(6*104-4) = -136.
			offPoint.setOffMin(rectBody.height()-16-(list.size()*(lineH+4)-4));
			// REPLACE swaps in the band 8 px inside the body, so rows scrolled past either edge
			// are cut off; the clip is reset once the rows are drawn.
			canvas.clipRect(rectBody.left,rectBody.top+8, rectBody.right, rectBody.bottom-8, Region.Op.REPLACE);
			for(int i=0;i<list.size();i++){
				this.onDrawList(canvas, paint, list.elementAt(i), this.btnList[i], 
						rectBody.left+8, rectBody.top+8+(lineH+4)*i + offY);
			}
			// The scroll state is stepped once per drawn frame, after the rows have used this
			// frame's offset.
			offPoint.onLogic();
			Tool.resetClip(canvas);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/*某行消息列表*/
	private void onDrawList(Drawer canvas,Paint paint,String data,
			ButtonImageMatrix btnDelete,int left,int top){
		try{
			canvas.drawBitmap(bitMailBG, left, top, paint);
			ColorFont.getInstance().onDraw(canvas, paint, data,
					22, left+14, top+22, left+lineW-110, 8);
			// The delete button is moved every frame to the row's right side and vertical middle,
			// so it follows the scroll offset.
			btnDelete.setRect(left+lineW-52, top+lineH/2, (byte) 1, (byte) 1);
			btnDelete.onDrawStr(canvas, paint, Tool.string(R.string.delete), 18, 16, ColorConstant.btn_str_red);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	public boolean onTouch(float x, float y, int type) {
		try{
			// Scrolling has first claim. When OffPoint takes the touch as a vertical move, any row
			// button pressed earlier is set back up and forgotten.
			if(isHasList() && offPoint.onTouchMoveV((int)x,(int)y, type, rectBody)){
				if(btnCurr!=null){
					btnCurr.setDown(false);
					btnCurr = null;
				}
			}else if(btnExit.onTouchEvent(x, y, type)){
				
			}else if(isHasList() && btnList!=null && rectBody.contains((int)x,(int)y)
					&& y>=rectBody.top+8 && y<rectBody.bottom-8){
				for(int i=0;i<list.size();i++){
					if(btnList[i].onTouchEvent(x, y, type)){
						btnCurr = btnList[i];
						break;
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		// Returns true whether or not anything reacted, so every touch is reported as handled.
		return true;
	}
}
