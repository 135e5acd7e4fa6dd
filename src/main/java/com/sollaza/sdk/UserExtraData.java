/*
 * Carries the role data the game submits; ASCPlatform.submitExtraData passes the whole object to
 * the user adapter. Fields start at null or 0 and are written only through the setters; there are
 * no getters here.
 */
package com.sollaza.sdk;

/**
 * The game's role data, as parsed from the submit call.
 */
public class UserExtraData {
    private int dataType;
    private String roleID;
    private String roleName;
    /**
     * The level is a String here, unlike the int server id and money count.
     */
    private String roleLevel;
    private int serverID;
    private String serverName;
    private int moneyNum;
    private long roleCreateTime;
    private long roleLevelUpTime;

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setMoneyNum(int moneyNum) {
        this.moneyNum = moneyNum;
    }

    public void setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public void setRoleLevelUpTime(long roleLevelUpTime) {
        this.roleLevelUpTime = roleLevelUpTime;
    }
}
