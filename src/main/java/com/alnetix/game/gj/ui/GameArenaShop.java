/*
 * Runs the arena shop screen. Up to six entries, drawn from a fixed table of item ids and prices,
 * are shown in a three-column grid and bought with the RY value kept by RoleModel. onInit builds
 * the layout rects and buttons, then restores the current entries from the string RoleModel
 * stores, or draws a fresh set when that string is null or empty. Every change to the entries (a
 * paid refresh, a purchase or an automatic refill) is written back through saveStr as a
 * comma-separated list of table indexes. Button ids -1 and -2 are exit and refresh, and ids 0 to 5
 * are grid slots matched to entries by position.
 */
package com.alnetix.game.gj.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.alnetix.R;
import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.frame.tool.ToolGame;
import com.alnetix.game.gj.dto.DataManager;
import com.alnetix.game.gj.dto.ItemDto;
import com.alnetix.game.gj.module.item.ItemOther;
import com.alnetix.game.gj.module.resources.ResourcesModel;
import com.alnetix.game.gj.module.role.RoleModel;
import com.alnetix.game.gj.tool.ColorConstant;
import com.alnetix.game.gj.tool.Tool;
import com.alnetix.game.gj.ui.item.EquipButton;
import com.alnetix.game.gj.view.alert.AlertButtonTwo;
import com.alnetix.game.gj.view.alert.AlertGame;
import com.alnetix.game.gj.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.gj.view.widget.button.ButtonOwnerLisener;
import com.alnetix.game.gj.view.widget.dialog.DialogButtonListener;

import java.util.Vector;

//竞技场商店
public class GameArenaShop extends BaseUI implements ButtonOwnerLisener
{
    /**
     * Entries point to rows of this table by index, not by item id, so reordering or removing rows
     * changes what stored shop strings resolve to.
     */
    private static final String items[][] =
    {
        { "2","200"},{"3","300"},{"4","30"},{"5","300"},{"9","50"},{"10","150"},{"11","400"}
    };//物品配置，第一个是物品ID，第二个是需要的热血值
    
    private Rect rect;
    private Rect rectTop;
    private Rect rectBody;
    private Bitmap bitLineTop;
    private Bitmap framebg;
    
    private ButtonImageMatrix btnExit;
    private ButtonImageMatrix btnOk;
    private ButtonImageMatrix btnList[];
    
    private int frameW;
    private int frameH;
    private int disW;
    private int disH;
    /**
     * Holds the visible entries in display order; grid slot i and btnList[i] both refer to element
     * i.
     */
    private Vector<ArenaShopItem> itemList;//格子
    
    //竞技场商店UI
    public GameArenaShop(UIOwnerListener o)
    {
        super(o);
    }
    
    @Override
    public boolean onInit()
    {
        try
        {
            // The layout derives from this panel: rectTop is a 117-pixel strip 64 pixels below its
            // top and inset 16 on each side, and rectBody is a 458-pixel area 28 pixels below
            // rectTop with the same horizontal bounds.
            rect = Tool.rectBG(560, 790);
            rectTop = new Rect(rect.left + 16, rect.top + 64, rect.right - 16, rect.top + 64 + 117);
            rectBody = new Rect(rectTop.left, rectTop.bottom + 28, rectTop.right, rectTop.bottom + 28 + 458);
            btnExit = new ButtonImageMatrix(rect.right, rect.top, (byte)1, (byte)1, "button/btn_exit.png", this, -1);
            btnOk = new ButtonImageMatrix(rect.centerX(), rect.bottom - 70, (byte)1, (byte)1, "button/btn_6.png",
                this, -2);
            bitLineTop = ResourcesModel.getInstance().loadBitmap("pay/bit_line.png");
            //格子底图
            framebg = ResourcesModel.getInstance().loadBitmap("gameshop/framebg.png");
            frameW = framebg.getWidth();
            frameH = framebg.getHeight();
            // These are the gaps between grid cells: cells touch across a row and sit 6 pixels
            // apart between rows.
            disW = 0;
            disH = 6;
            //按钮
            btnList = new ButtonImageMatrix[6];
            // Six buttons are made up front, one per possible slot, with ids 0 to 5 so
            // callButtonEvent can use the id as an index into itemList; their positions are set
            // each frame while drawing.
            for (int i = 0; i < btnList.length; i++)
            {
                btnList[i] = new ButtonImageMatrix("button/btn_5.png", this, i);
                btnList[i].setScaleNone(0.65f);
                btnList[i].setScaleDown(0.6f);
            }
            //数据
            itemList = new Vector<ArenaShopItem>();
            // itemList must already exist here because initDataStr fills it, and for an empty
            // string it calls resetArenaShop, which also saves.
            initDataStr(RoleModel.getInstance().getArenaShopStr());
            return true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Any exception during setup, such as a failed bitmap load, ends here and reports failure.
        return false;
    }
    
    @Override
    public void onRelease()
    {
        super.onRelease();
        rect = null;
        rectTop = null;
        rectBody = null;
        bitLineTop = null;
        framebg = null;
        btnList = null;
        btnExit = null;
        btnOk = null;
        itemList = null;
    }
    
    @Override
    public void callButtonEvent(int buttonId)
    {
        try
        {
            switch(buttonId)
            {
                // Refresh asks for confirmation first; only the right-hand button runs
                // dealRefresh, which checks and charges the cost.
                case -2:
                    AlertButtonTwo.getInstance().addText(Tool.string(R.string.shopref),
                        Tool.string(R.string.ryshopref), Tool.string(R.string.cancel),
                        Tool.string(R.string.ok), new DialogButtonListener()
                            {
                                @Override
                                public void callBackLeft()
                                {
                                    
                                }
                                
                                @Override
                                public void callBackRight()
                                {
                                    dealRefresh();
                                }
                            });
                    break;
                case -1:
                    exit();
                    break;
                // Any other id is taken as a grid slot index; dealBuyItem ignores indexes at or
                // past the current list size.
                default: // 选择物品
                    dealBuyItem(buttonId);
                    break;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    @Override
    public boolean onTouch(float x, float y, int action)
    {
        if (btnExit.onTouchEvent(x, y, action))
            return true;
        if (btnOk.onTouchEvent(x, y, action))
            return true;
        // Only buttons for slots that hold an entry receive touches, checked from the last slot
        // back; exit and refresh get the first chance.
        for (int i = itemList.size() - 1; i >= 0; i--)
        {
            if (btnList[i].onTouchEvent(x, y, action))
                return true;
        }
        return true;// 全屏UI
    }
    
    /**
     * Drawing order sets the layering: the panel and its buttons first, then the balance strip,
     * then the grid cells on top.
     */
    @Override
    public void onDraws(Drawer drawer, Paint paint)
    {
        onDrawBG(drawer, paint);
        onDrawTopAlert(drawer, paint);
        onDrawFrame(drawer, paint);
    }
    
    // ********功能函数********
    private void onDrawBG(Drawer drawer, Paint paint)
    {
        try
        {
            CommonUI.getInstance().onDrawFrameBG2(drawer, paint, Tool.string(R.string.rushop), rect);
            CommonUI.getInstance().fillRoundUIFull(drawer, paint, rectTop, 8, 8);
            CommonUI.getInstance().fillRoundUIFull(drawer, paint, rectBody, 8, 8);
            btnExit.onDraw(drawer, paint);
            btnOk.onDrawStr(drawer, paint, Tool.string(R.string.refresh), 24, 22,
                ColorConstant.btn_str_yellow);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    private void onDrawTopAlert(Drawer d, Paint paint)
    {
        try
        {
            ToolDrawer.getInstance().drawBitmapScaleW(d, paint, bitLineTop, rectTop.left + 6, rectTop.top + 6,
                rectTop.right - 6, 24, 24);
            paint.setTextSize(20);
            paint.setColor(Color.WHITE);
            // The label and the player's current RY value share a baseline 50 pixels below
            // rectTop, with the value starting 124 pixels right of the label.
            d.drawText(Tool.string(R.string.rycurr) + "：", rectTop.left + 166, rectTop.top + 50, paint);
            paint.setColor(ColorConstant.colorTu);
            d.drawText(String.valueOf(RoleModel.getInstance().getValueRY()), rectTop.left + 290, rectTop.top + 50, paint);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    private void onDrawFrame(Drawer d, Paint p)
    {
        try
        {
            // Cells wrap every three entries: column is i % 3 and row is i / 3. Entry 4 lands at
            // column 1, row 1, so left = rectBody.left + 6 + frameW and top = rectBody.top + 8 +
            // frameH + 6.
            for (int i = 0; i < itemList.size(); i++)
            {
                onDrawFrame(d, p, itemList.elementAt(i), btnList[i], 
                    //left是左边页面矩形的left加上padding6像素，再加上每次递增量
                    rectBody.left + 6 + (i % 3) * (frameW + disW), 
                    // top是整个frame背景区域的top，加上8像素，加上每次递增量
                    rectBody.top + 8 + (i / 3) * (frameH + disH),
                    // right和bottom是每次递增量加上frame的left/top的值
                    rectBody.left + 6 + (i % 3) * (frameW + disW) + frameW,
                    rectBody.top + 8 + (i / 3) * (frameH + disH) + frameH,
                    0.8f);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    private void onDrawFrame(Drawer d, Paint p, ArenaShopItem item, ButtonImageMatrix bm, int left, int top, int right, int bottom, float scale)
    {
        try
        {
            d.drawBitmap(framebg, left, top, p);
            // Inside a cell the icon is offset 44 right and 16 down, and the name and price are
            // centered horizontally at 130 and 158 below the cell top.
            onDrawItem(d, p, item.icon, left + 44, top + 16, scale);
            p.setColor(Color.rgb(245, 90, 254));
            p.setTextSize(22);
            d.drawTextAlign(item.dto.getName(), left + frameW / 2, top + 130, p);
            p.setColor(Color.WHITE);
            d.drawTextAlign(item.needRY + Tool.string(R.string.value_ry), left + frameW / 2, top + 158, p);
            // The slot button is moved every frame from the cell bounds, so after a purchase
            // shifts entries down, each button's touch area follows its new cell.
            bm.setRect(left + frameW/2, bottom - 30 + 3, (byte)1, (byte)1);
            bm.onDrawStr(d, p, Tool.string(R.string.duihuan), 20, 18, ColorConstant.btn_str_blue);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    private void onDrawItem(Drawer d, Paint p, Bitmap b, int left, int top, float scale)
    {
        try
        {
            EquipButton.getInstance().onDrawOnlyIcon(d, p, b, left, top, 0, scale);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * 刷新竞技场商店
     */
    private void resetArenaShop()
    {
        try
        {
            // Replaces all entries with six independent random picks from the table, so the same
            // row can appear more than once, then saves the result.
            itemList.removeAllElements();
            ArenaShopItem item;
            int index;
            for (int i = 0; i < 6; i++)
            {
                index = ToolGame.getInstance().getRandomNum(0, items.length);
                item = new ArenaShopItem(index);
                itemList.addElement(item);
            }
            saveStr();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * 将数据记录下来
     */
    private void saveStr()
    {
        // Overwrites the stored shop string with the current entries, so a reopened screen shows
        // the same list.
        RoleModel.getInstance().setArenaShopStr(getDataStr());
    }
    
    private String getDataStr()
    {
        // Builds the index list with a trailing comma: entries at rows 0 and 4 give "0,4,", and
        // String.split drops the trailing empty piece when it is read back.
        String value = "";
        for (int i = 0; i < itemList.size(); i++)
        {
            value += itemList.elementAt(i).index + ",";
        }
        return value;
    }
    
    private void initDataStr(String value)
    {
        try
        {
            // A non-empty string is parsed as row indexes in order, so "2,5," rebuilds entries for
            // rows 2 and 5. A piece that fails to parse throws, and the exception is caught,
            // leaving only the entries parsed before it.
            if (value != null && value.length() > 0)
            {
                itemList.removeAllElements();
                String[] arr = value.split(",");
                ArenaShopItem item;
                for (int i = 0; i < arr.length; i++)
                {
                    item = new ArenaShopItem(Integer.parseInt(arr[i]));
                    itemList.addElement(item);
                }
            }
            else
            {
                resetArenaShop();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /** 刷新需要消耗的热血值，数值 */
    private int getRefreshRY()
    {
        // The refresh price is fixed at 30 RY.
        return 30;
    }
    
    /** 处理刷新 */
    private void dealRefresh()
    {
        // 如果热血值不够，提示
        if (RoleModel.getInstance().getValueRY() < getRefreshRY())
        {
            // With less than the price nothing changes; otherwise the entries are redrawn and
            // saved before the 30 is deducted.
            AlertGame.getInstance().addText(Tool.string(R.string.ryshopalert3));
        }
        else
        {
            resetArenaShop();
            RoleModel.getInstance().offectValueRY(-getRefreshRY(), false);
        }
    }
    
    /** 处理购买 */
    private void dealBuyItem(int index)
    {
        // Purchase order: check the balance against the entry's price, remove the entry, save or
        // refill, then add one copy of the item and deduct the price. The refill after the last
        // entry is bought charges nothing.
        try
        {
            if (index < itemList.size())
            {
                ArenaShopItem item = itemList.elementAt(index);
                // 如果热血值不够，提示
                if (RoleModel.getInstance().getValueRY() < item.needRY)
                {
                    AlertGame.getInstance().addText(Tool.string(R.string.ryshopalert1));
                }
                else
                {
                    // Removing shifts later entries down one position, which also changes which
                    // slot button maps to them.
                    itemList.removeElement(item);
                    if (itemList.size() == 0)
                        resetArenaShop();// 重置
                    else
                        saveStr();// 记录
                    // 购买物品
                    ItemOther ot = new ItemOther(item.dto);
                    RoleModel.getInstance().addItemOther(ot);
                    // The purchase passes true as the second argument, while the refresh charge
                    // passes false.
                    RoleModel.getInstance().offectValueRY(-item.needRY, true);
                    AlertGame.getInstance().addText(Tool.string(R.string.ryshopalert2) + ot.getName() + "*1");
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    //竞技场商店中的格子内容
    class ArenaShopItem
    {
        /**
         * Each entry resolves its table row once, at construction. Index 2, for example, reads id
         * "4" and price 30, looks the id up in DataManager and loads the icon from "item/" plus
         * the dto's icon name plus ".png".
         */
        int index;//在items中的下标
        ItemDto dto;
        int needRY;
        Bitmap icon;
        
        public ArenaShopItem(int index)
        {
            this.index = index;
            String item[] = items[index];
            dto = DataManager.getInstance().getItemDto(item[0]);
            needRY = Integer.parseInt(item[1]);
            icon = ResourcesModel.getInstance().loadBitmap("item/" + dto.getIcon() + ".png");
        }
    }
}
