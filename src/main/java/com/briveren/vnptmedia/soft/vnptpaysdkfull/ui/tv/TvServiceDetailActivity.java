package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.tv;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.mytv.UIV3MyTvActivityHome;

/**
 * The older name of the TV service payment screen; the history screens and the home grid's MYTV
 * open it only for MyTV Net (tvServiceItem extra), whose screen is UIV3MyTvActivityHome.
 */
public class TvServiceDetailActivity extends UIV3MyTvActivityHome {
}
