/*
 * Outgoing message with command 3006 that carries a building ID and map coordinates.
 */
package com.alnetix.game.gj.message.request;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class BuildingBornReq extends Message {

	String buildId;		//建筑ID
	int x, y;			//地图坐标

	public BuildingBornReq(String buildId, int x, int y) {
		commandId = 3006;
		this.buildId = buildId;
		this.x = x;
		this.y = y;
	}

	/**
	 * The header goes first, then the ID as modified UTF-8, then x and y as 4-byte ints.
	 */
	public void encode(DataOutputStream os) throws Exception {
		encodeHeader(os);
		os.writeUTF(buildId);
		os.writeInt(x);
		os.writeInt(y);
	}

	/**
	 * Has an empty body, so decoding reads nothing.
	 */
	public void decode(DataInputStream in) throws Exception {

	}
}
