package com.garreren.gsdk.core.account.accountlaw;

/**
 账号注销操作返回信息
 */
public class AccountlawResultInfo {
    /**
     账号注销操作结果
     */
    public EAccountResultStatus Status;
}
