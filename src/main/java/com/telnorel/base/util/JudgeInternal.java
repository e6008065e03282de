/*
 * A single mutable static flag, true by default, that other code reads and sets.
 */
package com.telnorel.base.util;

/**
 * 是否访问公网接口(设置内网时为false)
 */
public class JudgeInternal {
    public static boolean isNetWork = true;
}
