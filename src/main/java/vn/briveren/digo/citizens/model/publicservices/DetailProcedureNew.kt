/*
 * Holds one public service procedure's details as immutable values, with agencies, implementers,
 * level and sector nested as model types while most other fields stay plain strings.
 */
package vn.briveren.digo.citizens.model.publicservices

/**
 * assignee and viewCount are typed Any, as are the elements of children, so callers must check
 * their runtime type before using them.
 */
data class DetailProcedureNew(
    val agency: List<AgencyX>,
    val agencyAccept: String,
    val agencyCombination: String,
    val agencyIssued: AgencyIssued,
    val agencyLevel: List<AgencyLevelX>,
    val applyMethod: String,
    val applyMethodId: String,
    val assignee: Any,
    val children: List<Any>,
    val code: String,
    val dossierComponent: String,
    val dossierQuantity: Int,
    val endDate: String,
    val fee: String,
    val id: String,
    val implementer: List<Implementer>,
    val implementerDesc: String,
    val legalGrounds: String,
    val level: Level,
    val name: String,
    val processingTime: String,
    val requirement: String,
    val results: String,
    val sector: Sector,
    val serviceFee: String,
    val startDate: String,
    val status: Int,
    val steps: String,
    val viewCount: Any
)
