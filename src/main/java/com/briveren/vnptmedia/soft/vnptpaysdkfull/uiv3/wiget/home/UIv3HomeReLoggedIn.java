/*
 * A header for a returning, signed-in user. It shows a greeting, name, phone number, avatar,
 * log-in and log-out buttons, and a notification widget that starts hidden. init gets the
 * SessionManager singleton and caches the child views. Most setters only forward text or
 * listeners. setTextname also overwrites the greeting and loads the avatar. The avatar comes from
 * one of three sources in SessionManager: a remote URL, a per-user file path under external
 * storage, or a per-user JPEG file. If none applies, the default avatar drawable is shown.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3ButtonOutline;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class UIv3HomeReLoggedIn extends RelativeLayout {

    private UIV3TextView textHello;
    private UIV3TextView textName;
    private UIV3TextView textPhoneNumber;
    private UIV3Notification notification;
    private UIV3Button buttonLogIn;
    private UIV3ButtonOutline buttonLogOut;
    private ImageView imageAvatar;
    private ImageView imageBack;

    /**
     * Fetched in init before the layout is inflated. It is only read by setTextname, to pick the
     * avatar source.
     */
    private SessionManager sessionManager;

    public UIv3HomeReLoggedIn(Context context) {
        super(context);
        init();
    }

    public UIv3HomeReLoggedIn(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UIv3HomeReLoggedIn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init(){
        sessionManager = SessionManager.getInstance(getContext());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_home_re_logg_in,this);

        textHello = view.findViewById(R.id.text_hello);
        textName = view.findViewById(R.id.text_name);
        textPhoneNumber = view.findViewById(R.id.text_phone_number);
        notification = view.findViewById(R.id.notification);
        notification.setVisibility(GONE);
        buttonLogIn = view.findViewById(R.id.button_logged_in);
        buttonLogOut = view.findViewById(R.id.button_logged_out);
        // The log-in button uses the same styling call as the continue button on the signed-out
        // header. The outline log-out button gets its own two-flag state.
        buttonLogIn.setButtonStateSuperApp(true,true);
        buttonLogOut.setButtonState(true,true);
        imageAvatar = view.findViewById(R.id.image_avatar);
        imageBack = view.findViewById(R.id.image_back);
    }

    public void setHelloText(String text){
        this.textHello.setText(text);
    }

    public void setLogInClick(OnClickListener listener){
        this.buttonLogIn.setOnClickListener(listener);
    }

    public void setLogOutClick(OnClickListener listener){
        this.buttonLogOut.setOnClickListener(listener);
    }

    public void setNotificationNumber(int number){
        notification.setNoti(number);
    }

    public void setTextPhoneNumber(String msisdn){
        this.textPhoneNumber.setText(msisdn);
    }

    /**
     * Besides setting the name, this replaces the greeting text. A greeting set earlier through
     * setHelloText is overwritten, so any custom greeting must be set after this call.
     */
    public void setTextname(String name){
        this.textName.setText(name);

        setHelloText("Ví VNPT Pay");
        // The corner radius is in pixels, from a 6dp dimension, and is shared by all three avatar
        // paths.
        int radius = getContext().getResources().getDimensionPixelSize(R.dimen.dimen_6dp);
        RequestBuilder builder;

        // First choice is the remote avatar URL, used only when it is neither null nor empty. Any
        // other value falls through to the local files keyed by the wallet user id.
        if (sessionManager.getAvatarUrl() != null &&!sessionManager.getAvatarUrl().equals("")){
                builder = Glide.with(getContext())
                        .load(sessionManager.getAvatarUrl())
                        .transform(new RoundedCorners(radius))
                        .placeholder(R.drawable.uiv3_avatar);
        } else {
            String userId = sessionManager.getWalletUserId();
            // Example: user id "u1" with stored path "a.png" loads <external
            // storage>/VNPTPAY/Avatar/u1/a.png. Memory and disk caching are both skipped, so a
            // file replaced under the same path is read again instead of shown from cache.
            if (sessionManager.isFirstTimeChangeAvatar(userId)) {
                String uri = Environment.getExternalStorageDirectory()
                        + "/VNPTPAY/Avatar/"
                        + userId + "/" + sessionManager.getAvatarExternalPath(userId);
                builder =  Glide.with(this).load(uri)
                        .transform(new CenterCrop(), new RoundedCorners(radius))
                        .placeholder(R.drawable.uiv3_avatar)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE);
            } else {
                // The fallback reads <external storage>/VNPTPAY/Avatar/<userId>.jpg. The file is
                // decoded directly in this call, before Glide gets the bitmap.
                Bitmap bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()
                        + "/VNPTPAY/Avatar/" + userId + ".jpg");

                // decodeFile returns null when the file is missing or cannot be decoded. The
                // default avatar is then set directly and Glide is skipped, which is why the
                // method returns early here.
                if (bitmap == null) {
                    imageAvatar.setImageResource(R.drawable.uiv3_avatar);
                    return;
                }

                builder =  Glide.with(this).load(bitmap)
                        .transform(new CenterCrop(), new RoundedCorners(radius))
                        .placeholder(R.drawable.uiv3_avatar);
            }
        }

        // Every path that reaches this line has assigned builder, because the only branch that
        // does not assign it returns first.
        builder.into(imageAvatar);
    }


    public void setbackClick(OnClickListener listener){
        this.imageBack.setOnClickListener(listener);
    }
}
