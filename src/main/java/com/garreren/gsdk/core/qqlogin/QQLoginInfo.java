/*
 * Options passed to QQLoginBase.LoginWebToQQ; isPhone defaults to false.
 */
package com.garreren.gsdk.core.qqlogin;

/**
 * QQ登录选项
 */
public class QQLoginInfo
{
    public boolean isPhone = false;
}
