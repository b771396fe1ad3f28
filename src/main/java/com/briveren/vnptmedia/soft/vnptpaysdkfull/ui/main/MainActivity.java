/*
 * Shows the signed-in user's profile header and a set of service buttons. In onCreate it reads the
 * username, phone number and avatar URL from the SessionManager singleton. It hides any empty text
 * field, and the avatar falls back to a bundled drawable. This activity is the click listener for
 * all four buttons, and pressing Back closes the app's task instead of returning to an earlier
 * screen.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.main;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;

import de.hdodenhof.circleimageview.CircleImageView;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    private Button mProgramService;
    private Button mBusService;
    private Button mFlightService;
    private Button mLogOut;
    private TextView mPhoneNumber, mUsername;
    private CircleImageView mAvatar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        mPhoneNumber = findViewById(R.id.phoneNumber);
        mUsername = findViewById(R.id.username);
        mAvatar = findViewById(R.id.avatar);
        mPhoneNumber = findViewById(R.id.phoneNumber);
        mUsername = findViewById(R.id.username);
        mAvatar = findViewById(R.id.avatar);

        // A null or empty username sets the view to GONE, so it takes no layout space instead of
        // showing blank text; the phone number below follows the same rule.
        String username = SessionManager.getInstance(this).getUsername();
        if (username == null || username.equals("")) {
            mUsername.setVisibility(View.GONE);
        } else {
            mUsername.setText(username);
        }

        String phoneNumber = SessionManager.getInstance(this).getPhoneNumber();
        if (phoneNumber == null || phoneNumber.equals("")) {
            mPhoneNumber.setVisibility(View.GONE);
        } else {
            mPhoneNumber.setText(phoneNumber);
        }

        // With no avatar URL the bundled default drawable is shown; otherwise Glide loads the URL
        // asynchronously into the circular view, tied to this activity's lifecycle.
        String avatarUrl = SessionManager.getInstance(this).getAvatarUrl();
        if (avatarUrl == null || avatarUrl.equals("")) {
            mAvatar.setImageDrawable(getResources().getDrawable(R.drawable.uiv3_avatar));
        } else {
            Glide.with(this).load(avatarUrl).into(mAvatar);
        }

        // The four buttons share this activity as their listener, so any tap handling belongs in
        // onClick, which receives the tapped view.
        mProgramService = findViewById(R.id.programService);
        mProgramService.setOnClickListener(this);

        mBusService = findViewById(R.id.busService);
        mBusService.setOnClickListener(this);


        mFlightService = findViewById(R.id.flightService);
        mFlightService.setOnClickListener(this);

        mLogOut = findViewById(R.id.logout);
        mLogOut.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onBackPressed() {
        // finishAffinity finishes this activity and all activities below it in the task that share
        // its affinity, so Back exits rather than returning to a previous screen.
        finishAffinity();
    }
}
