/*
 * Message for command 61002 that carries a role's name, race, levels, resource counts and a few
 * extra values. decode reads, in order: the header, two UTF strings, the race byte, sixteen ints,
 * two more UTF strings and one final byte. The getters expose what decode filled in. The setters
 * change the fields that encode writes, plus STAR and mapId.
 */
package com.alnetix.game.gj.message.response;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

// 角色登录
public class RoleEnterResp extends Message
{
	/**
	 * These start as "" and not null because writeUTF throws a NullPointerException on null, and
	 * encode writes them even on a fresh instance.
	 */
	private String	roleId				= "";
	private String	roleName			= "";
	private byte	roleRace;					// 角色种族
	private int		VIT;						// 市场等级
	private int		SPR;						// 广场等级
	private int		CLVL;						// 角色等级
	private int		GMY;						// 初级金钱
	private int		SMY;						// 晶币
	private int		RPT;						// 矿石
	private int		WD;							// 木材
	private int		JAD;						// 草药
	private int		DAK;						// 荒兽
	private int		CTH;						// 杂货
	private int		HERB;						// FP/B
	private int		STAR;
	private int		heroPoolExp;
	private int		gmyBoxNum;
	private int		smyBoxNum;
	private int		farmerPrice;
	private String	guideID;
	private String	mapId				= "";

	private byte	scienceNum;

	public RoleEnterResp()
	{
		super();
		// The command ID is set after super(), so whatever the base constructor assigns is
		// replaced.
		commandId = 61002;
	}

	public void decode(DataInputStream is) throws Exception
	{
		// The header must be read first, and every read after it must match the sender's byte
		// order exactly, because one wrong width shifts every later field.
		decodeHeader(is);
		roleId = is.readUTF();
		roleName = is.readUTF();
		roleRace = is.readByte();
		VIT = is.readInt();
		SPR = is.readInt();
		CLVL = is.readInt();
		GMY = is.readInt();
		SMY = is.readInt();
		RPT = is.readInt();
		WD = is.readInt();
		JAD = is.readInt();
		DAK = is.readInt();
		CTH = is.readInt();
		HERB = is.readInt();
		STAR = is.readInt();
		// heroPoolExp, the two box counts, farmerPrice and guideID have no setters, so decode is
		// the only place that sets them.
		heroPoolExp = is.readInt();
		gmyBoxNum = is.readInt();
		smyBoxNum = is.readInt();
		farmerPrice = is.readInt();
		// guideID starts as null and stays null until decode runs.
		guideID = is.readUTF();
		mapId = is.readUTF();
		scienceNum = is.readByte();
	}

	public void encode(DataOutputStream os) throws Exception
	{
		// Writes the header, roleId, roleName, the race byte, the eleven ints from VIT to HERB,
		// and then scienceNum.
		encodeHeader(os);
		os.writeUTF(roleId);
		os.writeUTF(roleName);
		os.writeByte(roleRace);
		os.writeInt(VIT);
		os.writeInt(SPR);
		os.writeInt(CLVL);
		os.writeInt(GMY);
		os.writeInt(SMY);
		os.writeInt(RPT);
		os.writeInt(WD);
		os.writeInt(JAD);
		os.writeInt(DAK);
		os.writeInt(CTH);
		os.writeInt(HERB);
		os.writeByte(scienceNum);
	}

	public int getCLVL()
	{
		return CLVL;
	}

	public int getCTH()
	{
		return CTH;
	}

	public int getDAK()
	{
		return DAK;
	}

	public int getFarmerPrice()
	{
		return farmerPrice;
	}

	public int getGMY()
	{
		return GMY;
	}

	public final int getGmyBoxNum()
	{
		return gmyBoxNum;
	}

	public String getGuideID()
	{
		return guideID;
	}

	public int getHERB()
	{
		return HERB;
	}

	public final int getHeroPoolExp()
	{
		return heroPoolExp;
	}

	public int getJAD()
	{
		return JAD;
	}

	public String getMapId()
	{
		return mapId;
	}

	public int getRPT()
	{
		return RPT;
	}

	public String getRoleId()
	{
		return roleId;
	}

	public String getRoleName()
	{
		return roleName;
	}

	public byte getRoleRace()
	{
		return roleRace;
	}

	public int getSMY()
	{
		return SMY;
	}

	public int getSPR()
	{
		return SPR;
	}

	public int getSTAR()
	{
		return STAR;
	}

	public byte getScienceNum()
	{
		return scienceNum;
	}

	public final int getSmyBoxNum()
	{
		return smyBoxNum;
	}

	public int getVIT()
	{
		return VIT;
	}

	public int getWD()
	{
		return WD;
	}

	public void setCLVL(int clvl)
	{
		CLVL = clvl;
	}

	public void setCTH(int cth)
	{
		CTH = cth;
	}

	public void setDAK(int dak)
	{
		DAK = dak;
	}

	public void setGMY(int gmy)
	{
		GMY = gmy;
	}

	public void setHERB(int herb)
	{
		HERB = herb;
	}

	public void setJAD(int jad)
	{
		JAD = jad;
	}

	public void setMapId(String mapId)
	{
		this.mapId = mapId;
	}

	public void setRPT(int rpt)
	{
		RPT = rpt;
	}

	public void setRoleId(String roleId)
	{
		this.roleId = roleId;
	}

	public void setRoleName(String roleName)
	{
		this.roleName = roleName;
	}

	public void setRoleRace(byte roleRace)
	{
		this.roleRace = roleRace;
	}

	public void setSMY(int smy)
	{
		SMY = smy;
	}

	public void setSPR(int spr)
	{
		SPR = spr;
	}

	public void setSTAR(int star)
	{
		STAR = star;
	}

	public void setScienceNum(byte scienceNum)
	{
		this.scienceNum = scienceNum;
	}

	public void setVIT(int vit)
	{
		VIT = vit;
	}

	public void setWD(int wd)
	{
		WD = wd;
	}

}
