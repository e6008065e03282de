/*
 * Returning true marks every editor action as handled, so the editor's default action, such as
 * moving focus or closing the keyboard, never runs.
 */
package com.telnorel.base.util;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * 吞掉输入框的回车/完成动作
 */
public class SwallowEnterOnEditorActionListener implements TextView.OnEditorActionListener {
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return true;
    }
}
