/*
 * Hosts the water payment screens in the R.id.fragment container. onCreate reads the FROM_SUCCESS,
 * waterCompany and REMIND_OBJECT extras. It then adds a WaterFragment with the same extras only if
 * the container is empty. Back first pops the fragment back stack; at the root, an activity
 * started from a success screen goes to ActivityHome instead of simply closing.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.water;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.notification.NotificationRemind;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.water.WaterCompany;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.home.ActivityHome;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class WaterActivity extends BaseActivity {
	private WaterCompany mWaterCompany;
	public NotificationRemind notificationRemind;
	private boolean isFromSuccess;
	private Fragment mFragment;

	private void initWaterFragment() {
		mFragment = new WaterFragment();

		if (getIntent() != null) {
			mFragment.setArguments(getIntent().getExtras());
		}
		// The intent extras are forwarded so WaterFragment sees the same keys.
		getSupportFragmentManager().beginTransaction().replace(R.id.fragment, mFragment).commitAllowingStateLoss();
	}

	private boolean isWaterFragmentExist() {
		return getSupportFragmentManager().findFragmentById(R.id.fragment) != null;
	}

	private void setWaterFragment() {
		// After recreation the fragment manager restores the existing fragment, so this check
		// avoids stacking a second WaterFragment.
		if (!isWaterFragmentExist()) {
			initWaterFragment();
		}
	}

	public NotificationRemind getNotificationRemind() {
		return notificationRemind;
	}

	public WaterCompany getWaterCompany() {
		return mWaterCompany;
	}

	@Override
	public void onBackPressed() {
		if (mFragmentManager.getBackStackEntryCount() > 0) {
			mFragmentManager.popBackStack();
		} else if (isFromSuccess) {
			Intent intent = new Intent(WaterActivity.this, ActivityHome.class);
			// Clearing the task leaves ActivityHome as the only activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
			finish();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_activity);
		try {
			if (getIntent() != null) {
				isFromSuccess = getIntent().getBooleanExtra("FROM_SUCCESS", false);
				mWaterCompany = (WaterCompany) getIntent().getSerializableExtra("waterCompany");
				notificationRemind = (NotificationRemind) getIntent().getSerializableExtra("REMIND_OBJECT");
			}
		} catch (Exception ex) {
		}
		setWaterFragment();
	}

	/**
	 * After this call, getNotificationRemind returns null for the rest of this activity instance.
	 */
	public void resetNotificationRemind() {
		notificationRemind = null;
	}
}
