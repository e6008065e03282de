/*
 * Full-screen, transparent, undimmed activity that works as a blocking loading indicator. It shows
 * the text from the "opentip" extra next to an image that spins without end. The back key is
 * swallowed, so the screen closes only through the static onfinish, which acts on the most
 * recently created instance.
 */
package com.garreren.gsdk.core.account.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.garreren.gsdk.core.PlatformBase;
import com.garreren.gsdk.core.R;

public class LoadingDialog extends Activity{

	private ImageView iv_ing;
	private TextView tv_text;
	private AnimationSet animationSet;
	private String opentip="正在加载中...";
	/**
	 * Set in onCreate so that onfinish can close the screen from code that holds no reference to
	 * it; each later creation replaces the value.
	 */
	private static LoadingDialog instance;
	public static PlatformBase platformBase;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		instance = this;

		//去标题栏
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		//布局占满屏幕
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		// A zero dim amount leaves the content behind this window fully visible.
		getWindow().setDimAmount(0f);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		setContentView(R.layout.dialog_loading);

		// Replaces the default text with the extra; getStringExtra returns null when the caller
		// omits it.
		opentip=getIntent().getStringExtra("opentip");
		iv_ing=findViewById(R.id.iv_ing);
		tv_text=findViewById(R.id.iv_text);
		tv_text.setText(opentip);

		initLoadingAnimation();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs each time the screen becomes visible, so the spin restarts on every return.
		iv_ing.startAnimation(animationSet);
	}

	/**
	 * 加载中的动画
	 */
	private void initLoadingAnimation() {
		// Passing true makes the children share the set's interpolator, so the linear interpolator
		// below gives a constant speed of 359 degrees per 1000 ms, about one turn a second,
		// pivoting on the image's centre and repeating forever.
		animationSet = new AnimationSet(true);
		RotateAnimation animation_rotate = new RotateAnimation(0.0f, 359.0f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		animation_rotate.setRepeatCount(Animation.INFINITE);
		animation_rotate.setStartOffset(0);
		animation_rotate.setDuration(1000);
		LinearInterpolator interpolator_RotateLinear = new LinearInterpolator();
		animationSet.setInterpolator(interpolator_RotateLinear);
		animationSet.addAnimation(animation_rotate);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false without calling super keeps the default back handling from starting, so
		// back does not close the loader.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	public static void onfinish() {
		if (instance != null&&!instance.isFinishing()) {			
			instance.finish();
		}
	}
}
