/*
 * Click handler that opens the agreement screen, using the StartPrivateActivity it was given as
 * the context that starts it.
 */
package com.garreren.gsdk.core.account;

import android.content.Intent;
import android.view.View;

import com.telnorel.base.activity.AgreementActivity;

class AgreementClickListener implements View.OnClickListener {
	final StartPrivateActivity activity;

	AgreementClickListener(StartPrivateActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		Intent intent = new Intent(activity, AgreementActivity.class);
		activity.startActivity(intent);
	}
}
