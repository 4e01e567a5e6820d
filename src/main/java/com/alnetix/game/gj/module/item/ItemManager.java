/*
 * Sorts the item templates into equipment buckets keyed by fixed level steps plus one list of all
 * other items, then builds random equipment from those buckets. initEquip must run before any
 * lookup, because the buckets stay null until then and onRelease drops them again. Callers ask by
 * step index (getItemEquip) or by raw level (getItemEquipRL). The level is snapped to a step, a
 * random template is drawn from that bucket, and ItemEquip.initData rolls its stats.
 */
package com.alnetix.game.gj.module.item;

import android.annotation.SuppressLint;

import com.alnetix.HunterMain;
import com.alnetix.ObjectRelease;
import com.alnetix.frame.tool.ToolGame;
import com.alnetix.game.gj.debug.LogInfo;
import com.alnetix.game.gj.dto.ItemDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 道具管理
 */
@SuppressLint("UseSparseArrays")
public class ItemManager implements ObjectRelease {
    /**
     * Cleared in onRelease, so the next getInstance builds a new instance whose lists are null
     * until initEquip runs.
     */
    private static ItemManager instance = null;

    private ItemManager() {
    }

    public static ItemManager getInstance() {
        if (instance == null) {
            instance = new ItemManager();
            HunterMain.addRelease(instance);
        }
        return instance;
    }

    @Override
    public void onRelease() {
        instance = null;
        EquipList = null;
        otherList = null;
    }

    // 根据levelList中的值，每阶提升5级处理 0-4，5-9，10-14,
    private static final int[] levelList = {1, 5, 10, 15, 20, 25, 30, 35, 40, 45, 50, 55, 60, 65, 70, 75, 80};

    /**
     * Snaps a level to a bucket key: below 1 becomes 1, above 80 becomes 80, and a listed value
     * stays. Any other level uses index level / 5, so 12 maps to levelList[2] = 10 and 3 maps to
     * levelList[0] = 1.
     */
    private int checkEquipLevel(int levelNeed) {
        int need = levelNeed;
        if (levelNeed < levelList[0]) {
            need = levelList[0];
        } else if (levelNeed > levelList[levelList.length - 1]) {
            need = levelList[levelList.length - 1];
        } else {
            // 验证等级是否可取，不在列表中则取所在阶
            boolean isHas = false;
            for (int i = 0; i < levelList.length; i++) {
                if (levelList[i] == levelNeed) {
                    isHas = true;
                    break;
                }
            }
            if (!isHas) {
                need = levelList[levelNeed / 5];
            }
        }
        return need;
    }

    /**
     * Returns the largest step not above level, with 1 as the floor: 23 gives 20 and 0 gives 1.
     */
    public int getEquipLevel(int level) {
        int levelReturn = levelList[0];
        for (int i = levelList.length - 1; i >= 0; i--) {
            if (level >= levelList[i]) {
                levelReturn = levelList[i];
                break;
            }
        }
        return levelReturn;
    }

    // -----------------------------------------------------------attEquip
    private Map<Integer, List<ItemDto>> EquipList;
    private List<ItemDto> otherList;

    public Map<Integer, List<ItemDto>> getEquipList() {
        return EquipList;
    }

    /**
     * 根据等级和品质获得装备
     */
    public ItemEquip getItemEquip(int levelIndex, int quality) {
        // Indices outside the list are clamped to the first or last step. Any exception while
        // building is logged, and null is returned.
        if (levelIndex < 0) {
            levelIndex = 0;
        }
        ItemEquip equip = null;
        try {
            if (levelIndex >= levelList.length) {
                levelIndex = levelList.length - 1;
            }
            equip = getItemEquipRL(levelList[levelIndex], quality);
        } catch (Exception e) {
            e.printStackTrace();
            LogInfo.println("getItemEquip is null: level = " + levelIndex
                    + ", quality = " + quality);
        }
        return equip;
    }

    public ItemDto getItemEquipDto(int levelNeed) {
        levelNeed = checkEquipLevel(levelNeed);
        // Relies on initEquip having filled the map, which gives every step a list, possibly an
        // empty one.
        List<ItemDto> dtos = EquipList.get(levelNeed);
        return dtos.get(ToolGame.getInstance().getRandomNum(0, dtos.size()));
    }

    public ItemEquip getItemEquipRL(int lev, int qua) {
        ItemDto dto = getItemEquipDto(lev);
        ItemEquip equip = new ItemEquip(dto);
        equip.initData(qua);
        return equip;
    }

    /**
     * 获得其他类道具
     */
    public List<ItemDto> getOtherList() {
        return otherList;
    }

    // 初始化装备列表和其他道具列表
    public void initEquip(Map<String, ItemDto> dto) {
        EquipList = new HashMap<Integer, List<ItemDto>>();
        otherList = new ArrayList<ItemDto>();
        for (int i = 0; i < levelList.length; i++) {
            EquipList.put(levelList[i], new ArrayList<ItemDto>());
        }
        ItemDto dt = null;
        for (String key : dto.keySet()) {
            dt = dto.get(key);
            // An equipment template's level must be one of the steps, since only those keys have a
            // bucket.
            if (dt.getType() == ItemBase.TYPE_EQUIP) {
                EquipList.get(dt.getLevel()).add(dt);
            } else {
                otherList.add(dt);
            }
        }
    }
}
