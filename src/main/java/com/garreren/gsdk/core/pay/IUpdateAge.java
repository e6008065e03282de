/*
 * Callback delivering an updated age as an integer.
 */
package com.garreren.gsdk.core.pay;

/**
 * 年龄更新回调
 */
public interface IUpdateAge
{
    void Callback(int age);
}
