/*
 * Holds one piece of equipment's rolled stats, its wearer, its gem sockets and an optional god
 * bonus, and turns them to and from a '#'-separated string for saving. Generated items get their
 * stats from initData or initDataBoss, which read value and bonus ranges from the item's dto.
 * Saved items are rebuilt through init, which hands the parts to initDatas, initGods and
 * initKongs. setOwnerId and setKongOpen end in updata, which reserializes through getDataStr and
 * passes the item to DataUpdata only when the string differs from dataList. Score changes from
 * resetScore, upStrongLevel and resetData are reported to RoleModel unless resetScore is called
 * with false.
 */
package com.alnetix.game.gj.module.item;

import android.annotation.SuppressLint;
import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolGame;
import com.alnetix.game.gj.TextData;
import com.alnetix.game.gj.app.AppData;
import com.alnetix.game.gj.dto.DataManager;
import com.alnetix.game.gj.dto.ItemDto;
import com.alnetix.game.gj.json.DataUpdata;
import com.alnetix.game.gj.module.resources.sprite.spritexml.XmlSpriteInfo;
import com.alnetix.game.gj.module.role.RoleDataEquip;
import com.alnetix.game.gj.module.role.RoleModel;
import com.alnetix.game.gj.tool.Tool;

import java.util.Vector;

/**
 * 装备道具
 */
@SuppressLint("WrongCall")
public class ItemEquip extends ItemBase {
    private String itemId;// 玩家身上的装备id，分配唯一性
    private String ownerId;// null在未被人穿戴，否则代表穿戴者id
    /**
     * Last serialized form, first built in init by joining the incoming parts with '#'; updata
     * compares getDataStr against it so an unchanged item is not sent again.
     */
    private String dataList;// 客户端判断数据是否有变化

    /**
     * Indexed by quality: quality 2 keeps 90 % of the rolled bonus points and quality 4 gives 120
     * %. Quality 0 never reads it, and a quality above 4 would fall outside the array.
     */
    private static final float[] attNums = new float[]{0, 0.8f, 0.9f, 1, 1.2f};// 各品质附加属性系数
    private int quality;// 品质
    private int valueMin;// 基本属性1
    private int valueMax;// 基本属性2，攻防才要

    /**
     * The four bonus attributes use -1 to mean the item does not carry that attribute; the getters
     * clamp it to 0, getAttStrAddBase hides it and resetData leaves it out.
     */
    private int ll;
    private int mj;
    private int zl;
    private int nl;
    /**
     * Total bonus points after the quality multiplier; resetData redistributes exactly this many.
     */
    private int attributeNum;// 附加属性点数

    private int levelStrong;// 强化等级
    private int score;// 评分

    /**
     * Null means the item has no sockets; a null entry is an empty socket without a gem.
     */
    private ItemOther[] kong;// 孔

    /**
     * 神属性加成
     */
    private EquipGodBody godBody;// 神属性

    /**
     * Loaded lazily by getSpriteGod; spriteGod1 is drawn in addition when the god body has two
     * attributes.
     */
    private XmlSpriteInfo spriteGod;

    private XmlSpriteInfo spriteGod1;

    // --------------------------------------------基础属性
    public ItemEquip(ItemDto idto) {
        super(idto);
    }

    // 获取属性
    private String getAttDatas() {
        // Ten comma-separated fields in the exact order initDatas reads them back, so both must
        // change together.
        String datas = "";
        datas += levelStrong;
        datas += "," + score;
        datas += "," + valueMin;
        datas += "," + valueMax;
        datas += "," + quality;
        datas += "," + attributeNum;
        datas += "," + ll;
        datas += "," + mj;
        datas += "," + zl;
        datas += "," + nl;
        return datas;
    }

    // 获取神器附加属性
    private String getGodStr() {
        if (isGod()) {
            return godBody.getDataStr();
        }
        return "0";
    }

    // 获取孔
    private String getKongStr() {
        // Each slot adds its gem id or '0' plus a trailing comma, so two sockets with a gem only
        // in the second give '0,<id>,'. No socket array gives '0'. String.split in initKongs drops
        // the trailing empty entry again.
        String ret = "";
        if (kong != null) {
            for (int i = 0; i < kong.length; i++) {
                if (kong[i] != null) {
                    ret += kong[i].getItemId() + ",";
                } else {
                    ret += "0,";
                }
            }
        } else {
            ret = "0";
        }
        return ret;
    }

    // --------------------------------------------set
    public void setOwnerId(String ownerId) {
        setOwnerId(ownerId, true);
    }

    /**
     * With isUp false only the field changes; the stored string stays stale until a later updata.
     */
    public void setOwnerId(String ownerId, boolean isUp) {
        this.ownerId = ownerId;
        if (isUp) {
            updata();
        }
    }

    /**
     * 强化系统
     */
    public int getLevelStrong() {
        return this.levelStrong;
    }

    /**
     * Each level adds 1 to a value below 10 and 10 % (integer division) otherwise: valueMin 8
     * becomes 9, and 25 becomes 25 + 2 = 27.
     */
    public void upStrongLevel() {
        this.levelStrong += 1;
        if (valueMin < 10) {
            this.valueMin += 1;
        } else {
            this.valueMin += this.valueMin * 10 / 100;
        }
        if (valueMax < 10) {
            this.valueMax += 1;
        } else {
            this.valueMax += this.valueMax * 10 / 100;
        }
        resetScore();
    }

    /**
     * 重新计算评分
     */
    public void resetScore() {
        resetScore(true);
    }

    /**
     * 重新计算评分
     */
    public void resetScore(boolean isUp) {
        // Only bonus attributes above 0 count, doubled, plus both base values. ll 5, zl 3, the
        // others -1, valueMin 20 and valueMax 10 give (5 + 3) * 2 + 30 = 46.
        int scoreNew = 0;
        if (ll > 0) {
            scoreNew += ll;
        }
        if (mj > 0) {
            scoreNew += mj;
        }
        if (zl > 0) {
            scoreNew += zl;
        }
        if (nl > 0) {
            scoreNew += nl;
        }
        scoreNew *= 2;
        scoreNew += this.valueMax + this.valueMin;
        if (score != scoreNew) {
            score = scoreNew;
        }
        // initData and initDataBoss pass false, so freshly rolled items are not reported to
        // RoleModel.
        if (isUp) {
            RoleModel.getInstance().resetItemEquip(this);// 重置评分
        }
    }

    /**
     * 删除该装备
     */
    public void remove() {
        // Only asks DataUpdata to drop the stored item; the object's fields are left unchanged.
        DataUpdata.getInstance().removeStrItem(new ItemEquip[]{this});
    }

    /**
     * 检测穿戴者
     */
    public boolean checkEquipOwner(RoleDataEquip roleEquips) {
        // When the saved owner id matches the role, the item is put on that role with
        // wearEquip(this, false) and true is returned. An unworn item or one with another owner
        // returns false.
        if (this.ownerId != null && this.ownerId.equals(roleEquips.getId())) {
            roleEquips.wearEquip(this, false);
            return true;
        }
        return false;
    }

    @Override
    public String getItemId() {
        // An item without a saved id gets one the first time it is asked: the current time in
        // milliseconds plus the incremented itemIds counter. Because the counter grows on each
        // call, two calls in the same millisecond still differ.
        if (itemId == null) {
            itemId = String.valueOf(System.currentTimeMillis() + (++itemIds));
        }
        return itemId;
    }

    public int getQuality() {
        return quality;
    }

    public int getValue() {
        return valueMin;
    }

    public int getValueMax() {
        return valueMax;
    }

    public int getScore() {
        return score;
    }

    /**
     * Ranking value: god items add 90,000,000 and gemmed items 9,000,000, so they sort above plain
     * items of any ordinary score. For example, score 300 with a gem gives 9,000,300.
     */
    public int getPLScore() {
        int s = score;
        if (isGod()) {
            s += 90000000;
        }
        if (isHasBZ()) {
            s += 9000000;
        }
        return s;
    }

    /**
     * 属性用于说明显示
     */
    public String getValueStr() {
        // Attribute type 1 items show a 'min - max' range; all others show only valueMin.
        if (dto.getAttType() == 1) {
            return getValue() + " - " + getValueMax();
        } else {
            return String.valueOf(getValue());
        }
    }

    /**
     * 种族限制
     */
    public byte getRace() {
        return dto.getRace();
    }

    /**
     * 处理开孔
     */
    public void setKongOpen(int kongCount) {
        // kongCount must be at least getKongCount(). Existing gems keep their slot indices and
        // added slots start empty, so 2 sockets opened to 3 keep slots 0 and 1 and gain an empty
        // slot 2.
        ItemOther[] kongNew = new ItemOther[kongCount];
        int kcount = getKongCount();
        for (int i = 0; i < kcount; i++) {
            kongNew[i] = kong[i];
        }
        kong = kongNew;
        updata();
    }

    // --------------------------------------------附加属性
    public int getLL() {
        // Base bonus (0 when absent, i.e. -1) plus the value of the first gem of the matching
        // colour.
        int llNormal = ll > 0 ? ll : 0;
        return llNormal + getLLKong();
    }

    public int getMJ() {
        int mjNormal = mj > 0 ? mj : 0;
        return mjNormal + getMJKong();
    }

    public int getZL() {
        int zlNormal = zl > 0 ? zl : 0;
        return zlNormal + getZLkong();
    }

    public int getNL() {
        int nlNormal = nl > 0 ? nl : 0;
        return nlNormal + getNLkong();
    }

    public String getNameStrong() {
        return getName() + (getLevelStrong() > 0 ? " +" + getLevelStrong() : "");
    }

    /**
     * Lists only attributes the item carries (value 0 or more), one 'name +value' entry each, with
     * '/n' as the separator.
     */
    public String getAttStrAddBase() {
        String str = "";
        if (ll >= 0) {
            str += TextData.getAttStrBase(0) + " +" + ll + "/n";
        }
        if (mj >= 0) {
            str += TextData.getAttStrBase(1) + " +" + mj + "/n";
        }
        if (zl >= 0) {
            str += TextData.getAttStrBase(2) + " +" + zl + "/n";
        }
        if (nl >= 0) {
            str += TextData.getAttStrBase(3) + " +" + nl + "/n";
        }
        return str;
    }

    // --------------------------------------------孔------------------------------------
    public ItemOther[] getKongs() {
        return kong;
    }

    public int getKongCount() {
        int count = 0;
        if (kong != null) {
            count = kong.length;
        }
        return count;
    }

    /**
     * True only when at least one socket holds a gem; empty sockets alone do not count.
     */
    public boolean isHasBZ() {
        if (kong != null) {
            for (int i = 0; i < kong.length; i++) {
                if (kong[i] != null) {
                    return true;
                }
            }
        }
        return false;
    }

    public int getLLKong() {
        // Only the first red gem found counts; further gems of the same colour add nothing.
        if (kong != null) {
            for (int i = 0; i < kong.length; i++) {
                if (kong[i] != null && kong[i].getType() == ItemBase.TYPE_BS_RED) {
                    return kong[i].getAddValue();
                }
            }
        }
        return 0;
    }

    public int getMJKong() {
        // Same first-match rule for green gems.
        if (kong != null) {
            for (int i = 0; i < kong.length; i++) {
                if (kong[i] != null && kong[i].getType() == ItemBase.TYPE_BS_GREEN) {
                    return kong[i].getAddValue();
                }
            }
        }
        return 0;
    }

    public int getZLkong() {
        // Same first-match rule for blue gems.
        if (kong != null) {
            for (int i = 0; i < kong.length; i++) {
                if (kong[i] != null && kong[i].getType() == ItemBase.TYPE_BS_BLUE) {
                    return kong[i].getAddValue();
                }
            }
        }
        return 0;
    }

    public int getNLkong() {
        // Same first-match rule for yellow gems.
        if (kong != null) {
            for (int i = 0; i < kong.length; i++) {
                if (kong[i] != null && kong[i].getType() == ItemBase.TYPE_BS_YELL) {
                    return kong[i].getAddValue();
                }
            }
        }
        return 0;
    }

    // --------------------------------------------影响加成-------------------------------------
    @Override
    public int getPriceMoney() {
        int money = 0;
        // Price scales with level by quality tier: level 20 at quality 2 sells for 20 * 500 =
        // 10000. Any quality from 4 up uses 2000 per level.
        switch (quality) {
            case 0:
                money = getLevel() * 100;
                break;
            case 1:
                money = getLevel() * 200;
                break;
            case 2:
                money = getLevel() * 500;
                break;
            case 3:
                money = getLevel() * 1000;
                break;
            default:
                money = getLevel() * 2000;
                break;
        }
        return money;
    }

    // --------------------------------------------客户端检测限制------------------------------------
    /**
     * 强化所需结晶点
     */
    public int getQHJH() {
        // Cost of the next strengthening step, levelStrong + 1.
        return getQHJH(levelStrong + 1);
    }

    public int getQHJH(int licheng) {
        int jiaoyi;// 强化到该等级消耗的结晶点
        // licheng squared is computed as an int and then divided as a float. licheng 3, item level
        // 20 and quality 2 give 9 / 9 * 20 + 2 * 3 * 5 = 50.
        jiaoyi = (int) (licheng * licheng / 9f * getLevel() + quality * licheng * 5);
        return jiaoyi;
    }

    public int getQHJHAll() {
        int jiaoyi = 0;
        // Sums steps 1 through levelStrong, the points already spent; an unstrengthened item gives
        // 0.
        if (levelStrong > 0) {
            for (int i = 1; i <= levelStrong; i++) {
                jiaoyi += getQHJH(i);
            }
        }
        return jiaoyi;
    }

    public int getQHMoney() {
        // 2000 money per crystal point, so a 50-point step costs 100000.
        return getQHJH() * 2000;
    }

    /**
     * 是否可出售
     */
    public boolean isCanSell() {
        // Quality 4 and above, god items and gemmed items cannot be sold.
        return getQuality() < 4 && !isGod() && !isHasBZ();
    }

    /**
     * 是否可洗练
     */
    public boolean isCanXL() {
        // Requires quality 2 or more, the qualities whose bonus points are spread over several
        // attributes.
        return quality > 1;
    }

    // 洗练费用
    public int getXLMoney() {
        return getLevel() * 500;
    }

    public boolean isCanRL() {
        return !isGod() && !isHasBZ();
    }

    public boolean isCanTS() {
        return isGod() && !isHasBZ();
    }

    // 检测种族限制,不限种族就是-1
    public boolean isCanEquip(byte z) {
        // Race -1 lets any race equip the item.
        return getRace() == -1 || getRace() == z;
    }

    // --------------------------------------------神属性---------------------------------
    /**
     * 是否有神属性
     */
    public boolean isGod() {
        if (godBody != null) {
            return true;
        }
        return false;
    }

    public EquipGodBody getGodBody() {
        return godBody;
    }

    public void setGodBody(EquipGodBody godBody) {
        // Does not call updata, so a changed god body is not synced by this call.
        this.godBody = godBody;
    }

    private XmlSpriteInfo getSpriteGod() {
        if (spriteGod == null) {
            spriteGod = new XmlSpriteInfo("res/common", "god");
        }
        return spriteGod;
    }

    private XmlSpriteInfo getSpriteGod1() {
        if (spriteGod1 == null) {
            spriteGod1 = new XmlSpriteInfo("res/common", "god1");
        }
        return spriteGod1;
    }

    public void onDrawGods(Drawer drawer, Paint paint, int x, int y) {
        onDrawGods(drawer, paint, x, y, 0, 0, AppData.VIEW_WIDTH, AppData.VIEW_HEIGHT);
    }

    public void onDrawGods(Drawer drawer, Paint paint, int x, int y, int xStart,
                           int yStart, int screenWidth, int screenHeight) {
        // Non-god items draw nothing. Any drawing error is printed and swallowed, so the caller's
        // frame continues.
        try {
            if (isGod()) {
                onDrawGods(drawer, paint, getSpriteGod(), x, y, xStart,
                        yStart, screenWidth, screenHeight);
                if (godBody.isTwoAtt()) {
                    onDrawGods(drawer, paint, getSpriteGod1(), x, y, xStart,
                            yStart, screenWidth, screenHeight);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onDrawGods(Drawer drawer, Paint paint,
                            XmlSpriteInfo spriteG, int x, int y, int xStart, int yStart,
                            int screenWidth, int screenHeight) {
        try {
            spriteG.onDraw(drawer, paint, x, y,
                    0, xStart, yStart, screenWidth, screenHeight);
            // updata advances at most one frame per call, and only once the frame time has passed,
            // so the animation speed is time-based rather than following the draw rate.
            spriteG.updata();
            // The clip is reset after each sprite so later drawing does not inherit it.
            Tool.resetClip(drawer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // --------------------------------------------
    @Override
    public void init(String id, String[] datas) throws Exception {
        // Layout of datas: 0 base data, 1 owner id or '0', 2 the ten stat fields, 3 god data or
        // '0', 4 socket ids or '0'. dataList joins all parts with '#', the separator getDataStr
        // also uses.
        String data0 = datas[0];// 基础属性
        this.dataList = data0;
        for (int i = 1; i < datas.length; i++) {
            this.dataList += "#" + datas[i];
        }
        itemId = id;// 自己专属id
        if ("0".equals(datas[1])) {
            ownerId = null;// 未穿戴到人，穿戴了其他人就不会走这
        } else {
            ownerId = datas[1];// 穿戴者，要检测这个穿戴者能不能穿
        }
        initDatas(datas[2]);
        initGods(datas[3]);
        initKongs(datas[4]);
    }

    // =================================base
    @Override
    public byte getAttType() {
        return super.getAttType();
    }

    @Override
    public String getDataStr() {
        // Parts are appended in the order init reads them: owner, stats, god, sockets.
        String data = super.getDataStr();
        data += "#" + (ownerId == null ? "0" : ownerId);// 这个是穿戴者的id,因为装备是在人身上，穿戴检测单独显示id
        data += "#" + getAttDatas();// 基础属性
        data += "#" + getGodStr();// 神属性
        data += "#" + getKongStr();// 孔
        return data;
    }

    public void updata() {
        String datas = getDataStr();
        // dataList is replaced before sending, so a repeated call with no change sends nothing.
        if (!datas.equals(dataList)) {
            dataList = datas;
            DataUpdata.getInstance().updataStrItem(new ItemEquip[]{this});
        }
    }

    // --------------------------------------------------------初始化-----------------------------------------------
    public void initData(int qualityNew) {
        try {
            // Base values come from the dto's 'min[,max]' text, and every bonus attribute starts
            // absent at -1, which quality 0 keeps. A parse or index error is printed and leaves
            // the fields as far as they were set.
            quality = qualityNew;
            String[] values = dto.getAttDis().split(",");
            this.valueMin = Integer.valueOf(values[0]);
            if (values.length > 1) {
                this.valueMax = Integer.valueOf(values[1]);
            }
            ll = -1;// 膂力
            mj = -1;// 敏捷
            zl = -1;// 灵力
            nl = -1;// 耐力
            if (qualityNew > 0) {
                String[] valueAtt = dto.getAddAttDis().split(",");
                // 计算总点数
                int numStart = Integer.valueOf(valueAtt[0]);
                int numEnd = Integer.valueOf(valueAtt[1]);
                // The upper end is passed as numEnd + 1, the same exclusive-bound style as the
                // index picks from 0 to attType.size() below, so numEnd itself can be rolled.
                attributeNum = ToolGame.getInstance()
                        .getRandomNum(numStart, numEnd + 1);
                // For example, addAttDis '10,20', a roll of 15 and quality 3 give 15 * 1.0 = 15
                // points per attribute.
                attributeNum = (int) (attributeNum * attNums[qualityNew]);
                if (qualityNew != 1) {// 2+属性的随机属性
                    // attAver keeps the per-attribute share, while attributeNum becomes the total
                    // for all quality attributes: 15 * 3 = 45.
                    int attAver = attributeNum;// 用于均分
                    attributeNum *= qualityNew;// 总属性点
                    int num;
                    Vector<Byte> attType = new Vector<Byte>();
                    for (byte i = 0; i < 4; i++) {
                        attType.addElement(i);
                    }
                    byte type;
                    int attCan = attributeNum;
                    for (int i = 0; i < qualityNew; i++) {
                        type = attType.elementAt(ToolGame.getInstance()
                                .getRandomNum(0, attType.size()));
                        // Removing the drawn type means no attribute is chosen twice.
                        attType.removeElement(type);
                        // Each non-final attribute gets attAver ± 5, and the last one takes
                        // whatever is left, so the sum is exact. With a total of 45 and rolls of
                        // 12 and 17, the third attribute gets 16.
                        num = ToolGame
                                .getInstance()
                                .getRandomNum(attAver - 5, attAver + 6);
                        // 最后一个则将剩余都扔进去
                        switch (type) {
                            case 0:
                                ll = num;
                                if (i == qualityNew - 1) {
                                    ll = attCan;
                                }
                                break;
                            case 1:
                                mj = num;
                                if (i == qualityNew - 1) {
                                    mj = attCan;
                                }
                                break;
                            case 2:
                                zl = num;
                                if (i == qualityNew - 1) {
                                    zl = attCan;
                                }
                                break;
                            case 3:
                                nl = num;
                                if (i == qualityNew - 1) {
                                    nl = attCan;
                                }
                                break;
                        }
                        attCan -= num;
                    }
                } else {
                    // Quality 1 puts all points (80 % of the roll) into one of the four
                    // attributes, picked by the random number modulo 4.
                    switch (ToolGame.getInstance().getRandomNum(0, 100) % 4) {
                        case 0:
                            ll = attributeNum;
                            break;
                        case 1:
                            mj = attributeNum;
                            break;
                        case 2:
                            zl = attributeNum;
                            break;
                        case 3:
                            nl = attributeNum;
                            break;
                    }
                }
            }
            resetScore(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same rolling as initData, but it uses the quality already stored on the item and scales the
     * points by a further random factor from the 150..300 range divided by 100.
     */
    public void initDataBoss() {
        try {
            String[] values = dto.getAttDis().split(",");
            this.valueMin = Integer.valueOf(values[0]);
            if (values.length > 1) {
                this.valueMax = Integer.valueOf(values[1]);
            }
            ll = -1;// 膂力
            mj = -1;// 敏捷
            zl = -1;// 灵力
            nl = -1;// 耐力
            if (quality > 0) {
                String[] valueAtt = dto.getAddAttDis().split(",");
                // 计算总点数
                int numStart = Integer.valueOf(valueAtt[0]);
                int numEnd = Integer.valueOf(valueAtt[1]);
                attributeNum = ToolGame.getInstance()
                        .getRandomNum(numStart, numEnd + 1);
                attributeNum = (int) (attributeNum * attNums[quality]);
                // For example, 15 points with a factor of 200 become 15 * 200 / 100 = 30.
                attributeNum = attributeNum * ToolGame.getInstance().getRandomNum(150, 300) / 100;
                if (quality != 1) {// 2+属性的随机属性
                    int attAver = attributeNum;// 用于均分
                    attributeNum *= quality;// 总属性点
                    int num;
                    Vector<Byte> attType = new Vector<Byte>();
                    for (byte i = 0; i < 4; i++) {
                        attType.addElement(i);
                    }
                    byte type;
                    int attCan = attributeNum;
                    for (int i = 0; i < quality; i++) {
                        type = attType.elementAt(ToolGame.getInstance()
                                .getRandomNum(0, attType.size()));
                        attType.removeElement(type);
                        num = ToolGame.getInstance().getRandomNum(attAver - 5, attAver + 6);
                        // 最后一个则将剩余都扔进去
                        switch (type) {
                            case 0:
                                ll = num;
                                if (i == quality - 1) {
                                    ll = attCan;
                                }
                                break;
                            case 1:
                                mj = num;
                                if (i == quality - 1) {
                                    mj = attCan;
                                }
                                break;
                            case 2:
                                zl = num;
                                if (i == quality - 1) {
                                    zl = attCan;
                                }
                                break;
                            case 3:
                                nl = num;
                                if (i == quality - 1) {
                                    nl = attCan;
                                }
                                break;
                        }
                        attCan -= num;
                    }
                } else {
                    switch (ToolGame.getInstance().getRandomNum(0, 100) % 4) {
                        case 0:
                            ll = attributeNum;
                            break;
                        case 1:
                            mj = attributeNum;
                            break;
                        case 2:
                            zl = attributeNum;
                            break;
                        case 3:
                            nl = attributeNum;
                            break;
                    }
                }
            }
            resetScore(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resetData() {
        try {
            // 如果是可洗练装备，就重新调整属性点
            if (isCanXL()) {
                int attAllN = attributeNum;
                // 准备随机点数
                int[] attBodys = new int[quality];
                // 用于打乱规律，算个公式，最终属性点数不变
                int index = ToolGame.getInstance().getRandomNum(0, 100);
                // Starts at a random offset so a different slot gets the widest range. Each draw
                // leaves at least 1 point for every slot still to come: with a total of 30 and two
                // slots, the first draws up to 28 (say 10) and the second up to 19 (say 7).
                for (int i = index, max = index + attBodys.length; i < max; i++) {
                    attBodys[i % attBodys.length] = ToolGame.getInstance()
                            .getRandomNum(1, attAllN - (max - i - 1));
                    attAllN -= attBodys[i % attBodys.length];
                }
                // The remaining points go to one random slot, keeping the total at attributeNum.
                // The 13 left in the example make the slots 23 and 7, or 10 and 20.
                index = ToolGame.getInstance().getRandomNum(0, attBodys.length);
                attBodys[index] += attAllN;
                // 按顺序分配给已有的属性
                int attCuang = 0;
                if (ll >= 0) {
                    ll = attBodys[attCuang++];
                }
                if (mj >= 0) {
                    mj = attBodys[attCuang++];
                }
                if (zl >= 0) {
                    zl = attBodys[attCuang++];
                }
                if (nl >= 0) {
                    nl = attBodys[attCuang++];
                }
                resetScore();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fields are read in getAttDatas order. A missing or non-numeric field stops parsing there
     * with the stack trace printed, and the fields read before it keep their values.
     */
    private void initDatas(String def) {
        try {
            String[] ss = def.split(",");
            int index = 0;
            // levelStrong,score,valueMin,valueMax
            levelStrong = Integer.valueOf(ss[index++]);
            score = Integer.valueOf(ss[index++]);
            valueMin = Integer.valueOf(ss[index++]);
            valueMax = Integer.valueOf(ss[index++]);
            // quality,attributeNum,ll,mj,zl,nl
            quality = Integer.valueOf(ss[index++]);
            attributeNum = Integer.valueOf(ss[index++]);
            ll = Integer.valueOf(ss[index++]);
            mj = Integer.valueOf(ss[index++]);
            zl = Integer.valueOf(ss[index++]);
            nl = Integer.valueOf(ss[index++]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化神属性加成
     */
    private void initGods(String def) {
        try {
            // '0' marks no god body; anything else is parsed by EquipGodBody.
            if (!"0".equals(def)) {
                godBody = new EquipGodBody();
                godBody.initDatas(def);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initKongs(String def) {
        try {
            if (!"0".equals(def)) {
                // The array length is the socket count. Each entry is a gem item id or '0' for an
                // empty socket, and an id unknown to DataManager also leaves its socket empty.
                String[] ss = def.split(",");
                kong = new ItemOther[ss.length];
                for (int i = 0; i < ss.length; i++) {
                    if (!"0".equals(ss[i])) {
                        ItemDto dto = DataManager.getInstance().getItemDto(ss[i]);
                        if (dto != null) {
                            kong[i] = new ItemOther(dto);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 生成神属性
     */
    public void initAttGod(int type) {
        // Does nothing when the item already has a god body, so existing god attributes are not
        // rerolled here.
        if (godBody == null) {
            godBody = new EquipGodBody();
            godBody.initAttGod(type, getParts());
        }
    }
}
