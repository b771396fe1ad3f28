/*
 * Serializable id and name pair; id is typed Any and name may be null.
 */
package vn.briveren.digo.citizens.model.publicservices

import java.io.Serializable

data class ProcedureX(
    val id: Any,
    val name: String?
) : Serializable
