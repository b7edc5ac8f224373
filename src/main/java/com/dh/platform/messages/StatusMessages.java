/*
 * Shared status texts and numeric result codes that platform code reports through callbacks; the
 * BluePay adapter, for example, reports initFail when pay is called before a successful init.
 * Extends DHSDKConst, so that class's members are reachable through StatusMessages as well.
 */
package com.dh.platform.messages;

import com.dh.DHSDKConst;

public class StatusMessages extends DHSDKConst {

    public final static String initOk = "init ok";
    /**
     * Sent as the pay result text by the BluePay adapter when its BluePay object is null.
     */
    public final static String initFail = "init fail";

    public final static String loginNull = "login null";
    public final static String netNull = "net null";

    public final static String rechargeClosed = "充值系统已关闭";

    public final static String platformInitFail = "fail to init platform";
    public final static String payInfoFail = "fail to get pay info";
    public final static String payInfoIncomplete = "pay info incomplete";

    public final static String operationSuccess = "operation successed";
    public final static String operationFailed = "operation_failed";
    public final static String operationComplete = "operation_complete";

    public final static String userCancel = "user cancel";
    public final static String userClose = "user close";

    /**
     * Three result codes: 0 success, -1 error, 1 other. The BluePay adapter passes literal 0 and
     * 1, matching resultSuccess and resultOther.
     */
    public final static int resultSuccess = 0;
    public final static int resultError = -1;
    public final static int resultOther = 1;

    public final static String loadConfigSuccess = "load config success";
    public final static String loadConfigFailed = "load config failed";

    public final static String restoreConfigSuccess = "restore config success";

    //	登录方式
    public final static String loginTypeCommon = "LoginType_Common";
    /**
     * Each login type value is a string tag that starts with "LoginType_".
     */
    public final static String loginTypeReg = "LoginType_Reg";
    public final static String loginTypeQuickTjl = "LoginType_Quick_Tjl";
    public final static String loginTypeQuickVisitor = "LoginType_Quick_Visitor";//游客快速登录
    public final static String loginTypeQuickHistory = "LoginType_Quick_History";//记录中快速登录
    public final static String loginTypeBinding = "LoginType_Binding";
    public final static String loginTypeKd = "LoginType_Kd";

    //pay sdk
    public final static String payError = "PAY ERROY";
    /**
     * Pay-related status texts, kept apart from the login and logout texts.
     */
    public final static String payUserExit = "PAY USER EXIT";

    //logout
    public final static String logoutSuccess = "login out success!";
    public final static String logoutFailed = "login out failed!";
}
