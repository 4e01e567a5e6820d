/*
 * A screen that raises the god level of one equipment piece by consuming up to six other equipment
 * items. onInit sizes the panel and creates six slot buttons, and it must succeed before drawing
 * or touch handling, since those read the fields it sets. Slots are filled through onSelect,
 * either from the selection screen opened by any slot or by the auto-fill button, and onSelect
 * also computes the money cost. The confirm button checks that cost against the role's money,
 * removes the consumed items, adds their experience to currEquip and charges the money.
 */
package com.alnetix.game.gj.ui.item;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;

import com.alnetix.R;
import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.gj.GameData;
import com.alnetix.game.gj.json.DataUpdata;
import com.alnetix.game.gj.module.item.EquipGodBody;
import com.alnetix.game.gj.module.item.ItemBase;
import com.alnetix.game.gj.module.item.ItemEquip;
import com.alnetix.game.gj.module.resources.ResourcesModel;
import com.alnetix.game.gj.module.role.RoleDataEquip;
import com.alnetix.game.gj.module.role.RoleModel;
import com.alnetix.game.gj.tool.ColorConstant;
import com.alnetix.game.gj.tool.Tool;
import com.alnetix.game.gj.ui.BaseUI;
import com.alnetix.game.gj.ui.CommonUI;
import com.alnetix.game.gj.ui.UIOwnerListener;
import com.alnetix.game.gj.view.alert.AlertGame;
import com.alnetix.game.gj.view.widget.button.ButtonBase;
import com.alnetix.game.gj.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.gj.view.widget.button.ButtonOwnerLisener;

import java.util.Vector;

/**神装提升**/
@SuppressLint("WrongCall")
public class ItemGodTS extends BaseUI implements EquipSelectListener, ButtonOwnerLisener {

    private ItemEquip currEquip;
    /**
     * Six slots, one per entry of btnList with the same index; a null entry is an empty slot.
     */
    private ItemEquip[] targetEquip;

    private RoleDataEquip role;

    private ButtonBase[] btnList;

    private ButtonImageMatrix btnExit, btnOk, btnSX;
    private Rect rect;
    private Bitmap[] bits;
    private int centerX, centerY;
    private int left, right, top, bottom;

    /**
     * Cost of the current selection, computed in onSelect; 0 means nothing to upgrade, and the
     * confirm button then does nothing.
     */
    private int needMoney;
    /**
     * Attribute lines of currEquip's god body, rebuilt by resetItem after init and after each
     * upgrade.
     */
    private String[] attStrs;
    // 背景
    private Bitmap bitLineBG;
    private Bitmap bitLine;

    /**
     * Slot icons are drawn at 0.8 of the normal equipment button size, matching the slot button
     * bounds built in onInit.
     */
    private float scale;

    public ItemGodTS(UIOwnerListener ownerListener, RoleDataEquip role,
                     ItemEquip currEquip) {
        super(ownerListener);
        this.role = role;
        this.currEquip = currEquip;
    }

    /* 背景 */
    private void onDrawBG(Drawer canvas, Paint paint) {
        try {
            CommonUI.getInstance().onDrawFrameBG2(canvas, paint,
                    Tool.string(R.string.iteminfobtnstr1), rect);
            canvas.drawBitmapCenter(bits[0], centerX, centerY, paint);
            canvas.drawBitmapCenter(bits[1], centerX, centerY, paint);
            btnExit.onDraw(canvas, paint);
            btnOk.onDrawStr(canvas, paint, Tool.string(R.string.ts), 24, 22,
                    ColorConstant.btn_str_red);
            btnSX.onDrawStr(canvas, paint, Tool.string(R.string.autosx), 24,
                    22, ColorConstant.btn_str_yellow);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* 按钮 */
    private void onDrawBtn(Drawer canvas, Paint paint) {
        try {
            // The equipment being upgraded is drawn full size at the panel centre, offset so its
            // box sits over the centre point.
            EquipButton.getInstance().onDrawEquip(canvas, paint, currEquip,
                    centerX - 52, centerY - 53, 1);
            for (int i = 0; i < targetEquip.length; i++) {
                onDrawBtn(canvas, paint, btnList[i], targetEquip[i]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws one slot inside its button bounds, as an empty frame when no item is assigned.
     */
    private void onDrawBtn(Drawer canvas, Paint paint, ButtonBase btn,
                           ItemEquip equip) {
        try {
            if (equip == null) {
                EquipButton.getInstance().onDrawEquipNull(canvas, paint,
                        btn.rect, scale);
            } else {
                EquipButton.getInstance().onDrawEquip(canvas, paint, equip,
                        btn.rect, scale);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* 进度条 */
    private void onDrawLine(Drawer canvas, Paint paint, int left, int y,
                            int right, int currValue, int sumValue) {
        try {
            // The background bar always spans the full width; the clip set next limits the filled
            // tiles to the progress fraction.
            canvas.drawBitmap(bitLineBG, left, y, right - left, 8, paint);
            // The filled width is (right - left) * currValue / sumValue, computed in long so the
            // product cannot overflow int. Example: left 100, right 500, exp 30 of 120 gives a
            // clip from 100 to 200.
            canvas.clipRect(left, y, left + (int) ((long) (right - left)
                    * currValue / sumValue), y + 10, Region.Op.REPLACE);
            // Fill tiles are laid every 20 px across the whole width, and only the clipped part
            // shows.
            for (int i = left; i < right; i += 20) {
                canvas.drawBitmap(bitLine, i, y, paint);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The clip is reset outside the try, so it is restored even when drawing throws.
        Tool.resetClip(canvas);
    }

    private void onDrawText(Drawer canvas, Paint paint) {
        try {
            paint.setFakeBoldText(true);
            paint.setTextSize(20);
            paint.setColor(Color.rgb(220, 221, 228));
            canvas.drawTextAlign(Tool.string(R.string.tsalert), centerX,
                    top + 44, paint);
            paint.setColor(Color.rgb(132, 222, 238));
            canvas.drawText(Tool.string(R.string.godlevel) + ":" + "Lv "
                            + currEquip.getGodBody().getLevel(), left + 30,
                    bottom - 44, paint);
            paint.setColor(Color.rgb(0, 240, 33));
            canvas.drawTextRight(
                    Tool.string(R.string.exp) + ":"
                            + currEquip.getGodBody().getExp() + "/"
                            + currEquip.getGodBody().getExpMax(), right - 30,
                    bottom - 44, paint);

            // The cost line turns red when money is short, the same test the confirm button uses
            // to refuse the upgrade.
            if (needMoney > 0) {
                if (needMoney > RoleModel.getInstance().getMoney()) {
                    paint.setColor(ColorConstant.colorRed);
                } else {
                    paint.setColor(Color.rgb(0, 240, 33));
                }
                canvas.drawTextAlign(Tool.string(R.string.need)
                                + GameData.resMoney + ":" + needMoney + "("
                                + Tool.getResString(R.string.currhas) + " "
                                + RoleModel.getInstance().getMoney() + ")",
                        centerX, bottom + 30, paint);
            }
            paint.setFakeBoldText(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws the attribute lines centred, starting at y and 30 px apart.
     */
    private void onDrawText(Drawer canvas, Paint paint, int y) {
        try {
            paint.setColor(EquipButton.colorList[5]);
            paint.setFakeBoldText(true);
            paint.setTextSize(20);
            for (int i = 0; i < attStrs.length; i++) {
                canvas.drawTextAlign(attStrs[i], centerX, y, paint);
                y += 30;
            }
            paint.setFakeBoldText(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 刷新道具 */
    private void resetItem() {
        try {
            this.attStrs = EquipGodBody.getAttStrs(currEquip.getGodBody());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override/* 按钮事件 */
    public void callButtonEvent(int buttonId) {
        switch (buttonId) {
            case -1:/* 退出 */
                exit();
                break;
            case -2:/* 提升 */
                // With no items selected needMoney stays 0, and the press is ignored.
                if (needMoney > 0) {
                    if (needMoney > RoleModel.getInstance().getMoney()) {
                        AlertGame.getInstance().addText(
                                GameData.resMoney
                                        + Tool.string(R.string.buzu));
                        return;
                    }
                    // Money is checked before anything is removed, so a refused upgrade leaves the
                    // slots and inventory untouched.
                    RoleModel.getInstance().removeItemEquip(targetEquip);

                    int addExp = 0;
                    for (int i = 0; i < targetEquip.length; i++) {
                        if (targetEquip[i] != null) {
                            // Each consumed item gives its total god experience plus 1, so an item
                            // with no experience still gives 1. Example: items with 4 and 0 give 5
                            // + 1 = 6.
                            addExp += targetEquip[i].getGodBody().getExpAll() + 1;
                            targetEquip[i] = null;
                        }
                    }
                    currEquip.getGodBody().addExp(addExp);
                    resetItem();
                    DataUpdata.getInstance().updataStrItem(new ItemBase[]{currEquip});
                    // needMoney is charged only after the experience is applied, then cleared, so
                    // a second press does nothing until a new selection is made.
                    RoleModel.getInstance().offectMoney(-needMoney, true, true);
                    needMoney = 0;
                    if (role != null)
                        role.resetData(true);
                }
                break;
            case -3:
                sx();
                break;
            case 0:
                // All six slots share button id 0, so tapping any slot opens the same selection
                // screen, which reports back through onSelect.
                setUI(new EquipSelectParts(this, currEquip, -1, 1, 0, 6, this));
                break;
        }
    }

    @Override
    public void onDraws(Drawer canvas, Paint paint) {
        onDrawBG(canvas, paint);
        onDrawBtn(canvas, paint);

        onDrawText(canvas, paint, centerY + 110);
        onDrawText(canvas, paint);
        onDrawLine(canvas, paint, left + 30, bottom - 30, right - 30,
                currEquip.getGodBody().getExp(), currEquip.getGodBody()
                        .getExpMax());
    }

    @Override
    public boolean onInit() {
        try {
            if (currEquip != null) {
                rect = Tool.rectBG(560, 690);
                centerX = rect.centerX();
                // The layout centre sits 40 px above the panel centre, leaving room for the
                // buttons along the bottom edge.
                centerY = rect.centerY() - 40;

                btnExit = new ButtonImageMatrix(rect.right, rect.top, (byte) 1,
                        (byte) 1, "button/btn_exit.png", this, -1);

                btnOk = new ButtonImageMatrix(rect.centerX() + 35, rect.bottom
                        - 40, (byte) 0, (byte) 2, "button/btn_7.png", this, -2);
                btnSX = new ButtonImageMatrix(rect.centerX() - 35, rect.bottom
                        - 40, (byte) 2, (byte) 2, "button/btn_6.png", this, -3);

                String arr[] = {"gameequip/bit_god_bg.png",
                        "gameequip/bit_god_bg1.png", "gameequip/bit_god_bg2.png"};
                ResourcesModel rmodel = ResourcesModel.getInstance();
                bits = rmodel.loadBitmap(arr);
                // 资源坐标
                left = centerX - bits[0].getWidth() / 2;
                top = centerY - bits[0].getHeight() / 2;
                right = centerX + bits[0].getWidth() / 2;
                bottom = centerY + bits[0].getHeight() / 2;

                scale = 0.8f;
                int lr = 170;
                int space = 124;
                // Two columns of three slots, 170 px left and right of the centre, with rows 124
                // px apart.
                int[][] zuoBiao = new int[][]{
                        {centerX - lr, centerY - space},
                        {centerX - lr, centerY},
                        {centerX - lr, centerY + space},

                        {centerX + lr, centerY - space},
                        {centerX + lr, centerY},
                        {centerX + lr, centerY + space}};
                btnList = new ButtonBase[zuoBiao.length];
                targetEquip = new ItemEquip[btnList.length];

                // Half the scaled button height, so each slot button is a square of side buttonH *
                // 0.8 centred on its position.
                int r = (int) (EquipButton.buttonH * scale / 2);
                for (int i = 0; i < btnList.length; i++) {
                    btnList[i] = new ButtonBase(zuoBiao[i][0] - r,
                            zuoBiao[i][1] - r, zuoBiao[i][0] + r, zuoBiao[i][1]
                            + r, this, 0);
                }

                bitLineBG = rmodel.loadBitmap("public/line_0.png");
                bitLine = rmodel.loadBitmap("public/line_1.png");
                resetItem();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onRelease() {
        super.onRelease();
    }

    @Override
    public boolean onTouch(float x, float y, int action) {
        // Buttons are tried in the order exit, auto-fill, confirm, then the slots, and the first
        // one to claim the touch stops the chain.
        boolean touch = false;
        touch = btnExit.onTouchEvent(x, y, action);
        if (!touch) {
            touch = btnSX.onTouchEvent(x, y, action);
            if (!touch) {
                touch = btnOk.onTouchEvent(x, y, action);
                if (!touch) {
                    for (int i = 0; i < btnList.length; i++) {
                        if (btnList[i].onTouchEvent(x, y, action)) {
                            break;
                        }
                    }
                }
            }
        }
        // Every touch is reported as handled, whether or not any button took it.
        return true;
    }


    @Override/* 选中道具 */
    public void onSelect(ItemEquip[] equips) {
        try {
            // The cost is rebuilt from scratch on each selection, so earlier selections do not add
            // up.
            needMoney = 0;
            if (equips == null) {
                for (int i = 0; i < targetEquip.length; i++) {
                    targetEquip[i] = null;
                }
            } else {
                for (int i = 0; i < targetEquip.length; i++) {
                    // Entries beyond the six slots are ignored, and slots beyond a shorter array
                    // are cleared.
                    if (i < equips.length) {
                        targetEquip[i] = equips[i];
                        if (targetEquip[i] != null) {
                            // The cost per item is level² × 100 × (item's total god experience +
                            // 1). Example: level 3 and an item with 4 experience gives 9 × 100 × 5
                            // = 4500.
                            needMoney += (currEquip.getLevel()
                                    * currEquip.getLevel()
                                    * 100
                                    * (targetEquip[i].getGodBody().getExpAll() + 1));
                        }
                    } else {
                        targetEquip[i] = null;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /** 自动嵌入选择道具 */
    private void sx() {
        try {
            // At most six candidates, one per slot; the loop stops once this array is full.
            ItemEquip[] items = new ItemEquip[6];
            boolean yes = false;
            Vector<ItemEquip> equipList = RoleModel.getInstance().getEquipList();
            int size = equipList.size();
            for (int i = 0, count = 0; i < size; i++) {
                ItemEquip equip = equipList.elementAt(i);
                // The equipment being upgraded is skipped by reference, so it is never selected to
                // be consumed into itself.
                if (equip == currEquip) {// 不是同一件
                    continue;
                }
                if (!equip.isCanTS()) {// 没法提升
                    continue;
                }
                yes = true;
                items[count] = equip;
                count++;
                if (count >= items.length) {
                    break;
                }
            }
            // yes is set only when a candidate was found; otherwise all slots are cleared and the
            // cost is reset to 0.
            if (yes) {
                onSelect(items);
            } else {
                onSelect(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
