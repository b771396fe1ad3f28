/*
 * Covers the public services hub end to end through Robolectric: procedure search with list and
 * popup filters, dossier lookup by code and by QR (a live scan result or an image), online
 * dossiers through either a web page or native forms, officer rating, and the logged-in user's own
 * dossiers with delete. Tests that need a different starting state first edit the `server`
 * records, then tap through the screens, then check both the screen dump and what the server
 * stored. Where the UI cannot be driven, helpers call into fragments directly: the scanner's
 * handleResult and onActivityResult, a fragment's private popup field, and onActivityResult on the
 * form fragments. The class runs with Robolectric's native graphics mode.
 */
package vn.briveren.digo.citizens.module.publicservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import unnamed.SearchAdvancePubSerFragment;
import vn.briveren.digo.citizens.AppTest;
import vn.briveren.digo.citizens.R;
import vn.briveren.digo.citizens.module.mydocumentdetail.DeleteConfirmDialog;
import vn.briveren.digo.citizens.module.mydocumentdetail.DeleteErrorDialog;
import vn.briveren.digo.citizens.module.publicservices.document.ScanQRPubServiceFragment;
import vn.briveren.digo.citizens.module.publicservices.onlinedoc.FormInfoFragment;
import vn.briveren.digo.citizens.module.publicservices.onlinedoc.UpdateFormFragment;
import vn.briveren.digo.citizens.tools.Screen;

/** Public services, dossiers, officer rating and my dossiers, against the stand-in server. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PublicServiceTest extends AppTest {

    // ---------------------------------------------------------------- procedures

    @Test
    public void procedureSearchWithFiltersOpensTheDetail() {
        openHub();
        tap("Tra cứu thủ tục");
        String s = screen();
        // Without filters the list shows birth registration but not signature certification.
        assertTrue(s, s.contains("Đăng ký khai sinh") && !s.contains("Chứng thực chữ ký"));

        tap("btn_organ_filter");
        pick("UBND huyện Châu Thành");
        tap("btn_proce_level_filter");
        pick("Mức độ 4");
        // The search icon applies the organ and level filters chosen from the lists above.
        tap("fr_search_procedure_img_search");
        s = screen();
        assertTrue(s, s.contains("Đăng ký khai sinh") && !s.contains("Chứng thực bản sao từ bản chính"));

        tap("Đăng ký khai sinh");
        s = screen();
        assertTrue(s, s.contains("1.001193") && s.contains("13") && s.contains("Bước 1: Nộp hồ sơ"));
        // Opening the detail raised the server's viewCount to 13, the same 13 the screen shows.
        assertEquals(13, server.byId("procedures", "1001").get("viewCount").getAsInt());
    }

    @Test
    public void advancedFilterSearchesWithItsChoicesAndNoMatchSaysSo() throws Exception {
        openHub();
        tap("Tra cứu thủ tục");
        tap("frag_search_proc_imgBtn_advance");
        // Popup choices are matched by the name inside each item's toString, as in pick.
        choose("tvSpinnerField", "Chứng thực");
        choose("tvSpinnerLevel", "Cấp tỉnh");
        tap("btnSearch");
        String s = screen();
        assertTrue(s, s.contains("Chứng thực chữ ký") && !s.contains("Chứng thực bản sao từ bản chính")
                && !s.contains("Đăng ký khai sinh"));

        // The keyword and the advanced choices together match no procedure, so the not-found
        // warning appears.
        type("fr_search_procedure_edt_search", "khai sinh");
        tap("fr_search_procedure_img_search");
        assertTrue(screen().contains(activity.getString(R.string.string_warning_find_not_found_procedure)));

        // a rotation while a filter list is open re-creates the app, which starts again at its home
        tap("btn_organ_filter");
        // recreate stands for the rotation while the organ filter list is open.
        controller.recreate();
        Screen.settle(2500);
        current();
        assertTrue(screen(), screen().contains("Dịch vụ công"));
    }

    // ---------------------------------------------------------------- dossier lookup

    @Test
    public void dossierLookupByCodeShowsTheDetailWithItsStatus() {
        openHub();
        tap("Tra cứu hồ sơ");
        // A fragment of the code is enough: it matches the first dossier and not the second.
        type("fr_search_document_edt_search", "261201");
        tap("fr_search_document_img_search");
        String s = screen();
        assertTrue(s, s.contains("1.001193-261201-0001") && !s.contains("1.000894-261205-0002"));

        tap("1.001193-261201-0001");
        s = screen();
        assertTrue(s, s.contains("Đăng ký khai sinh") && s.contains("Nguyễn Văn An") && s.contains("Đang xử lý")
                && s.contains("Tiếp nhận hồ sơ"));
    }

    @Test
    public void dossierLookupByLiveQrAndByQrImage() throws Exception {
        openHub();
        // Camera and storage reads are granted so the scanner and the image picker can open
        // without prompts.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        tap("Tra cứu hồ sơ");
        tap("fr_search_document_img_scan_qr");
        // Handing handleResult a decoded Result skips the camera; the scanned code is then
        // searched and only that dossier is shown.
        frag(ScanQRPubServiceFragment.class).handleResult(new Result("1.000894-261205-0002", null, null,
                BarcodeFormat.QR_CODE));
        Screen.settle(1500);
        String s = screen();
        assertTrue(s, s.contains("1.000894-261205-0002") && !s.contains("1.001193-261201-0001"));

        tap("fr_search_document_img_scan_qr");
        // The QR image path goes through pickImage; the list is replaced by the dossier it names.
        pickImage(qr("2.000908-261208-0003"));
        s = screen();
        assertTrue(s, s.contains("2.000908-261208-0003") && !s.contains("1.000894-261205-0002"));

        tap("fr_search_document_img_scan_qr");
        // A blank image has no code in it, so the toast says nothing was found.
        pickImage(qr(null));
        assertEquals("Không tìm thấy nội dung QR code", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dossierNotFoundSaysSo() {
        openHub();
        tap("Tra cứu hồ sơ");
        type("fr_search_document_edt_search", "KHONGCO");
        tap("fr_search_document_img_search");
        assertEquals("Không tìm thấy hồ sơ", ShadowToast.getTextOfLatestToast());

        // an answer the app cannot read (a status that is not an object) says so
        JsonObject unreadable = server.byId("dossiers", "ds1").deepCopy();
        unreadable.addProperty("code", "LOI-0001");
        unreadable.addProperty("status", "x");
        server.all("dossiers").add(unreadable);
        // The search box is cleared before the new code is typed.
        tap("fr_search_document_img_clear");
        type("fr_search_document_edt_search", "LOI-0001");
        tap("fr_search_document_img_search");
        assertTrue(dialogText(), dialogText().contains("Không thể tải tra cứu hồ sơ"));
    }

    // ---------------------------------------------------------------- online dossier

    @Test
    public void onlineDossierCardLoadsTheSubmissionPage() {
        openHub();
        tap("Nộp hồ sơ trực tuyến");
        WebView web = (WebView) Screen.find(activity, "webView");
        // With the deployment configuration unchanged, the card loads the server's submission page
        // in a WebView.
        assertEquals(server.url() + "web/nop-ho-so", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void nativeOnlineDossierIsCreatedWithItsFilesUpdatedAndDeleted() throws Exception {
        // Must come before launch so that the app reads the changed configuration.
        withoutSubmissionPage();
        launch();
        logIn();
        tap("Dịch vụ công");
        tap("Nộp hồ sơ trực tuyến");
        uploadButtonOf("Đăng ký khai sinh").performClick();
        Screen.settle(1500);
        // Each of the two form rows gets a file before the next step is allowed.
        attach(FormInfoFragment.class, 0, "to-khai.png");
        attach(FormInfoFragment.class, 1, "giay-chung-sinh.png");
        tap("fab_next");
        String s = screen();
        // The fee screen shows the amount formatted with a dot as the thousands separator.
        assertTrue(s, s.contains("Lệ phí đăng ký khai sinh") && s.contains("8.000 (VNĐ)"));

        tap("pickHinhThucNhanKQ");
        pick("Nhận qua bưu điện");
        tap("pickPhuongThucThanhToan");
        pick("Thanh toán trực tuyến");
        tap("fab_submit_upload");
        Screen.settle(2500);

        // Three dossiers existed before, so the new one sits at index 3.
        assertEquals(4, server.all("dossiers").size());
        JsonObject d = server.all("dossiers").get(3).getAsJsonObject();
        assertEquals("user1", d.get("accountId").getAsString());
        // The receiving kind id matches the post office choice picked above.
        assertEquals("htnkq-2", d.getAsJsonObject("receivingKind").get("id").getAsString());
        // The amount is stored as the plain number 8000 behind the 8.000 shown on screen.
        assertEquals(8000, d.getAsJsonArray("fees").get(0).getAsJsonObject().get("amount").getAsInt());
        assertEquals(2, d.getAsJsonArray("forms").size());
        String first = fileOf(d, 0);
        // The first form's file id resolves on the server to the name that was attached.
        assertEquals("to-khai.png", server.find("files", "id", first).get("filename").getAsString());

        // The success dialog offers an update; the update screen replaces both files, after which
        // the first form's file carries the new name.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_update).performClick();
        Screen.settle(1500);
        attach(UpdateFormFragment.class, 0, "to-khai-moi.png");
        attach(UpdateFormFragment.class, 1, "giay-chung-sinh-moi.png");
        tap("fab_update");
        Screen.settle(2500);
        assertEquals("to-khai-moi.png", server.find("files", "id", fileOf(d, 0)).get("filename").getAsString());

        // The dialog is dismissed before the remove button and its confirmation.
        ShadowDialog.getLatestDialog().dismiss();
        tap("fab_remove");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        Screen.settle(1500);
        // Removing it brings the store back to three dossiers.
        assertEquals(3, server.all("dossiers").size());
    }

    @Test
    public void aRequiredFormWithoutAFileStopsTheOnlineDossier() throws Exception {
        withoutSubmissionPage();
        launch();
        tap("Dịch vụ công");
        tap("Nộp hồ sơ trực tuyến");
        uploadButtonOf("Đăng ký khai sinh").performClick();
        Screen.settle(1500);
        attach(FormInfoFragment.class, 0, "to-khai.png");
        tap("fab_next");
        // Only the first of the required forms has a file, so the warning dialog opens.
        TextView header = ShadowDialog.getLatestDialog().findViewById(R.id.tv_warning_header);
        assertEquals(activity.getString(R.string.string_warning_require_full_file_upload), header.getText().toString());
        // The form list is still on screen, so the flow did not move to the next step.
        assertNotNull(Screen.find(activity, "rev_form"));
    }

    @Test
    public void anOptionalFormsFileDoesNotStandForTheRequiredOne() throws Exception {
        withoutSubmissionPage();
        launch();
        tap("Dịch vụ công");
        tap("Nộp hồ sơ trực tuyến");
        Screen.reach(Screen.find(activity, "revListProcedure"), "Cấp thẻ luật sư"); // scrolled into view
        uploadButtonOf("Cấp thẻ luật sư").performClick();
        Screen.settle(1500);
        attach(FormInfoFragment.class, 1, "anh-2x3.png"); // the optional photo; the required request has none
        tap("fab_next");
        TextView header = ShadowDialog.getLatestDialog().findViewById(R.id.tv_warning_header);
        assertEquals(activity.getString(R.string.string_warning_require_full_file_upload), header.getText().toString());
        assertNotNull(Screen.find(activity, "rev_form"));
    }

    // ---------------------------------------------------------------- officer rating

    @Test
    public void rateTheOfficerOfADossierStepAfterLoggingIn() {
        rateTheFirstStepsOfficer();

        String s = screen();
        assertTrue(s, s.contains("Trần Thị Bình") && s.contains("Mã hồ sơ: 1.001193-261201-0001"));
        // Picks the very satisfied answer and the on-time answer by their visible labels.
        Screen.find(activity, "Rất hài lòng").performClick();
        Screen.find(activity, "Đúng hạn").performClick();
        tap("btn_hoantat");
        Screen.settle(1500);

        // Exactly one rating stored.
        assertEquals(1, server.all("officerRatings").size());
        JsonObject r = server.all("officerRatings").get(0).getAsJsonObject();
        assertEquals("cb1", r.getAsJsonObject("officer").get("id").getAsString());
        // The dossier's id, ds1, travels as formData.profileNumber.
        assertEquals("ds1", r.getAsJsonObject("formData").get("profileNumber").getAsString());
        // The very satisfied answer is sent as five stars.
        assertEquals(5, r.get("star").getAsInt());
        // The account is the login phone number in international form.
        assertEquals("+84912345678", r.get("account").getAsString());
    }

    @Test
    public void aSingleQuestionRatingSendsVerySatisfiedAsSatisfied() {
        // Removing the second question group leaves the period with a single question.
        server.all("ratingPeriods").get(0).getAsJsonObject().getAsJsonArray("questionGroup").remove(1);
        rateTheFirstStepsOfficer();

        Screen.find(activity, "rbtn_rhl").performClick();
        tap("btn_hoantat");
        Screen.settle(1500);
        JsonObject answer = server.all("officerRatings").get(0).getAsJsonObject().getAsJsonArray("detail").get(0)
                .getAsJsonObject().getAsJsonArray("answer").get(0).getAsJsonObject();
        // The test expects answerType 1 for the very satisfied choice.
        assertEquals(1, answer.get("answerType").getAsInt());
    }

    // ---------------------------------------------------------------- my dossiers

    @Test
    public void myDossiersListSearchDetailAndDelete() {
        launch();
        logIn();
        openMyDossiers();
        String s = screen();
        assertTrue(s, s.contains("1.001193-261201-0001") && s.contains("1.000894-261205-0002")
                && s.contains("2.000908-261208-0003"));

        // The keyword matches the marriage dossier only.
        type("fr_search_procedure_edt_search", "kết hôn");
        tap("fr_search_procedure_img_search"); // the search icon: the frame around it takes the tap
        s = screen();
        assertTrue(s, s.contains("1.000894-261205-0002") && !s.contains("1.001193-261201-0001"));

        tap("1.000894-261205-0002");
        s = screen();
        // The detail shows the procedure, a waiting status and a count from the record.
        assertTrue(s, s.contains("Đăng ký kết hôn") && s.contains("Chờ tiếp nhận") && s.contains("30"));
        tap("btnDelete");
        // The confirm dialog is a fragment, so its OK button is reached through that fragment's
        // view.
        frag(DeleteConfirmDialog.class).requireView().findViewById(R.id.btnOK).performClick();
        Screen.settle(1500);
        // Deleting sets the status id to 6 rather than removing the record.
        assertEquals(6, server.byId("dossiers", "ds2").getAsJsonObject("status").get("id").getAsInt());
    }

    @Test
    public void deletingADossierPastReceptionIsRefused() {
        launch();
        logIn();
        openMyDossiers();
        tap("1.000894-261205-0002");
        // received by an officer meanwhile
        server.byId("dossiers", "ds2").getAsJsonObject("status").addProperty("id", 2);
        tap("btnDelete");
        frag(DeleteConfirmDialog.class).requireView().findViewById(R.id.btnOK).performClick();
        Screen.settle(1500);
        // The server's refusal shows as DeleteErrorDialog, and the status stays at 2.
        assertNotNull(frag(DeleteErrorDialog.class));
        assertEquals(2, server.byId("dossiers", "ds2").getAsJsonObject("status").get("id").getAsInt());
    }

    // ---------------------------------------------------------------- helpers

    private void openHub() {
        launch();
        tap("Dịch vụ công");
    }

    /** Finds dossier 1.001193-261201-0001, taps its first step's officer and logs in: the rating opens. */
    private void rateTheFirstStepsOfficer() {
        openHub();
        tap("Tra cứu hồ sơ");
        type("fr_search_document_edt_search", "261201");
        tap("fr_search_document_img_search");
        tap("1.001193-261201-0001");
        RecyclerView steps = (RecyclerView) Screen.find(activity, "rev_sequence_doc");
        // The officer icon of the first step row opens the login, because no user is logged in
        // yet.
        steps.getChildAt(0).findViewById(R.id.img_officer).performClick();
        Screen.settle(1000);
        type("fr_login_edt_phone", "912345678");
        type("fr_login_edt_pw", "matkhau1");
        tap("fr_login_btn_login");
        Screen.settle(2000);
    }

    private void logIn() {
        // Starts from the avatar, so the home screen must be showing.
        tap("ivAvatar");
        type("fr_login_edt_phone", "912345678");
        type("fr_login_edt_pw", "matkhau1");
        tap("fr_login_btn_login");
        Screen.settle(1500);
    }

    private void openMyDossiers() {
        // Path to the user's dossiers: the menu, then the user info row, then the documents
        // button.
        tap("action_menu");
        activity.findViewById(R.id.relInfoUser).performClick();
        Screen.settle(1500);
        tap("fr_user_document_btn");
        Screen.settle(1000);
    }

    /** The deployment has no external submission page: online dossiers go the native way. */
    private void withoutSubmissionPage() {
        server.all("deployments").get(0).getAsJsonObject().getAsJsonObject("configuration")
                .addProperty("padDossierApplyExternalUrl", "");
    }

    /** Picks the row {@code text} of the visible filter list. */
    private void pick(String text) {
        ListView list = (ListView) Screen.find(activity, "lv_common_filter");
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Matches the row whose item's toString contains "name=" plus the text plus ")", so it
            // depends on that toString format; the closing parenthesis stops a prefix from
            // matching, for example "Mức độ 4" does not match "Mức độ 45".
            if (String.valueOf(adapter.getItem(i)).contains("name=" + text + ")")) {
                // performItemClick goes through the list's item click listener with no view, using
                // the position as the id.
                list.performItemClick(null, i, i);
                Screen.settle(1000);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Taps the advanced filter field {@code id} and picks {@code text} in its popup. */
    private void choose(String id, String text) throws Exception {
        tap(id); // a finger's touch: the field answers touches, not clicks
        // The popup is private to SearchAdvancePubSerFragment, so it is read by reflection from
        // the fragment on screen.
        Field f = SearchAdvancePubSerFragment.class.getDeclaredField("listPopupWindow");
        f.setAccessible(true);
        ListPopupWindow popup = (ListPopupWindow) f.get(frag(SearchAdvancePubSerFragment.class));
        // The popup must already be showing after the touch, otherwise there is no list to pick
        // from.
        assertTrue(popup.isShowing());
        ListView list = popup.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (String.valueOf(list.getAdapter().getItem(i)).contains("name=" + text + ")")) {
                popup.performItemClick(i);
                Screen.settle(500);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private View uploadButtonOf(String procedure) {
        RecyclerView list = (RecyclerView) Screen.find(activity, "revListProcedure");
        // Only rows currently attached to the RecyclerView are scanned, so the procedure must
        // already be scrolled into view.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.frag_search_proc_item_name);
            if (name != null && procedure.contentEquals(name.getText())) {
                return row.findViewById(R.id.btn_upload_document);
            }
        }
        throw new AssertionError("no procedure " + procedure + " in\n" + screen());
    }

    /** Picks an image for the form row {@code position} of {@code screen} the way the file picker answers. */
    private void attach(Class<? extends Fragment> screen, int position, String name) throws Exception {
        RecyclerView forms = (RecyclerView) Screen.find(activity, "rev_form");
        // The add button opens a chooser dialog, which is dismissed; the picker's answer is then
        // delivered by hand.
        forms.getChildAt(position).findViewById(R.id.ic_button_add).performClick();
        Screen.settle(300);
        ShadowDialog.getLatestDialog().dismiss();
        File file = new File(activity.getCacheDir(), name);
        // The file holds a few text bytes under a .png name; the test needs only its name and
        // presence.
        Files.write(file.toPath(), ("ảnh " + name).getBytes("UTF-8"));
        // Calls onActivityResult on the given fragment with request code 888 and the file Uri as
        // data, as a picker result would arrive.
        frag(screen).onActivityResult(888, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Screen.settle(300);
    }

    private static String fileOf(JsonObject dossier, int form) {
        // Returns the id of the first file in the given form; it throws if that form has no file.
        return dossier.getAsJsonArray("forms").get(form).getAsJsonObject().getAsJsonArray("file").get(0)
                .getAsJsonObject().get("id").getAsString();
    }

    /** A PNG holding the QR code of {@code text} (blank when null). */
    private File qr(String text) throws Exception {
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        // With null text there is no matrix, so every pixel falls into the white branch below.
        BitMatrix m = text == null ? null : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                // A set module becomes black and everything else white, giving a 200 by 200 image
                // the scanner can decode.
                image.setRGB(x, y, m != null && m.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        // A temp file, so each call writes a new PNG.
        File file = File.createTempFile("qrcode", ".png");
        ImageIO.write(image, "png", file);
        return file;
    }

    /** Hands an image to the scanner the way PickPhotoFragment does in QR mode. */
    private void pickImage(File png) {
        // The image arrives as an absolute path in the pick_image extra, under the scanner's
        // REQUEST_QR_FROM_IMAGE code.
        frag(ScanQRPubServiceFragment.class).onActivityResult(ScanQRPubServiceFragment.REQUEST_QR_FROM_IMAGE,
                Activity.RESULT_OK, new Intent().putExtra("pick_image", png.getAbsolutePath()));
        Screen.settle(1500);
    }
}
