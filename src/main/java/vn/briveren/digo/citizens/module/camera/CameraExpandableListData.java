/*
 * Builds the data for an expandable list of cameras by parsing a hardcoded JSON array of camera
 * records into Camera objects, sorting them into six lists by the value each Camera's getKhuVuc
 * returns, and storing each list in a map under a fixed title. All of the work happens in the one
 * static method getData, which keeps no fields and no shared state. Every call therefore parses
 * the text again and returns a new map, new lists and new Camera objects, which the caller may
 * change without affecting later calls. Within each list, cameras keep the order in which their
 * records appear in the JSON text.
 */
package vn.briveren.digo.citizens.module.camera;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Only holds the static getData method and keeps no instance state, so callers use it without
 * creating an instance.
 */
public class CameraExpandableListData {
    /**
     * Always returns a map with exactly six keys, one per group title put below, and each value is
     * a non-null list that may be empty. Group membership is decided by matching each camera's
     * getKhuVuc value against six fixed string codes.
     */
    public static HashMap<String, List<Camera>> getData() {
        // Every field, including the coordinates and the group code, is written as a JSON string
        // rather than a number. getString therefore reads each one directly, and the values reach
        // Camera as text, such as "10.35718", with no numeric parsing here. A record added to this
        // literal must carry all five keys, and its KHUVUC_ID must equal one of the case labels in
        // the switch below, or the camera is parsed but left out of every group. The \n and \t
        // sequences are only whitespace between tokens, and the JSON parser ignores them.
        String data = "[\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Ngã 4 Trần Hưng Đạo - Lý Thường Kiệt\",\n" +
                "\t\t\"lat\": \"10.35718\",\n" +
                "\t\t\"lng\": \"106.35714\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/184\",\n" +
                "\t\t\"KHUVUC_ID\": \"54\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Ngã 4 Lê Văn Phẩm - Quốc lộ 60\",\n" +
                "\t\t\"lat\": \"10.35844\",\n" +
                "\t\t\"lng\": \"106.34045999999999\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/203\",\n" +
                "\t\t\"KHUVUC_ID\": \"109\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Ngã 4 Đồng Tâm\",\n" +
                "\t\t\"lat\": \"10.392189999999999\",\n" +
                "\t\t\"lng\": \"106.3056\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/205\",\n" +
                "\t\t\"KHUVUC_ID\": \"109\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Ngã 4 LKT - NKKN\",\n" +
                "\t\t\"lat\": \"10.354480000000001\",\n" +
                "\t\t\"lng\": \"106.36136\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/206\",\n" +
                "\t\t\"KHUVUC_ID\": \"54\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Cổng nhà công quán - 30/4\",\n" +
                "\t\t\"lat\": \"10.35284\",\n" +
                "\t\t\"lng\": \"106.36387999999999\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/207\",\n" +
                "\t\t\"KHUVUC_ID\": \"54\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Ngã 3 Đinh Bộ Lĩnh - Thái Sanh Hạnh\",\n" +
                "\t\t\"lat\": \"10.351979999999999\",\n" +
                "\t\t\"lng\": \"106.38153\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/209\",\n" +
                "\t\t\"KHUVUC_ID\": \"54\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Điểm tiếp dân Trung tâm Quỹ Đất\",\n" +
                "\t\t\"lat\": \"10.36054\",\n" +
                "\t\t\"lng\": \"106.36778\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/268\",\n" +
                "\t\t\"KHUVUC_ID\": \"129\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Nguyễn Trãi - Huỳnh Tịnh Của (CAM 1)\",\n" +
                "\t\t\"lat\": \"10.361179999999999\",\n" +
                "\t\t\"lng\": \"106.36536\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/286\",\n" +
                "\t\t\"KHUVUC_ID\": \"129\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Nguyễn Trãi - Huỳnh Tịnh Của (CAM 2)\",\n" +
                "\t\t\"lat\": \"10.36121\",\n" +
                "\t\t\"lng\": \"106.36538\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/287\",\n" +
                "\t\t\"KHUVUC_ID\": \"129\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Thành ủy Mỹ Tho\",\n" +
                "\t\t\"lat\": \"10.364280000000001\",\n" +
                "\t\t\"lng\": \"106.36463000000001\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/288\",\n" +
                "\t\t\"KHUVUC_ID\": \"129\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Hùng Vương - Phan Hiến Đạo (Cam1)\",\n" +
                "\t\t\"lat\": \"10.36242\",\n" +
                "\t\t\"lng\": \"106.36454000000001\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/289\",\n" +
                "\t\t\"KHUVUC_ID\": \"129\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Nhà Văn Hóa TP MTO (Cam1)\",\n" +
                "\t\t\"lat\": \"10.360580000000001\",\n" +
                "\t\t\"lng\": \"106.36698\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/290\",\n" +
                "\t\t\"KHUVUC_ID\": \"129\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Nhà Văn Hóa TP MTO (Cam2)\",\n" +
                "\t\t\"lat\": \"10.360670000000001\",\n" +
                "\t\t\"lng\": \"106.36698\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/291\",\n" +
                "\t\t\"KHUVUC_ID\": \"129\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Nguyễn Trãi - Lê Lợi (Cam1)\",\n" +
                "\t\t\"lat\": \"10.3611\",\n" +
                "\t\t\"lng\": \"106.36700999999999\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/292\",\n" +
                "\t\t\"KHUVUC_ID\": \"129\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Nguyễn Trãi - Lê Lợi (Cam2)\",\n" +
                "\t\t\"lat\": \"10.361140000000001\",\n" +
                "\t\t\"lng\": \"106.36705000000001\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/293\",\n" +
                "\t\t\"KHUVUC_ID\": \"129\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"UBND_Thành Phố\",\n" +
                "\t\t\"lat\": \"10.362769999999999\",\n" +
                "\t\t\"lng\": \"106.36456\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/295\",\n" +
                "\t\t\"KHUVUC_ID\": \"129\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Nguyễn Trãi - Nguyễn Huệ (CAM 1)\",\n" +
                "\t\t\"lat\": \"10.36112\",\n" +
                "\t\t\"lng\": \"106.36781999999999\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/296\",\n" +
                "\t\t\"KHUVUC_ID\": \"129\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Nguyễn Trãi - Nguyễn Huệ (CAM 2)\",\n" +
                "\t\t\"lat\": \"10.36115\",\n" +
                "\t\t\"lng\": \"106.3678\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/297\",\n" +
                "\t\t\"KHUVUC_ID\": \"129\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Nguyễn Tri Phương - Trần Quốc Toản(CAM1)\",\n" +
                "\t\t\"lat\": \"10.3637\",\n" +
                "\t\t\"lng\": \"106.36228\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/298\",\n" +
                "\t\t\"KHUVUC_ID\": \"129\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Nguyễn Tri Phương - Trần Quốc Toản(CAM2)\",\n" +
                "\t\t\"lat\": \"10.363799999999999\",\n" +
                "\t\t\"lng\": \"106.36229\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/299\",\n" +
                "\t\t\"KHUVUC_ID\": \"129\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Cầu Hùng Vương (CAM1)\",\n" +
                "\t\t\"lat\": \"10.365180000000001\",\n" +
                "\t\t\"lng\": \"106.36469\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/302\",\n" +
                "\t\t\"KHUVUC_ID\": \"129\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Cầu Hùng Vương (CAM2)\",\n" +
                "\t\t\"lat\": \"10.36519\",\n" +
                "\t\t\"lng\": \"106.36468000000001\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/303\",\n" +
                "\t\t\"KHUVUC_ID\": \"129\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Hùng Vương - Trương Vĩnh Ký (CAM1)\",\n" +
                "\t\t\"lat\": \"10.363659999999999\",\n" +
                "\t\t\"lng\": \"106.3646\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/304\",\n" +
                "\t\t\"KHUVUC_ID\": \"129\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"UBND Phường 7 - Nguyễn Huệ\",\n" +
                "\t\t\"lat\": \"10.36153\",\n" +
                "\t\t\"lng\": \"106.36781999999999\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/305\",\n" +
                "\t\t\"KHUVUC_ID\": \"129\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Viện bảo tàng (CAM 1)\",\n" +
                "\t\t\"lat\": \"10.36304\",\n" +
                "\t\t\"lng\": \"106.36548000000001\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/306\",\n" +
                "\t\t\"KHUVUC_ID\": \"129\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Viện bảo tàng (CAM 2)\",\n" +
                "\t\t\"lat\": \"10.36304\",\n" +
                "\t\t\"lng\": \"106.36548999999999\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/307\",\n" +
                "\t\t\"KHUVUC_ID\": \"129\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Hùng Vương - Trương Vĩnh Ký(CAM2)\",\n" +
                "\t\t\"lat\": \"10.363670000000001\",\n" +
                "\t\t\"lng\": \"106.3646\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/310\",\n" +
                "\t\t\"KHUVUC_ID\": \"129\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Giồng Dứa - Phan Hiến Đạo(CAM1)\",\n" +
                "\t\t\"lat\": \"10.362489999999999\",\n" +
                "\t\t\"lng\": \"106.36288999999999\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/311\",\n" +
                "\t\t\"KHUVUC_ID\": \"129\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Giồng Dứa - Phan Hiến Đạo(CAM2)\",\n" +
                "\t\t\"lat\": \"10.36251\",\n" +
                "\t\t\"lng\": \"106.36293000000001\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/312\",\n" +
                "\t\t\"KHUVUC_ID\": \"129\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Nguyễn Tri Phương - Trương Vĩnh Ký(CAM1)\",\n" +
                "\t\t\"lat\": \"10.36364\",\n" +
                "\t\t\"lng\": \"106.36635\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/313\",\n" +
                "\t\t\"KHUVUC_ID\": \"129\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Nguyễn Tri Phương - Trương Vĩnh Ký(CAM2)\",\n" +
                "\t\t\"lat\": \"10.363630000000001\",\n" +
                "\t\t\"lng\": \"106.36635\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/314\",\n" +
                "\t\t\"KHUVUC_ID\": \"129\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Ngô Quyền - Nguyễn Huệ(CAM2)\",\n" +
                "\t\t\"lat\": \"10.359920000000001\",\n" +
                "\t\t\"lng\": \"106.36771\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/316\",\n" +
                "\t\t\"KHUVUC_ID\": \"129\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Cầu Nguyễn Trãi\",\n" +
                "\t\t\"lat\": \"10.361050000000001\",\n" +
                "\t\t\"lng\": \"106.36931\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/320\",\n" +
                "\t\t\"KHUVUC_ID\": \"129\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Ngã 4 Hùng Vương - Nguyễn Trãi(CAM1)\",\n" +
                "\t\t\"lat\": \"10.36125\",\n" +
                "\t\t\"lng\": \"106.36445999999999\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/321\",\n" +
                "\t\t\"KHUVUC_ID\": \"129\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Trịnh Hoài Đức - Nguyễn An Ninh (Cam 1)\",\n" +
                "\t\t\"lat\": \"10.352510000000001\",\n" +
                "\t\t\"lng\": \"106.36967\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/322\",\n" +
                "\t\t\"KHUVUC_ID\": \"128\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Trịnh Hoài Đức - Nguyễn An Ninh (Cam 2)\",\n" +
                "\t\t\"lat\": \"10.35244\",\n" +
                "\t\t\"lng\": \"106.36956000000001\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/323\",\n" +
                "\t\t\"KHUVUC_ID\": \"128\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Nguyễn Huỳnh Đức - Ký Con (CAM1)\",\n" +
                "\t\t\"lat\": \"10.35281\",\n" +
                "\t\t\"lng\": \"106.37303\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/324\",\n" +
                "\t\t\"KHUVUC_ID\": \"128\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Nguyễn Huỳnh Đức - Ký Con (CAM2)\",\n" +
                "\t\t\"lat\": \"10.35281\",\n" +
                "\t\t\"lng\": \"106.37303\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/325\",\n" +
                "\t\t\"KHUVUC_ID\": \"128\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Công An Phường 2\",\n" +
                "\t\t\"lat\": \"10.35383\",\n" +
                "\t\t\"lng\": \"106.36892\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/327\",\n" +
                "\t\t\"KHUVUC_ID\": \"128\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Đinh Bộ Lĩnh - Nguyễn Huỳnh Đức (Cam 1)\",\n" +
                "\t\t\"lat\": \"10.35661\",\n" +
                "\t\t\"lng\": \"106.37539\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/330\",\n" +
                "\t\t\"KHUVUC_ID\": \"128\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Đinh Bộ Lĩnh - Nguyễn Huỳnh Đức (Cam 2)\",\n" +
                "\t\t\"lat\": \"10.3566\",\n" +
                "\t\t\"lng\": \"106.37539\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/331\",\n" +
                "\t\t\"KHUVUC_ID\": \"128\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Cầu Rạch Miễu\",\n" +
                "\t\t\"lat\": \"10.353479999999999\",\n" +
                "\t\t\"lng\": \"106.34041000000001\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/333\",\n" +
                "\t\t\"KHUVUC_ID\": \"158\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Đinh Bộ Lĩnh - Ký Con\",\n" +
                "\t\t\"lat\": \"10.351089999999999\",\n" +
                "\t\t\"lng\": \"106.37378\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/335\",\n" +
                "\t\t\"KHUVUC_ID\": \"128\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Cổng chào Mỹ Tho Ngã 3 Trung Lương\",\n" +
                "\t\t\"lat\": \"10.38306\",\n" +
                "\t\t\"lng\": \"106.34081999999999\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/339\",\n" +
                "\t\t\"KHUVUC_ID\": \"109\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Đinh Bộ Lĩnh - Ngân hàng Seabank\",\n" +
                "\t\t\"lat\": \"10.355460000000001\",\n" +
                "\t\t\"lng\": \"106.37145\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/343\",\n" +
                "\t\t\"KHUVUC_ID\": \"128\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Ký Con (TGG403)\",\n" +
                "\t\t\"lat\": \"10.351649999999999\",\n" +
                "\t\t\"lng\": \"106.37497999999999\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/344\",\n" +
                "\t\t\"KHUVUC_ID\": \"128\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Đinh Bộ Lĩnh - Nhà trọ 777\",\n" +
                "\t\t\"lat\": \"10.35247\",\n" +
                "\t\t\"lng\": \"106.37896000000001\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/345\",\n" +
                "\t\t\"KHUVUC_ID\": \"128\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Phan Văn Trị - Trịnh Hoài Đức\",\n" +
                "\t\t\"lat\": \"10.35345\",\n" +
                "\t\t\"lng\": \"106.36966\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/346\",\n" +
                "\t\t\"KHUVUC_ID\": \"128\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Ngã 4 Hùng Vương - Nguyễn Trãi(CAM2)\",\n" +
                "\t\t\"lat\": \"10.361219999999999\",\n" +
                "\t\t\"lng\": \"106.36444\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/347\",\n" +
                "\t\t\"KHUVUC_ID\": \"129\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Hùng Vương - Phan Hiến Đạo (Cam2)\",\n" +
                "\t\t\"lat\": \"10.362399999999999\",\n" +
                "\t\t\"lng\": \"106.36451\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/348\",\n" +
                "\t\t\"KHUVUC_ID\": \"129\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Trung Tâm Phòng Chống HIV-AIDS\",\n" +
                "\t\t\"lat\": \"10.365410000000001\",\n" +
                "\t\t\"lng\": \"106.36489\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/349\",\n" +
                "\t\t\"KHUVUC_ID\": \"129\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Ngô Quyền - Nguyễn Huệ(CAM1)\",\n" +
                "\t\t\"lat\": \"10.35989\",\n" +
                "\t\t\"lng\": \"106.36772999999999\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/353\",\n" +
                "\t\t\"KHUVUC_ID\": \"129\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Nguyễn Trãi - Giồng Dứa(CAM1)\",\n" +
                "\t\t\"lat\": \"10.361319999999999\",\n" +
                "\t\t\"lng\": \"106.36279\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/354\",\n" +
                "\t\t\"KHUVUC_ID\": \"129\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Nguyễn Trãi - Giồng Dứa(CAM2)\",\n" +
                "\t\t\"lat\": \"10.361359999999999\",\n" +
                "\t\t\"lng\": \"106.36277\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/355\",\n" +
                "\t\t\"KHUVUC_ID\": \"129\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Ấp Bắc - Trần Quốc Tuấn - NKKN (CAM1)\",\n" +
                "\t\t\"lat\": \"10.361549999999999\",\n" +
                "\t\t\"lng\": \"106.36215\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/356\",\n" +
                "\t\t\"KHUVUC_ID\": \"129\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Ấp Bắc - Trần Quốc Tuấn - NKKN (CAM2)\",\n" +
                "\t\t\"lat\": \"10.36154\",\n" +
                "\t\t\"lng\": \"106.36215\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/357\",\n" +
                "\t\t\"KHUVUC_ID\": \"129\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Đinh Bộ Lĩnh - Cảng Cá Mỹ Tho(CAM1)\",\n" +
                "\t\t\"lat\": \"10.35256\",\n" +
                "\t\t\"lng\": \"106.37860000000001\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/358\",\n" +
                "\t\t\"KHUVUC_ID\": \"128\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Đinh Bộ Lĩnh - Cảng Cá Mỹ Tho(CAM2)\",\n" +
                "\t\t\"lat\": \"10.35256\",\n" +
                "\t\t\"lng\": \"106.37860000000001\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/359\",\n" +
                "\t\t\"KHUVUC_ID\": \"128\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Huỳnh Tịnh Của - Phan Hiến Đạo (CAM1)\",\n" +
                "\t\t\"lat\": \"10.36233\",\n" +
                "\t\t\"lng\": \"106.36539999999999\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/361\",\n" +
                "\t\t\"KHUVUC_ID\": \"129\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Huỳnh Tịnh Của - Phan Hiến Đạo (CAM2)\",\n" +
                "\t\t\"lat\": \"10.36232\",\n" +
                "\t\t\"lng\": \"106.36539999999999\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/362\",\n" +
                "\t\t\"KHUVUC_ID\": \"129\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Nguyễn An Ninh - Hẻm 67 (Cam 1)\",\n" +
                "\t\t\"lat\": \"10.35285\",\n" +
                "\t\t\"lng\": \"106.37142\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/368\",\n" +
                "\t\t\"KHUVUC_ID\": \"128\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Nguyễn An Ninh - Hẻm 67 (Cam 2)\",\n" +
                "\t\t\"lat\": \"10.35285\",\n" +
                "\t\t\"lng\": \"106.37142\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/369\",\n" +
                "\t\t\"KHUVUC_ID\": \"128\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Đinh Bộ Lĩnh - Nguyễn An Ninh (CAM1)\",\n" +
                "\t\t\"lat\": \"10.354620000000001\",\n" +
                "\t\t\"lng\": \"106.37327999999999\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/370\",\n" +
                "\t\t\"KHUVUC_ID\": \"128\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Đinh Bộ Lĩnh - Nguyễn An Ninh (CAM2)\",\n" +
                "\t\t\"lat\": \"10.354609999999999\",\n" +
                "\t\t\"lng\": \"106.37327999999999\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/371\",\n" +
                "\t\t\"KHUVUC_ID\": \"128\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Đinh Bộ Lĩnh - Phan Thanh Giản\",\n" +
                "\t\t\"lat\": \"10.35581\",\n" +
                "\t\t\"lng\": \"106.36895\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/372\",\n" +
                "\t\t\"KHUVUC_ID\": \"128\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Hẻm Nhị Tì - nhà tổ trưởng 150/3\",\n" +
                "\t\t\"lat\": \"10.35244\",\n" +
                "\t\t\"lng\": \"106.37597\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/373\",\n" +
                "\t\t\"KHUVUC_ID\": \"128\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Đinh Bộ Lĩnh - Chợ Nhị Tì(CAM1)\",\n" +
                "\t\t\"lat\": \"10.353479999999999\",\n" +
                "\t\t\"lng\": \"106.37551000000001\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/374\",\n" +
                "\t\t\"KHUVUC_ID\": \"128\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Đinh Bộ Lĩnh - chợ Nhị Tì(CAM2)\",\n" +
                "\t\t\"lat\": \"10.353479999999999\",\n" +
                "\t\t\"lng\": \"106.37551000000001\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/375\",\n" +
                "\t\t\"KHUVUC_ID\": \"128\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Đinh Bộ Lĩnh - Đốc Binh Kiều(CAM1)\",\n" +
                "\t\t\"lat\": \"10.35515\",\n" +
                "\t\t\"lng\": \"106.37215999999999\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/376\",\n" +
                "\t\t\"KHUVUC_ID\": \"128\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Đinh Bộ Lĩnh - Đốc Binh Kiều(CAM2)\",\n" +
                "\t\t\"lat\": \"10.35515\",\n" +
                "\t\t\"lng\": \"106.37215999999999\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/377\",\n" +
                "\t\t\"KHUVUC_ID\": \"128\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Đinh Bộ Lĩnh - CSSX Quang Minh\",\n" +
                "\t\t\"lat\": \"10.35572\",\n" +
                "\t\t\"lng\": \"106.37075\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/378\",\n" +
                "\t\t\"KHUVUC_ID\": \"128\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Đinh Bộ Lĩnh - Hẻm chùa Bửu Sơn\",\n" +
                "\t\t\"lat\": \"10.353009999999999\",\n" +
                "\t\t\"lng\": \"106.37711\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/386\",\n" +
                "\t\t\"KHUVUC_ID\": \"128\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Cổng chào Tân Mỹ Chánh\",\n" +
                "\t\t\"lat\": \"10.349959999999999\",\n" +
                "\t\t\"lng\": \"106.40965\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/387\",\n" +
                "\t\t\"KHUVUC_ID\": \"54\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Cổng UBND Tỉnh Đường 30/4\",\n" +
                "\t\t\"lat\": \"10.3529\",\n" +
                "\t\t\"lng\": \"106.36295\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/390\",\n" +
                "\t\t\"KHUVUC_ID\": \"54\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Anten VNPT (cao 100m)\",\n" +
                "\t\t\"lat\": \"10.35313\",\n" +
                "\t\t\"lng\": \"106.36619\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/391\",\n" +
                "\t\t\"KHUVUC_ID\": \"109\"\n" +
                "\t},\n" +
                "\t{\n" +
                "\t\t\"camera\": \"Cổng Trung Tâm Hội Nghị - Đường Rạch Gầm\",\n" +
                "\t\t\"lat\": \"10.354380000000001\",\n" +
                "\t\t\"lng\": \"106.36399\",\n" +
                "\t\t\"link\": \"vms.mekongsmartcam.vn/guest/camera/view/445\",\n" +
                "\t\t\"KHUVUC_ID\": \"54\"\n" +
                "\t}\n" +
                "]";
        // HashMap keeps no key order, so iterating this map's keys will not follow the order of
        // the put calls below. Any code that must show the groups in a fixed order has to sort the
        // titles or keep its own list of them.
        HashMap<String, List<Camera>> expandableListDetail = new HashMap<String, List<Camera>>();

        // Declared outside the try block so that cameras parsed before a JSONException remain
        // available and are still grouped after the catch.
        List<Camera> cameraList = new ArrayList<Camera>();
        // JSONException is a checked exception in org.json, so both the parse and the per-record
        // reads sit inside this try. When any of them throws, the method continues past the catch
        // with whatever cameraList already holds.
        try {
            // Parses the whole text in one step. If the literal is not valid JSON, this line
            // throws, cameraList stays empty, and all six groups in the returned map are empty
            // lists.
            JSONArray jsonArray = new JSONArray(data);
            // Walks the array by index from first to last. This order carries through to the order
            // of cameras inside each group list.
            for (int i = 0; i < jsonArray.length(); i++) {
                // The argument order camera, lat, lng, link, KHUVUC_ID must match the order of the
                // Camera constructor's parameters. All five values are strings, so the compiler
                // will not catch a swap. getJSONObject(i) is called once per field, and each call
                // fetches the same element. If any key is missing, getString throws and the loop
                // ends there: cameras from earlier records are kept, and this record and every
                // later one are lost.
                cameraList.add(new Camera(
                        jsonArray.getJSONObject(i).getString("camera"),
                        jsonArray.getJSONObject(i).getString("lat"),
                        jsonArray.getJSONObject(i).getString("lng"),
                        jsonArray.getJSONObject(i).getString("link"),
                        jsonArray.getJSONObject(i).getString("KHUVUC_ID")
                ));
            }
        } catch (JSONException e) {
            // Only prints the stack trace, and the method then returns normally. A caller cannot
            // tell a failed parse from short data except by looking at the sizes of the returned
            // lists.
            e.printStackTrace();
        }
        // One list is created per group, and all six are created even if no camera matches them.
        // Every map value is therefore a non-null list, and callers can iterate any group without
        // a null check.
        List<Camera> mythoCameras = new ArrayList<>();
        List<Camera> cityGateCamera = new ArrayList<>();
        List<Camera> ward2Camera = new ArrayList<>();
        List<Camera> ward7Camera = new ArrayList<>();
        // Kept even though it may stay empty. Its title is still put into the map below, so the
        // group exists with no cameras in it.
        List<Camera> biaCamera = new ArrayList<>();
        List<Camera> plateCamera = new ArrayList<>();
        // Each camera is added to at most one list, because the switch breaks after the first
        // matching case. A camera whose code matches no case ends up in none of the lists.
        for (Camera camera : cameraList){
            // Switching on a String compares with equals, so the code must match a label exactly.
            // For example, " 54" with a leading space or "054" would match nothing, and that
            // camera would be dropped. If getKhuVuc returns null, the switch throws
            // NullPointerException, which nothing in this method catches, so getData fails instead
            // of returning a map.
            switch (camera.getKhuVuc()){
                // Worked case: the first record in the literal has KHUVUC_ID "54". When its
                // Camera's getKhuVuc returns that text, the camera lands first in mythoCameras and
                // ends up under the key "Khu vực Mỹ Tho".
                case "54":
                    mythoCameras.add(camera);
                    // Each break stops fall-through. Without it, a matching camera would also be
                    // added to the next case's list and would appear in two groups.
                    break;
                // Records with "109" in the literal are spread through the array. They still land
                // in this one list, in array order, not in contiguous blocks.
                case "109":
                    cityGateCamera.add(camera);
                    break;
                // Records coded "128" and "129" are interleaved in the literal. Their order within
                // each list follows the array, not any sorting by name or position.
                case "128":
                    ward2Camera.add(camera);
                    break;
                case "129":
                    ward7Camera.add(camera);
                    break;
                // No record in the current literal carries the code "136". With this data,
                // biaCamera stays empty, but its title is still put into the map.
                case "136":
                    biaCamera.add(camera);
                    break;
                // In the current literal exactly one record carries "158", so this list holds a
                // single camera, provided that camera's getKhuVuc returns the record's code.
                case "158":
                    plateCamera.add(camera);
                    // There is no default branch. A code outside these six labels is dropped
                    // silently. Adding a group needs a new list, a new case here and a matching
                    // put below.
                    break;
            }

        }
        // The titles are the map keys, and they are six distinct strings, so the map always ends
        // with six entries. Reusing a title in another put would replace the earlier list, leaving
        // five keys and losing that group's cameras. These puts run even after a parse failure,
        // which is why empty groups still appear.
        expandableListDetail.put("Khu vực Mỹ Tho", mythoCameras);
        expandableListDetail.put("Cửa ngõ Thành Phố Mỹ Tho", cityGateCamera);
        expandableListDetail.put("Phường 2 Thành Phố Mỹ Tho", ward2Camera);
        expandableListDetail.put("Phường 7 Thành Phố Mỹ Tho", ward7Camera);
        // Put like the others even when its list is empty. A caller that shows every key will show
        // this title with no children under the current data.
        expandableListDetail.put("Khu Vực Bia Ghi Danh", biaCamera);
        expandableListDetail.put("Khu vực Cam Bắt Biển Số", plateCamera);
        // Returns the map with the lists themselves as its values. A caller that adds to or
        // removes from a group list changes the contents this map reports. A later call to getData
        // is unaffected, because it builds everything again.
        return expandableListDetail;
    }
}
