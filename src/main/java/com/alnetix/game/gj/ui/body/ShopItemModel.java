/*
 * Holds one shop slot definition: item id (ShopItem treats negative ids specially), draw weight,
 * base price, count, quality and currency type. The constructor takes quality before priceType and
 * narrows num, quality and priceType to byte, so values above 127 wrap.
 */
package com.alnetix.game.gj.ui.body;

public class ShopItemModel
{
	/** 道具ID **/
	String id;
	/** 权重 **/
	int jl;
	/** 价格 **/
	int price;
	/** 数量 **/
	byte num;
	/** 货币类型 **/
	byte priceType;
	/** 道具品质 **/
	byte quality;
	
	/** 构造 **/
	public ShopItemModel(	String id,
							int weight,
							int price,
							int num,
							int quality,
							int priceType)
	{
		this.id = id;
		this.jl = weight;
		this.price = price;
		this.num = (byte)num;
		this.quality = (byte)quality;
		this.priceType = (byte)priceType;
	}
	
	public String getId()
	{
		return id;
	}
	
	public int getJl() {
		return jl;
	}
	public byte getNum() {
		return num;
	}
	public int getPrice() {
		return price;
	}
	public byte getPriceType() {
		return priceType;
	}
	public byte getQuality() {
		return quality;
	}
	
	public void setPrice(int price) {
		this.price = price;
	}
	
}
