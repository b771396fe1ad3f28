/*
 * Drives the petition screens end to end through Robolectric: logging in, browsing and filtering
 * the list, opening a petition's detail, filling and sending the form, and then checking what the
 * inherited `server` object stored. The class-level Config replaces Geocoder with PlaceGeocoder,
 * so any map tap resolves to one fixed address line. Before each test, phoneStorage points
 * external storage at a temp folder and grants camera, storage and location permissions. The
 * helpers logIn, fillForm, pickDate, pickPlace, takePhoto and assertWarnsOnSend act on whatever
 * screen is open, so each caller must first reach the screen that helper expects.
 */
package vn.briveren.digo.citizens.module.petition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.SocketTimeoutException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import vn.briveren.digo.citizens.AppTest;
import vn.briveren.digo.citizens.R;
import vn.briveren.digo.citizens.data.Constant;
import vn.briveren.digo.citizens.network.RetrofitConfig;
import vn.briveren.digo.citizens.network.Service;
import vn.briveren.digo.citizens.tools.Screen;

/** Petitions from the home grid: browse by tag and mine, a petition's detail, sending one. */
@Config(shadows = PetitionTest.PlaceGeocoder.class)
public class PetitionTest extends AppTest {
    /** The address the geocoding service gives for any position (Robolectric's geocoder knows none). */
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        /**
         * Static, so every Geocoder shadow answers with the same text; pickPlace and the sent
         * petition's takePlaceAt.fullAddress are compared against this exact string.
         */
        static String address = "Chợ Mỹ Tho, Tiền Giang";

        /**
         * Robolectric calls this in place of Geocoder.getFromLocation; maxResults is ignored and
         * exactly one Address comes back, carrying the coordinates it was asked for.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address a = new Address(Locale.getDefault());
            a.setAddressLine(0, address);
            a.setLatitude(latitude);
            a.setLongitude(longitude);
            return Collections.singletonList(a);
        }
    }

    @Before
    public void phoneStorage() throws Exception {
        // As on a phone, the public folders (Download, Pictures) lie under the external storage root that the
        // FileProvider's external-path names; Robolectric keeps them apart.
        Path external = Files.createDirectories(Path.of(System.getProperty("java.io.tmpdir"), "petition-test-storage"));
        // Root and public directories map to the same folder, so the Downloads folder checked
        // after the attachment tap and the path takePhoto rebuilds from the FileProvider Uri both
        // sit under one root.
        ShadowEnvironment.setExternalStorageDirectory(external);
        ShadowEnvironment.setExternalStoragePublicDirectory(external);
        // Granted up front so no permission prompt interrupts the taps; every test in the class
        // relies on this.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    // ---------------------------------------------------------------- browse by tag, and mine

    @Test
    public void browsesPetitionsByTagAndMineAndRefreshes() throws Exception {
        launch();
        // The user logs in from the avatar before the hub opens, because the mine tab further down
        // needs a logged-in user.
        tap("ivAvatar");
        logIn();
        tap("Phản ánh kiến nghị");
        String all = screen();
        // The default order is checked by string position in the screen dump: the drain item must
        // come before the traffic jam item.
        assertTrue(all, all.indexOf("Cống thoát nước bị nghẹt") < all.indexOf("Kẹt xe giờ tan học"));

        // Filtering by the traffic tag keeps its two petitions and drops the drainage one.
        tap("Giao thông");
        String traffic = screen();
        assertTrue(traffic, traffic.contains("Kẹt xe giờ tan học") && traffic.contains("Ổ gà trên đường Lê Lợi"));
        assertFalse(traffic, traffic.contains("Cống thoát nước bị nghẹt"));

        tap("Giao thông");
        // The mine list holds the logged-in user's petitions; the jam item, though listed under
        // traffic, is not one of them.
        tap("Do tôi tạo");
        String mine = screen();
        assertTrue(mine, mine.contains("Đèn đường không sáng") && mine.contains("Ổ gà trên đường Lê Lợi"));
        assertFalse(mine, mine.contains("Kẹt xe giờ tan học"));

        // A copy of pet3 with a new id, title and a later createdDate goes straight into the
        // server's store, so only a reload can bring it onto the screen.
        JsonObject added = server.byId("petitions", "pet3").deepCopy();
        added.addProperty("id", "pet7");
        added.addProperty("title", "Cây xanh ngã đổ");
        added.addProperty("createdDate", "2026-12-15T08:00:00.000+0000");
        server.all("petitions").add(added);
        // SwipeRefreshLayout offers no public way to fire its listener, so the private mListener
        // is read by reflection and onRefresh is called directly, as a pull gesture would.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(Screen.find(activity, "swipe_reload_list_petition")))
                .onRefresh();
        // Waits for the reload request to return and for the list to rebind before the new title
        // is looked for.
        Screen.settle(3000);
        assertTrue(screen().contains("Cây xanh ngã đổ"));
    }

    // ---------------------------------------------------------------- a petition's detail

    @Test
    public void detailShowsPhotosResultHistoryAndOpensTheAttachment() throws Exception {
        // No login here: the detail can be reached by an anonymous user.
        launch();
        tap("Phản ánh kiến nghị");
        tap("Giao thông");
        tap("Ổ gà trên đường Lê Lợi");
        String s = screen();
        // Checks the handling unit, the result text, a date and the place's full address, all
        // taken from the server's record.
        assertTrue(s, s.contains("Sở Giao thông vận tải") && s.contains("Đã vá ổ gà, đường thông thoáng.")
                && s.contains("05/12/2026") && s.contains("12 Lê Lợi, Phường 1, Mỹ Tho, Tiền Giang"));
        // The history steps must appear in order (sent, received, processed), which is checked by
        // comparing index positions in the dump.
        assertTrue(s, s.indexOf("Gửi phản ánh: ") < s.indexOf("Tiếp nhận phản ánh: ")
                && s.indexOf("Tiếp nhận phản ánh: ") < s.indexOf("Đã xử lý: "));
        // photos are the files of group 1, attachments those of group 3
        assertEquals(1, ((com.synnapps.carouselview.CarouselView) Screen.find(activity, "imageSlider")).getPageCount());

        // Tapping the attachment name downloads it into the public Downloads folder that
        // phoneStorage redirected, and then starts an activity to view it.
        tap("bien-ban-xu-ly.txt");
        Screen.settle(1500);
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "bien-ban-xu-ly.txt");
        // The saved bytes must equal the server's stored content exactly, so a partial download
        // would fail here.
        assertEquals("Biên bản xử lý phản ánh: đã vá ổ gà trên đường Lê Lợi.", Files.readString(saved.toPath()));
        // getNextStartedActivity pops the intent the app fired; it must be ACTION_VIEW with the
        // plain text type.
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("text/plain", open.getType());

        // Tapping the slider image opens the full-size viewer, found by its photo_view id.
        tap("iv_image_slider_place_detail");
        assertNotNull(Screen.find(activity, "photo_view"));
    }

    // ---------------------------------------------------------------- send a petition

    @Test
    public void sendsAPetitionAfterLoggingInAndListsItAsMine() throws Exception {
        launch();
        tap("Phản ánh kiến nghị");
        // Pressing create without a user opens the login form first, so logIn comes after the
        // create button in this test.
        tap("btn_create_petition");
        logIn();
        fillForm("Môi trường", "Nước thải chảy ra sông", "Cơ sở chế biến xả nước thải ra sông Tiền.");
        takePhoto();
        tap("btnSend");
        Screen.settle(3000);

        // The newly sent petition is the last element of the server's petitions array.
        JsonObject sent = last(server.all("petitions"));
        assertEquals("Nước thải chảy ra sông", sent.get("title").getAsString());
        // The tag id sent is the one behind the environment category tapped in fillForm.
        assertEquals("pt-moitruong", sent.getAsJsonObject("tag").get("id").getAsString());
        assertEquals("Chợ Mỹ Tho, Tiền Giang", sent.getAsJsonObject("takePlaceAt").get("fullAddress").getAsString());
        // The reporter is the logged-in account, user1.
        assertEquals("user1", sent.getAsJsonObject("reporter").get("id").getAsString());
        // The day picked in pickDate reaches the server as the start of the takePlaceOn string.
        assertTrue(sent.get("takePlaceOn").getAsString().startsWith("2026-12-10"));
        assertEquals(1, sent.getAsJsonArray("file").size());
        String photoId = sent.get("thumbnailId").getAsString();
        // The single photo is both the only file entry and the thumbnailId, so the thumbnail
        // points at the uploaded picture.
        assertEquals(photoId, sent.getAsJsonArray("file").get(0).getAsJsonObject().get("id").getAsString());
        // The uploaded file's scale field is compared exactly as the server holds it.
        assertEquals("r169:640", server.byId("files", photoId).get("scale").getAsString());

        // The success dialog is the latest one; confirming it lets the hub tile be tapped again
        // from the home grid.
        Dialog done = ShadowDialog.getLatestDialog();
        done.findViewById(R.id.btConfirmDialog).performClick();
        Screen.settle(1500);
        tap("Phản ánh kiến nghị");
        tap("Do tôi tạo");
        // The petition just sent now shows up under mine.
        assertTrue(screen().contains("Nước thải chảy ra sông"));
    }

    @Test
    public void aPetitionWhoseReplyIsLostIsStoredOnce() {
        launch();
        // The count before the call is kept so the test can prove exactly one record was added.
        int before = server.all("petitions").size();
        // the petitions' client as the app builds it; the reply is lost after the server stored the petition
        boolean[] lost = {false};
        // Starts from the OkHttpClient the app builds for the petition domain, so its own settings
        // and interceptors apply. It then adds one interceptor that lets the first request reach
        // the server but discards the reply.
        OkHttpClient client = ((OkHttpClient) RetrofitConfig.INSTANCE.getRetrofit(Constant.INSTANCE.getDomainPetition(),
                Service.INSTANCE.getDOMAIN_PETITION()).callFactory()).newBuilder().addInterceptor(chain -> {
                    Response reply = chain.proceed(chain.request());
                    if (lost[0]) {
                        return reply;
                    }
                    // The flag is set before throwing, so only the first call loses its reply and
                    // any later call passes through.
                    lost[0] = true;
                    // The real response is closed before throwing so its connection is released.
                    reply.close();
                    throw new SocketTimeoutException("timeout");
                }).build();
        // Posts the JSON of the first stored petition to the petition endpoint directly, without
        // going through the app's screens.
        Request send = new Request.Builder().url(Constant.INSTANCE.getDomainPetition() + "pe/petition")
                .post(RequestBody.create(server.all("petitions").get(0).toString(), MediaType.get("application/json")))
                .build();
        // The caller sees the timeout even though the server has already stored the record.
        assertThrows(SocketTimeoutException.class, () -> client.newCall(send).execute());
        // Exactly one more record: any retry of the lost call that stored the petition again would
        // make this count two higher.
        assertEquals(before + 1, server.all("petitions").size());
    }

    @Test
    public void sendingChecksEachFieldInTurn() {
        launch();
        tap("ivAvatar");
        logIn();
        tap("Phản ánh kiến nghị");
        tap("btn_create_petition");
        // With nothing filled, the tag check fires first. Each later step fills only the field
        // just named, so the next check in order is the one that warns.
        assertWarnsOnSend(R.string.petition_error_tags_empty);
        tap("Y tế");
        assertWarnsOnSend(R.string.petition_error_name_empty);
        type("edtNameInput", "Tiêu đề");
        assertWarnsOnSend(R.string.petition_error_content_empty);
        type("edtContentInput", "Nội dung");
        assertWarnsOnSend(R.string.petition_error_date_empty);
        pickDate();
        assertWarnsOnSend(R.string.petition_error_location_empty);
        pickPlace();
        // With tag, title, content, date and place set, only the picture is still missing.
        assertWarnsOnSend(R.string.petition_error_picture_empty);
        // No attempt reached the server: the store still holds its initial six petitions.
        assertEquals(6, server.all("petitions").size());
    }

    @Test
    public void aUserWithoutIdentityNumberCannotSend() {
        // Removing identity from user1 before launch means the profile the app loads after login
        // has no identity number.
        server.byId("users", "user1").remove("identity");
        launch();
        tap("Phản ánh kiến nghị");
        tap("btn_create_petition");
        logIn();
        fillForm("Y tế", "Tiêu đề", "Nội dung");
        // The form is full but has no photo; the identity warning appears, so this check comes
        // before the picture check.
        assertWarnsOnSend(R.string.petition_identity_number_empty);
    }

    @Test
    public void aServerErrorShowsTheFailureAndASecondSendStoresOnePhoto() throws Exception {
        launch();
        tap("Phản ánh kiến nghị");
        tap("btn_create_petition");
        logIn();
        fillForm("Y tế", "Rác y tế", "Rác y tế bỏ ngoài cổng bệnh viện.");
        takePhoto();
        // the tag is withdrawn on the server: the petition is refused
        JsonElement tag = server.byId("tags", "pt-yte");
        server.all("tags").remove(tag);
        tap("btnSend");
        Screen.settle(3000);
        // The refusal shows as a dialog whose title is the create-failure string.
        Dialog error = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.string_error_create_petition),
                ((TextView) error.findViewById(R.id.dialog_txt_title)).getText().toString());
        error.findViewById(R.id.dialog_login_unsuccessful_btn_close).performClick();
        // Still six: the refused send stored nothing.
        assertEquals(6, server.all("petitions").size());

        server.all("tags").add(tag);
        // a photo cropped by hand twice is sent once, as its last crop
        tap("ivImage");
        tap("fr_cropped_image_yes");
        Thread.sleep(1100);
        tap("ivImage");
        tap("fr_cropped_image_yes");
        tap("btnSend");
        Screen.settle(3000);
        JsonObject sent = last(server.all("petitions"));
        assertEquals("Rác y tế", sent.get("title").getAsString());
        // One file entry after two crops, so the earlier crop was not sent as well.
        assertEquals(1, sent.getAsJsonArray("file").size());
    }

    /**
     * Fills the login form that must already be on screen and waits for the reply; callers open it
     * first, either from the avatar or from the create button.
     */
    private void logIn() {
        type("fr_login_edt_phone", "912345678");
        type("fr_login_edt_pw", "matkhau1");
        tap("fr_login_btn_login");
        Screen.settle(2500);
    }

    /**
     * Expects the create form to be open; the tag argument is the visible label of the category to
     * tap.
     */
    private void fillForm(String tag, String title, String content) {
        tap(tag);
        type("edtNameInput", title);
        type("edtContentInput", content);
        pickDate();
        pickPlace();
    }

    private void pickDate() {
        tap("tvDatePicker");
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 11 is the twelfth month; the assertion below shows
        // how the field formats the picked day.
        dialog.updateDate(2026, 11, 10);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screen.settle(500);
        assertEquals("10/12/2026", ((TextView) Screen.find(activity, "tvDatePicker")).getText().toString());
    }

    /** On the map: a tap at the camera's position, its address, save. */
    private void pickPlace() {
        tap("btnPickLocation");
        // Tapping the map makes the app look up the address, which PlaceGeocoder answers with its
        // fixed line.
        tap("map");
        assertTrue(screen().contains("Chợ Mỹ Tho, Tiền Giang"));
        tap("btnSave");
        // Save copies that same address into the form's location field.
        assertEquals("Chợ Mỹ Tho, Tiền Giang", ((TextView) Screen.find(activity, "edtLocation")).getText().toString());
    }

    /** The camera tile of the picker: the camera app writes its photo where it is told, then the picker confirms. */
    private void takePhoto() throws Exception {
        tap("btnPickPicture");
        Screen.settle(1000);
        // Tapping the camera tile makes the app start an image-capture intent with an EXTRA_OUTPUT
        // Uri.
        tap("ivImage");
        Intent capture = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A content Uri means the app shares its output file through a FileProvider rather than as
        // a raw file path.
        assertEquals("content", out.getScheme());
        // the FileProvider's external-path root is the external storage directory
        File shot = new File(Environment.getExternalStorageDirectory(), out.getPath().replaceFirst("^/external/", ""));
        // The app must create the file before starting the camera, so that the camera only has to
        // write into it.
        assertTrue(shot.getPath(), shot.exists());
        // The picture bytes come from the server's banner1 record, where they are stored as
        // base64.
        byte[] png = Base64.getDecoder().decode(server.byId("files", "banner1").get("content").getAsString());
        Files.write(shot.toPath(), png);
        // RESULT_OK with no data is how a camera app answers when it was given EXTRA_OUTPUT; the
        // app must then read the file it named.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        Screen.settle(500);
        // gv_yes confirms the picker's selection and hands the photo back to the form.
        tap("gv_yes");
        Screen.settle(500);
    }

    /**
     * Needs the form screen open; it compares the latest toast's text with the given string
     * resource.
     */
    private void assertWarnsOnSend(int message) {
        tap("btnSend");
        assertEquals(activity.getString(message), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Throws on an empty array; callers use it only after a send has added at least one element.
     */
    private static JsonObject last(com.google.gson.JsonArray items) {
        return items.get(items.size() - 1).getAsJsonObject();
    }
}
