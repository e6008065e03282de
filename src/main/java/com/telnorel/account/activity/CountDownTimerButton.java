package com.telnorel.account.activity;

/**
 * 倒计时按钮(RestorePassActivity中保留的字段类型,未使用)
 */
public class CountDownTimerButton {
}
