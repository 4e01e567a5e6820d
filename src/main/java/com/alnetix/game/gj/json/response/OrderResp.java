/*
 * Keeps the orderNum field of a successful reply; order stays null otherwise.
 */
package com.alnetix.game.gj.json.response;

import org.json.JSONObject;

/*
 * 充值回应
 */
public class OrderResp extends ResponseBase{
	//订单号
	private String order;
	//构造参数，json 字符串
	public OrderResp(String data){
		super(data);
	}
	//得到订单号
	public String getOrder(){
		return order;
	}
	@Override
	public void initData(JSONObject json)throws Exception{
		order=json.getString("orderNum");
	}
}
