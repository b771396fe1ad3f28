/*
 * Carries a payment request: callers must supply Ip, MaThamChieu, SoTien, ThoiGianGD and
 * ThongTinBienLai, while every other field falls back to a fixed default.
 */
package vn.briveren.digo.citizens.model.publicservices

data class PaymentRequest(
    val Ip: String,
    val LoaiHinhThanhToan: String = "PAY",
    val MaKenhThanhToan: String = "1",
    val MaNganHang: String = "PAYMENT",
    val MaThamChieu: String,
    val MaThietBi: String = "1",
    val MaTienTe: String = "VND",
    val NgonNgu: String = "vi-VN",
    val SoTien: Int,
    val ThoiGianGD: String,
    val ThongTinBienLai: ThongTinBienLai,
    val ThongTinGiaoDich: String = "thanh toan phi, le phi ho so",
    val agencyId: String = "5f59daa2a0d4ac21482ee238",
    val subsystemId: String = "5f7c16069abb62f511880006"
)
