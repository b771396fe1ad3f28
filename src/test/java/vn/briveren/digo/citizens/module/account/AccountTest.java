package vn.briveren.digo.citizens.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import vn.briveren.digo.citizens.AppTest;
import vn.briveren.digo.citizens.CitizensApp;
import vn.briveren.digo.citizens.R;
import vn.briveren.digo.citizens.module.petition.PickPhotoFragment;
import vn.briveren.digo.citizens.tools.Screen;

/** The account jobs, from the toolbar avatar or the drawer header, against the stand-in server. */
public class AccountTest extends AppTest {
    /**
     * The seeded account in the +84 form the server stores; tests type it as the nine digits after
     * the country code.
     */
    private static final String PHONE = "+84912345678";

    // ---------------------------------------------------------------- log in

    @Test
    public void logInFromTheAvatarStoresTheUserAndShowsTheName() {
        launch();
        logIn("912345678", "matkhau1");
        CitizensApp app = CitizensApp.Companion.getInstance();
        assertTrue(app.isLogin());
        assertEquals("Nguyễn Văn An", app.getInfoUser().getFullname());
        assertEquals("Phường 1", app.getInfoUser().getPlace().getName());
        // server.tokens maps each access token to a username, so this proves the token the app now
        // sends belongs to that phone.
        assertEquals(PHONE, server.tokens.get(token()));
        assertEquals("Nguyễn Văn An", text(R.id.drawer_txt_fullName));
        // The login button is gone, so the login screen closed after success.
        assertNull(Screen.find(activity, "fr_login_btn_login"));
    }

    @Test
    public void loginChecksThePhoneAndThePassword() {
        launch();
        tap("ivAvatar");
        tap("fr_login_btn_login");
        // With both fields empty, each field layout shows its own error.
        assertEquals(str(R.string.string_text_empty_input_phone), error("etPhoneLayout"));
        assertEquals(str(R.string.string_warning_input_password), error("etPasswordLayout"));

        // A five-digit number fails the phone format check, and only the phone field reports it.
        type("fr_login_edt_phone", "12345");
        type("fr_login_edt_pw", "matkhau1");
        tap("fr_login_btn_login");
        assertEquals(str(R.string.string_warning_input_incorrect_phone), error("etPhoneLayout"));

        type("fr_login_edt_phone", "912345678");
        type("fr_login_edt_pw", "saimatkhau");
        tap("fr_login_btn_login");
        // An extra settle gives the server's refusal time to arrive before the dialog title is
        // read.
        Screen.settle(1500);
        assertFalse(CitizensApp.Companion.getInstance().isLogin());
        assertEquals(str(R.string.string_login_unsuccess), dialogText(R.id.dialog_txt_title));
    }

    // ---------------------------------------------------------------- register with OTP

    @Test
    public void registerWithOtpCreatesTheUserAndLogsIn() {
        launch();
        tap("ivAvatar");
        tap("fr_login_btn_register");
        // Typed with a leading 0; the OTP and the stored username below carry the same number in
        // +84 form.
        fillRegister("Trần Thị Bình", "0987654321", "matkhau2");
        tap("fr_register_btn_register");
        Screen.settle(1500);
        enterOtp("+84987654321", otp("+84987654321"));
        Screen.settle(2500);

        JsonObject account = find("accounts", "username", "+84987654321");
        assertEquals("matkhau2", account.get("password").getAsString());
        JsonObject user = find("users", "username", "+84987654321");
        assertEquals("Trần Thị Bình", user.get("fullname").getAsString());
        // The new user is linked to the new account through accountId.
        assertEquals(account.get("id").getAsString(), user.get("accountId").getAsString());
        assertTrue(CitizensApp.Companion.getInstance().isLogin());
        assertEquals("+84987654321", server.tokens.get(token()));
        assertEquals("Trần Thị Bình", text(R.id.drawer_txt_fullName));
    }

    @Test
    public void registerRefusesATakenPhoneAndAWrongOrExpiredOtp() {
        launch();
        tap("ivAvatar");
        tap("fr_login_btn_register");
        fillRegister("Lê Văn Cường", "0912345678", "matkhau3");
        tap("fr_register_btn_register");
        Screen.settle(1000);
        // A taken phone stops the flow on the register screen, so the OTP button never appears.
        assertEquals("Số điện thoại đã được đăng ký", error("etPhoneLayout"));
        assertNull(Screen.find(activity, "fr_otp_btn_yes"));

        fillRegister("Lê Văn Cường", "0977777777", "matkhau3");
        tap("fr_register_btn_register");
        Screen.settle(1000);
        String code = otp("+84977777777");
        // Picks a code that surely differs from the real one: 111111 if the real code happens to
        // be 000000, otherwise 000000.
        enterOtp("+84977777777", code.equals("000000") ? "111111" : "000000");
        assertEquals(str(R.string.string_warning_code_otp_invaild), text(R.id.fr_otp_text_info));

        // Setting expiresAt to 0 marks the latest OTP as expired, so even the right code is
        // refused next.
        lastOtp("+84977777777").addProperty("expiresAt", 0);
        enterOtp("+84977777777", code);
        assertEquals(str(R.string.string_warning_code_otp_invaild), text(R.id.fr_otp_text_info));
        // After both failed codes, no user exists for the phone and the app is still a guest.
        assertNull(find("users", "username", "+84977777777"));
        assertFalse(CitizensApp.Companion.getInstance().isLogin());
    }

    // ---------------------------------------------------------------- reset a forgotten password

    @Test
    public void resetAForgottenPasswordWithOtp() {
        launch();
        tap("ivAvatar");
        tap("fr_login_tv_forget_pw");
        type("fr_forget_pw_edt_phone", "912345678");
        tap("fr_forget_pw_btn_send_otp");
        Screen.settle(1000);
        // The forgotten-password OTP is stored under the +84 form of the typed digits.
        enterOtp(PHONE, otp(PHONE));
        type("fr_forget_pw_edt_new_pw", "matkhaumoi");
        type("fr_forget_pw_edt_new_pw_repeat", "matkhaumoi");
        tap("fr_reset_pw_btn_confirm");
        Screen.settle(1000);

        assertEquals("matkhaumoi", find("accounts", "username", PHONE).get("password").getAsString());
        // The reset ends on the login screen, so logInHere is used without tapping the avatar
        // again.
        assertNotNull(Screen.find(activity, "fr_login_btn_login"));
        logInHere("912345678", "matkhaumoi");
        assertTrue(CitizensApp.Companion.getInstance().isLogin());
    }

    @Test
    public void resetRefusesAnUnknownPhone() {
        launch();
        tap("ivAvatar");
        tap("fr_login_tv_forget_pw");
        type("fr_forget_pw_edt_phone", "933333333");
        tap("fr_forget_pw_btn_send_otp");
        Screen.settle(1000);
        assertEquals(str(R.string.string_warning_phone_not_exist), error("fr_forget_pw_edt_phone_layout"));
        // An unknown phone is refused before any OTP is created.
        assertEquals(0, server.all("otps").size());
    }

    // ---------------------------------------------------------------- profile, avatar, update

    @Test
    public void profileFromTheDrawerHeaderShowsTheUserAndSavesAnUpdate() throws Exception {
        launch();
        logIn("912345678", "matkhau1");
        tap("action_menu");
        // The drawer header is clicked directly instead of through tap.
        activity.findViewById(R.id.relInfoUser).performClick();
        Screen.settle(1500);
        String s = screen();
        assertTrue(s, s.contains("Nguyễn Văn An") && s.contains(PHONE) && s.contains("082090001234")
                && s.contains("12 Lê Lợi, Phường 1, Thành phố Mỹ Tho, Tỉnh Tiền Giang"));

        tap("fr_info_user_btn_update");
        Screen.settle(1000);
        type("fr_update_info_edt_fullName", "Nguyễn Văn Anh");
        type("fr_update_info_edt_soNha_Duong", "34 Hùng Vương");
        // Choosing the province already set keeps its district and village.
        tap("spProvinces");
        // The province choices are shown by the fragment's private popup, reached by reflection on
        // the top fragment so its list can be tapped.
        java.lang.reflect.Field popup = UpdateInfoFragment.class.getDeclaredField("listPopupWindow");
        popup.setAccessible(true);
        assertTrue(Screen.tap(Screen.reach(((ListPopupWindow) popup.get(top())).getListView(), "Tỉnh Tiền Giang")));
        Screen.settle(1000);
        assertEquals("Thành phố Mỹ Tho", text(R.id.fr_update_info_tvSp_District));
        assertEquals("Phường 1", text(R.id.fr_update_info_tvSp_Village));
        // The update is sent only with the note box ticked.
        check("fr_update_info_check_note");
        tap("fr_update_info_btn_update");
        Screen.settle(2000);

        JsonObject user = find("users", "username", PHONE);
        assertEquals("Nguyễn Văn Anh", user.get("fullname").getAsString());
        assertEquals("34 Hùng Vương", user.get("address").getAsString());
        // The place id stays on the village that was kept when the same province was chosen again.
        assertEquals("village1", user.get("placeId").getAsString());
        s = screen();
        assertTrue(s, s.contains("Nguyễn Văn Anh") && s.contains("34 Hùng Vương, Phường 1"));
    }

    @Test
    public void avatarPickedThroughThePhotoPickerIsUploadedAndSet() throws Exception {
        launch();
        // Granted up front so the photo picker opens without permission prompts.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        logIn("912345678", "matkhau1");
        tap("ivAvatar");
        tap("fr_info_user_lil_update_avatar");
        Fragment picker = top();
        assertTrue(String.valueOf(picker), picker instanceof PickPhotoFragment);

        File image = new File(activity.getCacheDir(), "avatar.png");
        // Reuses the first seeded file's Base64 content as the image bytes, so the upload carries
        // real data.
        byte[] png = Base64.getDecoder().decode(server.all("files").get(0).getAsJsonObject().get("content").getAsString());
        Files.write(image.toPath(), png);
        // Feeds the picker a crop result directly, as if the cropper had returned the written
        // file's path under "cropped_image".
        picker.onActivityResult(PickPhotoFragment.REQUEST_CROPPED_IMAGE, Activity.RESULT_OK,
                new Intent().putExtra("cropped_image", image.getAbsolutePath()));
        Screen.settle(2500);

        String avatarId = find("users", "username", PHONE).get("avatarId").getAsString();
        JsonObject file = find("files", "id", avatarId);
        assertEquals("avatar.png", file.get("filename").getAsString());
        // The uploaded bytes are stored unchanged, compared here in their Base64 form.
        assertEquals(Base64.getEncoder().encodeToString(png), file.get("content").getAsString());
        assertEquals(avatarId, CitizensApp.Companion.getInstance().getInfoUser().getAvatarId());
    }

    // ---------------------------------------------------------------- change the password

    @Test
    public void changePasswordThenLogsOut() {
        launch();
        logIn("912345678", "matkhau1");
        tap("ivAvatar");
        tap("fr_info_user_cav_change_pw");
        type("fr_change_edt_current_pw", "matkhau1");
        type("fr_change_edt_new_pw", "matkhau9");
        type("fr_change_edt_repeat_new_pw", "matkhau9");
        tap("fr_change_pw_btn_confirm");
        Screen.settle(1000);

        // The new password is saved, then the app logs out and returns to the login screen.
        assertEquals("matkhau9", find("accounts", "username", PHONE).get("password").getAsString());
        assertFalse(CitizensApp.Companion.getInstance().isLogin());
        // The old token no longer maps to the user's phone.
        assertNotEquals(PHONE, server.tokens.get(token()));
        assertNotNull(Screen.find(activity, "fr_login_btn_login"));
    }

    @Test
    public void changePasswordRefusesAWrongCurrentPassword() {
        launch();
        logIn("912345678", "matkhau1");
        tap("ivAvatar");
        tap("fr_info_user_cav_change_pw");
        type("fr_change_edt_current_pw", "saimatkhau");
        // Calls the field's focus listener with hasFocus false, which runs the current-password
        // check that happens when the field loses focus.
        activity.findViewById(R.id.fr_change_edt_current_pw).getOnFocusChangeListener()
                .onFocusChange(activity.findViewById(R.id.fr_change_edt_current_pw), false);
        Screen.settle(1000);
        assertEquals(str(R.string.string_text_repeat_pw_novalid), error("fr_change_et_current_pw_layout"));
        type("fr_change_edt_new_pw", "matkhau9");
        type("fr_change_edt_repeat_new_pw", "matkhau9");
        tap("fr_change_pw_btn_confirm");
        Screen.settle(1000);
        // Confirming after the wrong current password changes nothing on the server, and the
        // session stays.
        assertEquals("matkhau1", find("accounts", "username", PHONE).get("password").getAsString());
        assertTrue(CitizensApp.Companion.getInstance().isLogin());
    }

    // ---------------------------------------------------------------- change the phone number

    @Test
    public void changePhoneWithOtpRenamesTheAccountAndLogsOut() {
        launch();
        logIn("912345678", "matkhau1");
        tap("ivAvatar");
        tap("fr_info_user_img_update_phone");
        type("fr_change_phone_edt_confirm_pw", "matkhau1");
        tap("fr_change_phone_btn_confirm_pw");
        // The change-phone screen reuses the login screen's phone field id.
        type("fr_login_edt_phone", "966666666");
        tap("fr_change_phone_btn_send_phone");
        Screen.settle(1000);
        enterOtp("+84966666666", otp("+84966666666"));
        Screen.settle(2500);

        // The account is renamed, not recreated: the old username is gone, the password carries
        // over and the user keeps id user1.
        assertNull(find("accounts", "username", PHONE));
        assertEquals("matkhau1", find("accounts", "username", "+84966666666").get("password").getAsString());
        JsonObject user = find("users", "username", "+84966666666");
        assertEquals("user1", user.get("id").getAsString());
        assertEquals("+84966666666", user.getAsJsonArray("phoneNumber").get(0).getAsJsonObject().get("value").getAsString());
        assertFalse(CitizensApp.Companion.getInstance().isLogin());
        assertEquals("", server.tokens.get(token()));
        assertEquals(str(R.string.string_change_phone_success), dialogText(R.id.txtTitlePopup));
        assertNotNull(Screen.find(activity, "fr_login_btn_login"));
    }

    @Test
    public void changePhoneRefusesAWrongPasswordAndATakenPhone() {
        launch();
        logIn("912345678", "matkhau1");
        // Adds a second account straight into the server data so its phone counts as taken.
        JsonObject other = new JsonObject();
        other.addProperty("id", "acc2");
        other.addProperty("username", "+84955555555");
        other.addProperty("password", "khac123");
        server.all("accounts").add(other);
        tap("ivAvatar");
        tap("fr_info_user_img_update_phone");
        type("fr_change_phone_edt_confirm_pw", "saimatkhau");
        tap("fr_change_phone_btn_confirm_pw");
        // A wrong password stops the flow on the password step.
        assertEquals(str(R.string.string_password_incorrect), error("fr_change_et_current_pw_layout"));

        type("fr_change_phone_edt_confirm_pw", "matkhau1");
        tap("fr_change_phone_btn_confirm_pw");
        type("fr_login_edt_phone", "955555555");
        tap("fr_change_phone_btn_send_phone");
        assertEquals(str(R.string.string_warning_phone_exist), error("etPhoneLayout"));
        // A taken phone is refused before any OTP is sent.
        assertEquals(0, server.all("otps").size());
    }

    // ---------------------------------------------------------------- log out, token refresh, forced logout

    @Test
    public void logOutGoesBackToAGuestToken() {
        launch();
        logIn("912345678", "matkhau1");
        tap("ivAvatar");
        tap("fr_info_user_btn_logout");
        Screen.settle(1500);
        assertFalse(CitizensApp.Companion.getInstance().isLogin());
        assertNull(CitizensApp.Companion.getInstance().getInfoUser());
        assertEquals("", server.tokens.get(token()));
        assertNull(Screen.find(activity, "fr_info_user_btn_logout"));
    }

    @Test
    public void anExpiredTokenIsRefreshedForTheSameUser() {
        launch();
        logIn("912345678", "matkhau1");
        String old = token();
        // Six rounds, each dropping the current token from the server so the next request finds it
        // unknown; each time the app must refresh, stay logged in as the same phone, and back out
        // of the opened screen.
        for (int i = 0; i < 6; i++) {
            server.tokens.remove(token());
            tap("ivAvatar");
            Screen.settle(1500);
            assertTrue(CitizensApp.Companion.getInstance().isLogin());
            assertEquals(PHONE, server.tokens.get(token()));
            back();
        }
        // After the refreshes, the token the app sends differs from the login's.
        assertNotEquals(old, token());
    }

    @Test
    public void aFailedRefreshLogsOutAndOpensTheLogin() {
        launch();
        logIn("912345678", "matkhau1");
        // With both token maps empty the refresh also fails, so the app must log out.
        server.tokens.clear();
        server.refreshTokens.clear();
        tap("ivAvatar");
        Screen.settle(2500);
        assertFalse(CitizensApp.Companion.getInstance().isLogin());
        assertNotEquals(PHONE, server.tokens.get(token()));
        assertNotNull(Screen.find(activity, "fr_login_btn_login"));
    }

    // ---------------------------------------------------------------- helpers

    private void logIn(String digits, String password) {
        tap("ivAvatar");
        logInHere(digits, password);
    }

    private void logInHere(String digits, String password) {
        type("fr_login_edt_phone", digits);
        type("fr_login_edt_pw", password);
        tap("fr_login_btn_login");
        Screen.settle(1500);
    }

    private void fillRegister(String name, String digits, String password) {
        type("fr_register_edt_username", name);
        type("fr_register_edt_phone", digits);
        type("fr_register_edt_pw", password);
        type("fr_register_edt_repeat_pw", password);
        check("fr_register_check_note");
    }

    /** Ticks a box (a tap on a box without a click listener reports no click, so it is checked here). */
    private void check(String idName) {
        android.widget.CheckBox box = (android.widget.CheckBox) Screen.find(activity, idName);
        assertNotNull(idName, box);
        // Clicks only when unchecked, because a click toggles the box and would untick a ticked
        // one.
        if (!box.isChecked()) {
            box.performClick();
        }
        assertTrue(box.isChecked());
    }

    private void enterOtp(String phone, String code) {
        type("fr_otp_otp", code);
        tap("fr_otp_btn_yes");
        Screen.settle(1000);
    }

    private void back() {
        activity.onBackPressed();
        Screen.settle(1000);
    }

    /** The code the server sent to {@code phone}, as the SMS would show it. */
    private String otp(String phone) {
        // Fails with the phone in the message when no OTP was sent to it.
        JsonObject o = lastOtp(phone);
        assertNotNull("no OTP sent to " + phone, o);
        return o.get("code").getAsString();
    }

    private JsonObject lastOtp(String phone) {
        // Keeps the last match, so after several sends the newest code wins; null when none
        // matches.
        JsonObject last = null;
        for (JsonElement e : server.all("otps")) {
            if (e.getAsJsonObject().get("phoneNumber").getAsString().equals(phone)) {
                last = e.getAsJsonObject();
            }
        }
        return last;
    }

    private JsonObject find(String collection, String field, String value) {
        return server.find(collection, field, value);
    }

    /** The access token the app now sends. */
    private String token() {
        // Drops the "Bearer " prefix so the value matches the keys of server.tokens.
        return CitizensApp.Companion.getInstance().getAccessToken().substring("Bearer ".length());
    }

    private Fragment top() {
        // The first visible fragment that has child fragments is taken as the content container,
        // and its last child is the newest screen; throws AssertionError when there is none.
        Fragment content = activity.getSupportFragmentManager().getFragments().stream()
                .filter(Fragment::isVisible).filter(f -> !f.getChildFragmentManager().getFragments().isEmpty())
                .findFirst().orElseThrow(AssertionError::new);
        java.util.List<Fragment> children = content.getChildFragmentManager().getFragments();
        return children.get(children.size() - 1);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The error of the visible field layout {@code idName} (hidden screens below hold the same ids). */
    private String error(String idName) {
        // A field without an error gives null, so assertEquals can compare it directly.
        CharSequence e = ((TextInputLayout) Screen.find(activity, idName)).getError();
        return e == null ? null : e.toString();
    }

    private String dialogText(int id) {
        // Reads the view from the most recent dialog, failing first if no dialog was shown.
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private String str(int id) {
        return activity.getString(id);
    }
}
