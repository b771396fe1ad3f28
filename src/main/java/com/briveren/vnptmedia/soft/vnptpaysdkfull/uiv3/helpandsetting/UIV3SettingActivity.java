package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.helpandsetting;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.setting.SettingActivity;

/**
 * Account settings, opened from the profile tab: the screen of ui.setting under its uiv3 name.
 */
public class UIV3SettingActivity extends SettingActivity {
}
