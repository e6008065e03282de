/*
 * Clickable text span that opens the agreement screen, starting it from the StartPrivateActivity
 * passed in when the span is built.
 */
package com.garreren.gsdk.core.account;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.telnorel.base.activity.AgreementActivity;

class AgreementSpan extends ClickableSpan {
	final StartPrivateActivity activity;

	AgreementSpan(StartPrivateActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		Intent intent = new Intent(activity, AgreementActivity.class);
		activity.startActivity(intent);
	}
}
