/*
 * Shows a promotion picture named by the "DATA_QR_PROMOTIONS" extra, loaded by Glide while a
 * progress dialog is up. It lets the user share a snapshot of rlRoot as an image and moves on to
 * QRPromotionActivity with FROM_SUCCESS set. Moving on needs a logged-in session. When logged out,
 * the QR button calls showLogin(100, true), and both onActivityResult for request 100 and
 * onLoginSucces repeat the session check before starting QRPromotionActivity and finishing.
 * Sharing first needs the storage permission. If the cache-folder path throws, it retries with a
 * file in a public folder.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.qrpromotion;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeProgressDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.common.BaseActivity;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool.Utility;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.ui.auth.SessionManager;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.vnptmedia.soft.vnptpaysdkfull.utils.VnptPaySdkManager;

import java.io.File;
import java.io.FileOutputStream;

import vnptpay.vnptmedia.vnpt.com.vnptpay.R;

public class ActivityPostCard extends BaseActivity {

    /**
     * The view whose drawing cache is captured as the shared image.
     */
    private View rlRoot;
    private View llButton;
    private View ivBack;
    /**
     * Shown just before the Glide load starts and hidden by whichever listener callback fires.
     */
    AwesomeProgressDialog progressDialog;

    @Override
    public boolean isSetFlag() {
        return true;
    }

    /**
     * Request code 100 matches the showLogin call made by the QR button. Any other code, or a
     * result other than OK, is ignored. Even an OK result moves on only once the session reports
     * logged in.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 100 && resultCode == RESULT_OK) {
            if (SessionManager.getInstance(this).isLoggedIn()) {
                Intent intent = new Intent(this, QRPromotionActivity.class);
                intent.putExtra("FROM_SUCCESS", true);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * Both the system back key and the ivBack icon just finish this activity.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.setFullScreenActivityMode(this);
        progressDialog = new AwesomeProgressDialog(this);
        setContentView(R.layout.activity_postcard);
        rlRoot = findViewById(R.id.rlRoot);
        llButton = findViewById(R.id.llButton);
        ivBack = findViewById(R.id.ivBack);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        UIV3Button btnQR = findViewById(R.id.btnQr);
        btnQR.setButtonState(true, true, R.drawable.qr_promotion_button_collect_background,R.drawable.qr_promotion_button_collect_background_disable);
        btnQR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SessionManager.getInstance(ActivityPostCard.this).isLoggedIn()) {
                    Intent intent = new Intent(ActivityPostCard.this, QRPromotionActivity.class);
                    intent.putExtra("FROM_SUCCESS", true);
                    startActivity(intent);
                    finish();
                } else
                    showLogin(100, true);
            }
        });

        findViewById(R.id.imgShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without WRITE_EXTERNAL_STORAGE nothing is written, and a permission request with
                // code 2 is made instead.
                if (Utility.checkPermissions(ActivityPostCard.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        try {
                            File cachePath = new File(ActivityPostCard.this.getCacheDir(), "images");
                            // If the folder cannot be created, opening the stream below throws and
                            // control moves to the fallback branch.
                            cachePath.mkdirs();
                            // The name is fixed, so each share overwrites the previous snapshot in
                            // the cache folder.
                            File newFile = new File(cachePath, "shared_image.png");

                            rlRoot.setDrawingCacheEnabled(true);
                            // getDrawingCache can return null, for example before layout. A null
                            // result throws here and sends control to the fallback branch.
                            Bitmap bitmap = rlRoot.getDrawingCache(true).copy(Bitmap.Config.ARGB_8888, false);

                            FileOutputStream stream = new FileOutputStream(newFile);
                            try {
                                // PNG is lossless, so the quality value 90 has no effect on this
                                // file.
                                bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
                                stream.flush();
                            } finally {
                                // Closing in finally releases the file handle even when compress
                                // or flush throws.
                                stream.close();
                            }

                            rlRoot.setDrawingCacheEnabled(false);
                            // The authority is the FileProvider the app declares and hands over with
                            // VnptPaySdkManager.setFileProvider; its paths must cover cache/images.
                            Uri contentUri = FileProvider.getUriForFile(ActivityPostCard.this, VnptPaySdkManager.fileProvider, newFile);
                            Intent shareIntent = new Intent();
                            shareIntent.setAction(Intent.ACTION_SEND);
                            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // temp permission for receiving app to read this file
                            shareIntent.setType("image/png");
                            startActivity(shareIntent);
                        } catch (Exception e) {

                            // Any failure above lands here, including FileProvider rejecting a
                            // path its configuration does not cover. This branch retries with a
                            // timestamped JPEG in the public VNPTPAY/Avatar folder.
                            try {
                                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                                rlRoot.setDrawingCacheEnabled(true);

                                File file = Environment.getExternalStoragePublicDirectory("VNPTPAY/Avatar");
                                // Each directory problem becomes an IllegalStateException. The
                                // outer catch swallows it, so the share then does nothing visible.
                                if (file == null) {
                                    throw new IllegalStateException("Failed to get external storage public directory");
                                }

                                if (!file.exists()) {
                                    if (!file.mkdirs()) {
                                        throw new IllegalStateException("Unable to create directory: " + file.getAbsolutePath());
                                    }
                                } else if (!file.isDirectory()) {
                                    throw new IllegalStateException(file.getAbsolutePath() + " already exists and is not a directory");
                                }

                                // Using the current time in milliseconds as the name means
                                // repeated shares create new files instead of overwriting one.
                                String fileName = "" + System.currentTimeMillis();

                                File capturedImageFile = new File(file, fileName + ".jpg");

                                rlRoot.setDrawingCacheEnabled(true);
                                Bitmap bitmap = rlRoot.getDrawingCache(true).copy(Bitmap.Config.ARGB_8888, false);
                                FileOutputStream stream = new FileOutputStream(capturedImageFile);
                                try {
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                                } finally {
                                    stream.close();
                                }
                                rlRoot.setDrawingCacheEnabled(false);
                                // The intent built by Utility.createTakePictureIntent for the
                                // saved file is started before the share chooser opens.
                                startActivity(Utility.createTakePictureIntent(ActivityPostCard.this, capturedImageFile));

                                // This URI resolves only if the provider's paths also cover the
                                // public folder. Otherwise the exception is swallowed after the
                                // intent above has already started.
                                Uri contentUri = FileProvider.getUriForFile(ActivityPostCard.this, VnptPaySdkManager.fileProvider, capturedImageFile);
                                share.putExtra(Intent.EXTRA_STREAM, contentUri);
                                share.setType("image/jpg");
                                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                startActivity(Intent.createChooser(share, "Share Image"));
                            } catch (Exception e1) {
                                // sharing is best effort
                            }
                        }
                }else{
                    Utility.requestPermission(ActivityPostCard.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},2);
                }
            }
        });

        // The string is handed to Glide as the load model, so it may be a URL, a file path or a
        // URI string.
        String p = getIntent().getStringExtra("DATA_QR_PROMOTIONS");
        ImageView ivPic = findViewById(R.id.ivPic);

        progressDialog.show();

        Glide.with(ActivityPostCard.this).load(p).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                progressDialog.hide();
                // Returning false in both callbacks lets Glide still update ivPic itself, with the
                // loaded drawable or with its error handling.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                progressDialog.hide();
                return false;
            }
        }).into(ivPic);
    }

    @Override
    public void onLoginSucces(int requestCode) {
        if (SessionManager.getInstance(this).isLoggedIn()) {
            Intent intent = new Intent(this, QRPromotionActivity.class);
            intent.putExtra("FROM_SUCCESS", true);
            startActivity(intent);
            finish();
        }
    }
}
