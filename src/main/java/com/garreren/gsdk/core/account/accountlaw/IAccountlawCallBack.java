package com.garreren.gsdk.core.account.accountlaw;

/**
 账号注销结果回调接口
 */
public interface IAccountlawCallBack {
    /**
     回调
     @param result 注销信息
     */
    void CallBack(AccountlawResultInfo result);
}
