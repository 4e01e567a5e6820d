/*
 * Builds one shop offer. It picks a ShopItemModel by weighted random draw and resolves its item
 * template: for a negative model id it takes an equipment item near the role's level, otherwise
 * the template with that id. It then rolls a discount tier from the given level and loads the
 * icon. getDataStr writes item id, model index and discount as a comma string, and the String
 * constructor reads that string back, with index -1 standing for the fallback jbModel. The price
 * is the model price times the discount factor, or it is derived from item level when the model
 * price is zero.
 */
package com.alnetix.game.gj.ui.body;

import android.graphics.Bitmap;

import com.alnetix.frame.tool.ToolGame;
import com.alnetix.game.gj.dto.DataManager;
import com.alnetix.game.gj.dto.ItemDto;
import com.alnetix.game.gj.module.item.ItemManager;
import com.alnetix.game.gj.module.resources.ResourcesModel;
import com.alnetix.game.gj.module.role.RoleModel;

/** 商店道具数据 **/
public class ShopItem {
	/** 道具价格比例 **/
	private final static float[] discounts = {1.0f,0.8f,0.5f,0.1f};
	/** 道具模型 **/
	private final static ShopItemModel[] models=
	{
		new ShopItemModel("2", 5,240, 1, 4,1),
		new ShopItemModel("8", 7,240, 1, 4,1),
		new ShopItemModel("7", 8,70 , 1, 2,1),
		new ShopItemModel("6", 9,70 , 3, 1,1),
		new ShopItemModel("6", 10,220, 10, 1,1),
		new ShopItemModel("-1", 10,240, 1, 4,1),		//装备
		new ShopItemModel("-2", 15,50 , 1, 3,1),
	};
	/** 保底商品模型 **/
	private final static ShopItemModel jbModel = new ShopItemModel("-2", 0,0, 1, 3,0);
	/** 商品模型 **/
	private ShopItemModel model;
	/** 道具模板 **/
	private ItemDto dto;
	/** 折扣 **/
	private byte discount;
	/** Icon图片 **/
	private Bitmap icon;
	
	/** 构造 **/
	public ShopItem(int level)
	{
		model = getCurrModel();
		// Integer division rounds the role level down to a multiple of five, so 23 becomes 20; the
		// equipment level is then that value or five above, with a 50 percent roll deciding which.
		int roleLevel = RoleModel.getInstance().getLevel() / 5 * 5;
		if(Integer.parseInt(model.getId())<0)
		{//装备
			if(ToolGame.getInstance().isRandom100(50))
			{
				dto = ItemManager.getInstance().getItemEquipDto(roleLevel + 5);
			} 
			else
			{
				dto = ItemManager.getInstance().getItemEquipDto(roleLevel);
			}
		}
		else
		{
			dto = DataManager.getInstance().getItemDto(model.getId());
		}
		discount = getDiscount(level);
		icon = ResourcesModel.getInstance().loadBitmap("item/"+dto.getIcon()+".png");
	}
	/** 构造 **/
	public ShopItem(String str)
	{
		// Expects "itemId,modelIndex,discount" as produced by getDataStr; -1 selects jbModel and
		// any other index reads models directly, and the discount must fit a byte and index
		// discounts.
		String[] nStrs = str.split(",");
		dto = DataManager.getInstance().getItemDto(nStrs[0]);
		int xuhao = Integer.parseInt(nStrs[1]);
		if(xuhao==-1)
			model = jbModel;
		else
			model = models[xuhao];
		discount = Byte.parseByte(nStrs[2]);
		icon = ResourcesModel.getInstance().loadBitmap("item/"+dto.getIcon()+".png");
	}
	/** 获取具体商品 **/
	private ShopItemModel getCurrModel()
	{
		try
		{
			// Weighted draw: the roll is checked against each weight in turn and reduced by it
			// when not below. For example, 14 minus 5 is 9, 9 minus 7 is 2, and 2 is below 8, so
			// the third model wins. The weights sum to 64, so a roll of 64 or more, or an
			// exception, falls back to jbModel.
			int rand = ToolGame.getInstance().getRandomNum(0,100);
			for(int i=0;i<models.length;++i)
			{
				if(rand<models[i].getJl())
				{
					return models[i];
				}
				else
				{
					rand -= models[i].getJl();
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return jbModel;
	}
	/** 折扣 **/
	private byte getDiscount(int level){
		// Thresholds scale with level. With level 100, a roll below 200 gives tier 3, below 500
		// tier 2, below 1000 tier 1, otherwise 0. The tier indexes discounts, so 0 means full
		// price and 3 means a factor of 0.1.
		int rand = ToolGame.getInstance().getRandomNum(0, 10000);
		byte result =0;
		if(rand<level*2){
			result=3;
		}else if(rand<level*5){
			result=2;
		}else if(rand<level*10){
			result=1;
		}
		return result;
	}
	/** 获取模型序号 **/
	private int getModelIndex()
	{
		for(int i=0;i<models.length;++i)
		{
			// Compares by reference, so jbModel or any model outside the array yields -1, which
			// the String constructor maps back to jbModel.
			if(models[i]==model)
				return i;
		}
		return -1;
	}
	
	/** 获取数据字符串 **/
	public String getDataStr()
	{
		String result = dto.getId();
		result +=","+getModelIndex();
		result +=","+discount;
		return result;
	}
	
	public byte getDiscount(){
		return discount;
	}
	public ItemDto getDto() {
		return dto;
	}
	public Bitmap getIcon() {
		return icon;
	}
	public ShopItemModel getModel() {
		return model;
	}
	
	public int getPrice(){
		// Among the shown models only jbModel has price 0; its price is 3000 × item level ×
		// factor, so an item of level 2 at tier 1 costs 3000 × 2 × 0.8 = 4800.
		if(model.getPrice()==0){
			return (int) (3000*dto.getLevel()*discounts[discount]);
		}else{
			return (int) (model.getPrice()*discounts[discount]);
		}
	}
	
	public byte getPriceType(){
		return model.getPriceType();
	}
	public byte getQuality(){
		return model.getQuality();
	}
	
	public boolean isEquip(){
		// Item type 0 is what counts as equipment here.
		return dto.getType()==0;
	}
	
}
