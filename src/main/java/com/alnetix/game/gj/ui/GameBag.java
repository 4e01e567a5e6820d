/*
 * Shows the bag screen with two tabs, equipment and items, which switch what a BagInfo grid shows;
 * BagInfo does its own logic, drawing and touch handling. Only the equipment tab shows three extra
 * buttons: buying more bag slots behind a confirmation dialog, batch selling and batch screening,
 * the last two opening their own UIs. Touches go to the tab buttons first, then to the
 * equipment-only buttons when that mode is active, and finally to BagInfo, whose answer becomes
 * this screen's answer.
 */
package com.alnetix.game.gj.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;

import com.alnetix.R;
import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.gj.app.AppData;
import com.alnetix.game.gj.module.resources.ResourcesModel;
import com.alnetix.game.gj.module.role.RoleModel;
import com.alnetix.game.gj.tool.Tool;
import com.alnetix.game.gj.ui.bag.BagInfo;
import com.alnetix.game.gj.ui.body.UITitle;
import com.alnetix.game.gj.ui.item.ItemPLSX;
import com.alnetix.game.gj.ui.item.ItemPLSell;
import com.alnetix.game.gj.view.alert.AlertButtonTwo;
import com.alnetix.game.gj.view.widget.button.ButtonImageChoose;
import com.alnetix.game.gj.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.gj.view.widget.button.ButtonOwnerLisener;
import com.alnetix.game.gj.view.widget.dialog.DialogButtonListener;

/** 游戏-游戏-背包界面 */
public class GameBag extends BaseUI implements ButtonOwnerLisener
{
    private UITitle uiTitle; // 标题界面
    
    private ButtonImageChoose btnEquip;
    private ButtonImageChoose btnItem;
    
    private BagInfo bagInfo;

    
    private Bitmap bitTop; // 顶部背景
    private Bitmap bitTiles; // 格子背景
    // 按钮
    private ButtonImageMatrix btnAddTiles;// 加格子
    private ButtonImageMatrix btnBatchSell; // 批量出售
    private ButtonImageMatrix btnBatchScreening; // 批量筛选
    
    public GameBag(UIOwnerListener o)
    {
        super(o);
    }
    
    @Override
    public boolean onInit()
    {
        try
        {
            // 初始化必要组件
            uiTitle = new UITitle(0);
            
            // The BagInfo is made before the tab buttons and is passed to the screening UI opened
            // by id -21.
            bagInfo = new BagInfo(this, 42, 303, 5, 18, 28);
            bitTop = ResourcesModel.getInstance().loadBitmap("gameequip/topbg.png");
            bitTiles = ResourcesModel.getInstance().loadBitmap("gameequip/bitTiles.png");
            //按钮等
            btnEquip = new ButtonImageChoose(16, uiTitle.getHeight(), (byte)0, (byte)0, "button/btn_9.png",
                "button/btn_8.png", this, -10);
            // The item tab sits 10 pixels right of the equipment tab on the same top edge; the
            // sell and screening buttons are laid out the same way.
            btnItem = new ButtonImageChoose(btnEquip.rect.right + 10, btnEquip.rect.top, (byte)0, (byte)0,
                "button/btn_9.png", "button/btn_8.png", this, -11);
            btnBatchSell = new ButtonImageMatrix(32, 190, (byte)0, (byte)0, "button/btn_7.png", this, -20);
            btnBatchScreening = new ButtonImageMatrix(btnBatchSell.rect.right + 10, btnBatchSell.rect.top, (byte)0, (byte)0, "button/btn_5.png", this, -21);
            btnAddTiles = new ButtonImageMatrix(AppData.VIEW_WIDTH - 48 , 252, (byte)1, (byte)1, "button/btn_6.png", this, -12);
            btnAddTiles.setScaleNone(0.55f, 0.625f);
            btnAddTiles.setScaleDown(0.5f, 0.575f);
            // The screen starts with the equipment tab pressed; each tab handler in
            // callButtonEvent releases the other tab.
            btnEquip.setDown(true);
            return true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }
    
    @Override
    public void onLogic()
    {
        super.onLogic();
        // BagInfo gets a logic tick every time this screen does, after the base class update.
        bagInfo.onLogic();
    }
    
    @Override
    public void callButtonEvent(int buttonId)
    {
        switch(buttonId)
        {
            // Type 0 is passed for equipment and type 1 for items; the equipment-only buttons are
            // gated by bagInfo.isEquip().
            case -10: // 装备
                bagInfo.setBagType((byte)0);
                btnItem.setDown(false);
                break;
            case -11: // 道具
                bagInfo.setBagType((byte)1);
                btnEquip.setDown(false);
                break;
            case -12: // 加格子
                bagUp();
                break;
            case -20:  // 批量出售
                setUI(new ItemPLSell(this));
                break;
            case -21: // 批量筛选
                setUI(new ItemPLSX(this,bagInfo));
                break;
        }
    }
    
    @Override
    public boolean onTouch(float x, float y, int motionAction)
    {
        if (btnEquip.onTouchEvent(x, y, motionAction)) return true;
        if (btnItem.onTouchEvent(x, y, motionAction)) return true;
        // These buttons are hit-tested only while BagInfo reports equipment mode, matching
        // onDrawTop, which draws them only then.
        if(bagInfo.isEquip())
        {
            if (btnAddTiles.onTouchEvent(x, y, motionAction)) return true;
            if (btnBatchSell.onTouchEvent(x, y, motionAction)) return true; // 批量出售
            if (btnBatchScreening.onTouchEvent(x, y, motionAction)) return true; // 批量筛选  
        }
        
        // Touches missed by every button fall through to the grid, and its result is returned
        // unchanged.
        return bagInfo.isTouch((int)x, (int)y, motionAction);
    }
    
    @Override
    public void onDraws(Drawer drawer, Paint paint)
    {
        // Order sets the layering: title and top band, then the tile count and equipment buttons,
        // then the grid, and the tab buttons last.
        onDrawBG(drawer, paint); // 背景
        onDrawTop(drawer, paint);
        bagInfo.onDraw(drawer, paint);
        onDrawBtn(drawer, paint);
    }
    
    // ************************功能函数****************************
    private void bagUp()
    {
        // Only the right-hand confirm button calls bagMaxUp; the left button does nothing.
        AlertButtonTwo.getInstance().addText(Tool.string(R.string.btn_buy_bag), Tool.string(R.string.buybagalert),
            Tool.string(R.string.cancel), Tool.string(R.string.ok),
            new DialogButtonListener()
            {
                
                @Override
                public void callBackLeft()
                {
                }
                
                @Override
                public void callBackRight()
                {
                    RoleModel.getInstance().bagMaxUp();
                }
            });
    }
    
    private void onDrawBG(Drawer d, Paint p)
    {
        try
        {
            uiTitle.onDraw(d, p);
            // The top band is stretched to the full view width and 150 pixels tall, starting just
            // below the tab buttons.
            d.drawBitmap(bitTop, 0f, btnEquip.rect.bottom, AppData.VIEW_WIDTH, 150f, p);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void onDrawBtn(Drawer d, Paint p)
    {
        try
        {
            btnEquip.onDraw(d, p);
            btnItem.onDraw(d, p);
            p.setFakeBoldText(true);
            p.setColor(Color.BLACK);
            // The pressed tab's label is drawn 2 points larger, 26 against 24; fake bold is turned
            // off afterwards because the same Paint is reused by later drawing.
            p.setTextSize(btnEquip.isDown() ? 26 : 24);
            d.drawTextAlign(Tool.getResString(R.string.equip), btnEquip.rect.centerX(), btnEquip.rect.centerY() + 14,
                p);
            p.setTextSize(btnItem.isDown() ? 26 : 24);
            d.drawTextAlign(Tool.getResString(R.string.item), btnItem.rect.centerX(), btnItem.rect.centerY() + 14,
                p);
            p.setFakeBoldText(false);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    private void onDrawTop(Drawer d, Paint p)
    {
        try
        {
            if (bagInfo.isEquip())
            {
                // The slot counter sits at 410,150 and appears only on the equipment tab.
                onDrawTileCount(d, p, 410, 150);
                btnAddTiles.onDrawStr(d, p, Tool.getResString(R.string.btn_add_bag), 16, 14, Color.rgb(0xbe, 0x6c, 0x4b));
                btnBatchSell.onDrawStr(d, p, Tool.getResString(R.string.btn_batch_sell), 24, 22, Color.rgb(0x8d, 0x15, 0x11));
                btnBatchScreening.onDrawStr(d, p, Tool.getResString(R.string.btn_batch_screening), 24, 22, Color.rgb(0x20, 0x65, 0x93));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    // 绘制格子数量
    private void onDrawTileCount(Drawer d, Paint p, int left, int top)
    {
        try
        {
            d.drawBitmap(bitTiles, left, top, p);
            p.setTextSize(20);
            p.setFakeBoldText(true);
            p.setColor(Color.WHITE);
            // The count text comes preformatted from RoleModel and is centered 78 pixels right of
            // and 112 pixels below the background's top-left corner.
            d.drawTextAlign(RoleModel.getInstance().getBagCountStr(), left + 78, top + 112, p);
            p.setFakeBoldText(false);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
