/*
 * Contract a platform must fulfil. It has lifecycle hooks for start-up with the main activity and
 * view, stop, destroy, game start and end, and app exit. It also has capability queries, the
 * account provider name, a per-order pay provider lookup and writing a QR PNG to a file.
 */
package com.garreren.gsdk.core;

import android.app.Activity;
import android.view.View;

import com.garreren.gsdk.core.pay.IPayProvider;
import com.garreren.gsdk.core.pay.PayInfo;

/**
 * 平台接口,由PlatformBase及具体平台实现
 */
public interface IPlatform
{
    void Initialize(Activity mainActivity, View mainView);

    void Deinitialize();

    void OnMainActivityStop();

    void OnMainActivityDestroy();

    void OnGameStarted();

    void OnGameEnding();

    void OnAppExiting();

    boolean IsInternalNetworkPlatform();

    boolean SupportPlatformAccount();

    String GetAccountProviderName();

    IPayProvider GetPayProvider(PayInfo payInfo);

    boolean CreateQrPng(String url, int widthPix, int heightPix, String filePath, String fileName);
}
