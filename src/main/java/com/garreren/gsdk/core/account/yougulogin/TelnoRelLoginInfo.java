/*
 * Login options; isPhone defaults to false.
 */
package com.garreren.gsdk.core.account.yougulogin;

/**
 * 登录选项
 */
public class TelnoRelLoginInfo
{
    public boolean isPhone = false;
}
