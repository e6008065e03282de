/*
 * Outcome of comparing the server's main version with the installed one.
 */
package com.garreren.gsdk.core.mainUpgrade;

/**
 * 主版本升级检查结果
 */
public enum EMainUpgradeResultStatus
{
    NoUpgrade,
    NeedUpgrade,
    Failed
}
