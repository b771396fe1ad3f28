// Stand-in for the OtpView library (not served by the registry): told when the OTP field is typed in and when every digit is there.
package in.aabhasjindal.otptextview;

public interface OTPListener {
    void onInteractionListener();

    void onOTPComplete(String otp);
}
