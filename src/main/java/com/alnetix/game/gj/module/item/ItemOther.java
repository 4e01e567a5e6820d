/*
 * Models a stackable item that carries a count on top of the ItemBase data. init reads the count
 * from the second field of the split save string, and getDataStr writes it back after a '#'. Count
 * changes go through offectNum, which by default calls updata. updata either removes the item from
 * RoleModel once the count is zero or below, or pushes the item to DataUpdata.
 */
package com.alnetix.game.gj.module.item;

import com.alnetix.game.gj.dto.ItemDto;
import com.alnetix.game.gj.json.DataUpdata;
import com.alnetix.game.gj.module.role.RoleModel;

/**其它物品*/
public class ItemOther extends ItemBase
{
	/**数量*/
	private int num=1;
	
	public ItemOther(ItemDto dto)
	{
		super(dto);
	}
	@Override
	public void init(String item, String[] strs) throws Exception
	{
		// strs must hold at least two entries and strs[1] must be a decimal integer; otherwise
		// this throws.
		num = Integer.valueOf(strs[1]);
	}
	@Override
	public String getDataStr()
	{
		return super.getDataStr()+"#"+num;
	}
	@Override
	public String getItemId()
	{
		return dto.getId();
	}
	/**转换等级*/
	@Override
	public int getLevel()
	{
		return dto.getLevel();
	}
	/**获取数量*/
	public int getNum()
	{
		return num;
	}
	/**是否有数量*/
	public boolean isHasNum()
	{
		return num>0;
	}
	/**是否有多少个物品数量*/
	public boolean isHasNum(int n)
	{
		return num>=n;
	}
	/**是否是特定物品
	 * @param type 类型
	 * @param parts 部位
	 * @param level 等级
	 */
	public boolean isItem(int type,int parts,int level)
	{
		return getType()==type&&getParts()==parts&&getLevel()==level;
	}
	/**是否是特定物品*/
	public boolean isItem(ItemOther item)
	{
		return 
		(getType()==item.getType()&&
		getParts()==item.getDto().getPartsType()&&
		getLevel()==item.getLevel());
	}
	/**变化数量*/
	public void offectNum(int n)
	{
		offectNum(n,true);
	}
	/**变化数量,*/
	public void offectNum(int n,boolean isUpdate)
	{
		// n may be negative; e.g. num 3 with n -3 gives 0, and updata then removes the item
		// instead of sending it.
		num += n;
		if(isUpdate)
		{
			updata();
		}
	}
	/**设置数量*/
	public void setNum(int n)
	{
		// Unlike offectNum, this never calls updata, so a count set to zero stays in the role's
		// list until updata runs.
		num = n;
	}
	/**更新所有物品*/
	public void updata()
	{
		if(num<=0)
		{
			RoleModel.getInstance().removeItemOther(this);
		}
		else
		{
			DataUpdata.getInstance().updataStrItem(new ItemOther[]{this});
		}
	}
	@Override
	/**出售价格*/
	public int getPriceMoney()
	{
		return 0;
	}
	public int getAddValue()
	{
		// Throws NumberFormatException when the dto's att text is not an integer.
		return Integer.valueOf(dto.getAttDis());
	}
	public String getDesc()
	{
		return dto.getAddAttDis();
	}
}
