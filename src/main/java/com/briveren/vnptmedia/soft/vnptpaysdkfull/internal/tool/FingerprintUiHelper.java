/*
 * Wraps the platform FingerprintManager. The builder carries the manager so a screen can make a
 * helper from its own views, and startListening opens an authentication session tied to a fresh
 * CancellationSignal. The platform then calls back into this object, which writes status text and
 * passes a success on to the Callback. stopListening cancels the session, so it should be called
 * when the screen goes away to release the sensor.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.internal.tool;

import android.app.Activity;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Listens for a finger on the sensor and reports a recognised one to its Callback; the status
 * text (may be null) shows the sensor's messages. The icon is the caller's own.
 */
public class FingerprintUiHelper extends FingerprintManager.AuthenticationCallback {

    public interface Callback {
        void onAuthenticated();
    }

    public static class FingerprintUiHelperBuilder {
        private final FingerprintManager mFingerprintManager;

        public FingerprintUiHelperBuilder(FingerprintManager fingerprintManager) {
            mFingerprintManager = fingerprintManager;
        }

        public FingerprintUiHelper build(ImageView icon, TextView errorTextView, Callback callback) {
            return new FingerprintUiHelper(mFingerprintManager, icon, errorTextView, callback);
        }
    }

    private final FingerprintManager mFingerprintManager;
    private final TextView mErrorTextView;
    private final Callback mCallback;
    /**
     * Set by startListening; cleared by stopListening or by a start that throws.
     */
    private CancellationSignal mCancellationSignal;

    public FingerprintUiHelper(FingerprintManager fingerprintManager, ImageView icon, TextView errorTextView, Callback callback) {
        mFingerprintManager = fingerprintManager;
        mErrorTextView = errorTextView;
        mCallback = callback;
    }

    /**
     * A sensor is present and a finger is enrolled.
     */
    public boolean isFingerprintAuthAvailable() {
        try {
            return mFingerprintManager != null && mFingerprintManager.isHardwareDetected()
                    && mFingerprintManager.hasEnrolledFingerprints();
        } catch (SecurityException e) {
            return false;
        }
    }

    public void startListening(Activity activity) {
        if (!isFingerprintAuthAvailable()) {
            return;
        }
        mCancellationSignal = new CancellationSignal();
        try {
            // No crypto object and flag 0: a success proves only that an enrolled finger matched.
            // With a null handler, the callbacks arrive on the main looper.
            mFingerprintManager.authenticate(null, mCancellationSignal, 0, this, null);
        } catch (SecurityException e) {
            // Cleared so that stopListening has nothing to cancel after a start that never began.
            mCancellationSignal = null;
        }
    }

    public void stopListening() {
        if (mCancellationSignal != null) {
            mCancellationSignal.cancel();
            mCancellationSignal = null;
        }
    }

    private void showStatus(CharSequence text) {
        if (mErrorTextView != null) {
            mErrorTextView.setText(text);
        }
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        // An error ends the session; startListening must be called again to listen once more.
        showStatus(errString);
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        showStatus(helpString);
    }

    @Override
    public void onAuthenticationFailed() {
        // A finger was read but did not match; the session keeps listening.
        showStatus("Không nhận dạng được vân tay, vui lòng thử lại");
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        showStatus("Đã nhận dạng vân tay");
        mCallback.onAuthenticated();
    }
}
