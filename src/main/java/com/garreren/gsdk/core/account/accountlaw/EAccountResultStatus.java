package com.garreren.gsdk.core.account.accountlaw;

/**
 账号注销操作结果
 */
public enum EAccountResultStatus{
    /// <summary>
    /// 注销成功
    /// </summary>
    Succeed(1),
    /// <summary>
    /// 取消注销
    /// </summary>
    Cancelled(2),
    /// <summary>
    /// 注销失败
    /// </summary>
    Failed(3);
    private final int id;
    EAccountResultStatus(int id) {
        this.id = id;
    }
    /**
     * Numeric code fixed per constant, not by declaration order: Succeed 1, Cancelled 2, Failed 3.
     */
    public int getValue() {
        return id;
    }
}
