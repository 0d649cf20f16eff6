/*
 * Holds the role, zone, party and account details that a game hands to the user plugins, as a
 * mutable bean whose setters accept any value without checks. The constructor fills most fields
 * with placeholders, so unset values read as 0, "" or "无" rather than null.
 */
package com.cynevel.sdk.plugin.user;

import com.cynevel.sdk.plugin.user.vo.VoBalance;
import com.cynevel.sdk.plugin.user.vo.VoFriend;

import java.util.List;

/**
 * 游戏扩展数据
 * 
 * 
 */
public class UserExtraData {
	/**
	 * Values meant for gender; setGender does not restrict input to these.
	 */
	public static final String GENDER_BOY = "boy";
	public static final String GENDER_GIRL = "girl";
	public static final String GENDER_UNKNOWN = "unknown";

	/**
	 * Event names meant for the type field; setType accepts any string and nothing here checks it.
	 */
	public static final String TYPE_CREATE_ROLE = "createRole";
	public static final String TYPE_ENTER_GAME = "enterGame";
	public static final String TYPE_EXIT_GAME = "exitGame";
	public static final String TYPE_LEVEL_UP = "levelUp";
	public static final String TYPE_SELECT_SERVER = "selectServer";

	private String accountId;
	/**
	 * Null until setBalance is called, and it may be set back to null.
	 */
	private List<VoBalance> balance;

	/**
	 * Not touched by the constructor, so it stays null until setExtraData is called.
	 */
	private String extraData;
	private List<VoFriend> friendlist;
	/**
	 * Starts as GENDER_UNKNOWN from this initializer; the constructor leaves it alone.
	 */
	private String gender = GENDER_UNKNOWN;
	private String lineId;
	private int partyId;
	private String partyName;
	private int partyroleId;
	private String partyroleName;
	private int power;
	private String profession;
	private int professionId;
	/**
	 * Stored as a long; the constructor starts it at 0L.
	 */
	private long roleCreateTime;
	/**
	 * roleId, lineId and accountId start as empty strings, while name fields start as "无".
	 */
	private String roleId;
	private int roleLevel;
	private String roleName;
	private String type = GENDER_UNKNOWN;
	private int vipLevel;
	private int zoneId;
	private String zoneName;

	/**
	 * Ids, levels and power start at 0, and display names and profession at "无". roleId, lineId
	 * and accountId start at the empty string, and both lists start at null.
	 */
	public UserExtraData() {
		super();
		this.zoneId = 0;
		this.zoneName = "无";
		this.roleId = "";
		this.roleName = "无";
		this.roleLevel = 0;
		this.vipLevel = 0;
		this.professionId = 0;
		this.profession = "无";
		this.power = 0;
		this.partyId = 0;
		this.partyName = "无";
		this.partyroleId = 0;
		this.partyroleName = "无";
		this.balance = null;
		this.friendlist = null;
		this.roleCreateTime = 0L;
		this.lineId = "";
		this.accountId = "";
	}

	public String getAccountId() {
		return accountId;
	}

	public List<VoBalance> getBalance() {
		return balance;
	}

	public String getExtraData() {
		return extraData;
	}

	public List<VoFriend> getFriendlist() {
		return friendlist;
	}

	public String getGender() {
		return gender;
	}

	public String getLineId() {
		return lineId;
	}

	public int getPartyId() {
		return partyId;
	}

	public String getPartyName() {
		return partyName;
	}

	public int getPartyroleId() {
		return partyroleId;
	}

	public String getPartyroleName() {
		return partyroleName;
	}

	public int getPower() {
		return power;
	}

	public String getProfession() {
		return profession;
	}

	public int getProfessionId() {
		return professionId;
	}

	public long getRoleCreateTime() {
		return roleCreateTime;
	}

	public String getRoleId() {
		return roleId;
	}

	public int getRoleLevel() {
		return roleLevel;
	}

	public String getRoleName() {
		return roleName;
	}

	public String getType() {
		return type;
	}

	public int getVipLevel() {
		return vipLevel;
	}

	public int getZoneId() {
		return zoneId;
	}

	public String getZoneName() {
		return zoneName;
	}

	public void setAccountId(String pAccountId) {
		this.accountId = pAccountId;
	}

	public void setBalance(List<VoBalance> pBalance) {
		this.balance = pBalance;
	}

	public void setExtraData(String pExtraData) {
		this.extraData = pExtraData;
	}

	public void setFriendlist(List<VoFriend> pFriendlist) {
		this.friendlist = pFriendlist;
	}

	public void setGender(String pGender) {
		this.gender = pGender;
	}

	public void setLineId(String pLineId) {
		this.lineId = pLineId;
	}

	public void setPartyId(int pPartyId) {
		this.partyId = pPartyId;
	}

	public void setPartyName(String pPartyName) {
		this.partyName = pPartyName;
	}

	public void setPartyroleId(int pPartyroleId) {
		this.partyroleId = pPartyroleId;
	}

	public void setPartyroleName(String pPartyroleName) {
		this.partyroleName = pPartyroleName;
	}

	public void setPower(int pPower) {
		this.power = pPower;
	}

	public void setProfession(String pProfession) {
		this.profession = pProfession;
	}

	public void setProfessionId(int pProfessionId) {
		this.professionId = pProfessionId;
	}

	public void setRoleCreateTime(long pRoleCreateTime) {
		this.roleCreateTime = pRoleCreateTime;
	}

	public void setRoleId(String pRoleId) {
		this.roleId = pRoleId;
	}

	public void setRoleLevel(int pRoleLevel) {
		this.roleLevel = pRoleLevel;
	}

	public void setRoleName(String pRoleName) {
		this.roleName = pRoleName;
	}

	public void setType(String pType) {
		this.type = pType;
	}

	public void setVipLevel(int pVipLevel) {
		this.vipLevel = pVipLevel;
	}

	public void setZoneId(int pZoneId) {
		this.zoneId = pZoneId;
	}

	public void setZoneName(String pZoneName) {
		this.zoneName = pZoneName;
	}
}
