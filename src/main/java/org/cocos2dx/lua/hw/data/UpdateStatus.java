/*
 * Integer status codes in two groups: OP_ codes 0 to 7 and upgrade outcome codes 1 to 9, plus
 * DEFAULT_VALUE of -1. The groups share numbers, for example OP_JSON_ERROR and CONNECT_ERROR are
 * both 2, so a code only has meaning alongside the group it came from.
 */
package org.cocos2dx.lua.hw.data;

public class UpdateStatus {
    public static final int DEFAULT_VALUE = -1;
    public static final int OP_NORMAL = 0;
    public static final int OP_NO_NET = 1;
    public static final int OP_JSON_ERROR = 2;
    public static final int OP_PARAM_ERROR = 3;
    public static final int OP_IO_ERROR = 4;
    public static final int OP_NET_ERROR = 5;
    public static final int OP_UNKNOW_ERROR = 6;
    public static final int OP_MIX_ERROR = 7;
    public static final int CONNECT_ERROR = 2;
    public static final int PARAMER_ERROR = 1;
    public static final int NO_UPGRADE_INFO = 3;
    public static final int CANCEL = 4;
    public static final int INSTALL_FAILED = 5;
    public static final int CHECK_FAILED = 6;
    public static final int HAS_UPGRADE_INFO = 7;
    public static final int MARKET_FORBID = 8;
    public static final int IN_MARKET_UPDATING = 9;
}
