/*
 * Opens the loading and tip dialogs as activities, passing the tip text as an Intent extra.
 */
package com.garreren.gsdk.core;

import android.content.Context;
import android.content.Intent;

import com.garreren.gsdk.core.account.activity.LoadingDialog;
import com.garreren.gsdk.core.account.activity.TipDialog;

/**
 * 弹出加载框及提示框
 */
public class PlatformUtil
{
    public static void LoadingDialog(Context context, String tip)
    {
        // No new-task flag is added, so context should be an Activity. The extra keys differ
        // between the two dialogs, opentip here and tipstr below.
        Intent intent = new Intent(context, LoadingDialog.class);
        intent.putExtra("opentip", tip);
        context.startActivity(intent);
    }

    public static void TipDialog(Context context, String tip)
    {
        Intent intent = new Intent(context, TipDialog.class);
        intent.putExtra("tipstr", tip);
        context.startActivity(intent);
    }
}
