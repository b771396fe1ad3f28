/*
 * Holds the four string fields of a payment response, compared by value.
 */
package vn.briveren.digo.citizens.model.publicservices

data class PaymentResponse(
    val maLoi: String,
    val maXacThuc: String,
    val moTaLoi: String,
    val urlThanhToan: String
)
