/*
 * Three outcomes shared by the login, bind, registration, password change and restore results.
 */
package com.garreren.gsdk.core.account.login;

/**
 * 登录结果
 */
public enum ELoginResultStatus
{
    Succeed,
    Failed,
    Cancelled
}
