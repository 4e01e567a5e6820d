/*
 * Builds one chat entry from a JSONObject, reading the "roleName" and "memo" keys into the name
 * and text fields; the getters only return what the constructor stored.
 */
package com.alnetix.game.gj.json.response.body;

import org.json.JSONObject;

public class ChatBody {
	private long	id;
	private int		roleId;
	private long	chaTime;
	private String	name;
	private String	text;

	public ChatBody(JSONObject json) {
		// Keys are read in order, so if one is missing, the fields read before it keep their
		// values and the rest stay 0 or null; the exception is only printed.
		try {
			id = json.getLong("id");
			roleId = json.getInt("roleId");
			chaTime = json.getLong("chaTime");
			name = json.getString("roleName");
			text = json.getString("memo");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// -------------------------------------get---------------------------------------------
	public long getChaTime() {
		return chaTime;
	}

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getRoleId() {
		return roleId;
	}

	public String getText() {
		return text;
	}

}
