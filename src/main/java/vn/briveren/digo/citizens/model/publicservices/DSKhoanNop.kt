/*
 * Pairs a required text NoiDung with a required integer SoTien.
 */
package vn.briveren.digo.citizens.model.publicservices

data class DSKhoanNop (
    val NoiDung: String,
    val SoTien: Int
)
