/*
 * Single-method callback through which a boolean outcome is passed back.
 */
package com.garreren.gsdk.core;

/**
 * 布尔结果回调
 */
public interface BoolCallBack
{
    void Callback(boolean b);
}
