/*
 * Immutable PhiLePhi record whose LoaiPhiLePhi defaults to 1 when omitted.
 */
package vn.briveren.digo.citizens.model.publicservices

data class PhiLePhi(
    val LoaiPhiLePhi: Int = 1,
    val MaPhiLePhi: String,
    val SoTien: Int,
    val TenPhiLePhi: String
)
