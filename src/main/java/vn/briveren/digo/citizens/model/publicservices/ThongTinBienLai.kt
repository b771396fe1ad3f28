/*
 * Immutable record of payer strings with DSKhoanNop and PhiLePhi lists; two fields have defaults.
 */
package vn.briveren.digo.citizens.model.publicservices

data class ThongTinBienLai(
        val DSKhoanNop: List<DSKhoanNop>,
        val DiaChiNguoiNop: String,
        val HoTenNguoiNop: String,
        val MaDVC: String,
        val MaDichVu: String = "2",
        val NoiDungThanhToan: String = "thanh toan phi, le phi",
        val PhiLePhi: List<PhiLePhi>,
        val SoCMNDNguoiNop: String,
        val TenDVC: String
)
