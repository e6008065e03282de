/*
 * Callback for a game-data load, delivering a boolean flag and a JSON string.
 */
package com.garreren.gsdk.core;

/**
 * 游戏读档回调
 */
public interface IGameLoadData
{
    void CallBack(boolean b, String Json);
}
