/*
 * Holds an order ID, product ID and amount read from a JSONObject.
 */
package com.alnetix.game.gj.json.response.body;

import org.json.JSONObject;

public class PayBody {
	private String orderId;// 订单ID
	private int	id;			// 产品ID
	private int		money;		// 支付金额

	public PayBody(JSONObject json) {
		// If a key is missing or has the wrong type, the stack trace is printed and the fields not
		// yet read stay null or 0.
		try {
			orderId = json.getString("orderId");
			id = json.getInt("id");
			money = json.getInt("money");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// -------------------------------------get---------------------------------------------
	public int getId() {
		return id;
	}

	public int getMoney() {
		return money;
	}

	public String getOrderId() {
		return orderId;
	}

}
