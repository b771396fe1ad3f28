/*
 * Procedure summary in which agencyName, logoId and bitmap are nullable vars reassignable after
 * construction.
 */
package vn.briveren.digo.citizens.model.publicservices

import android.graphics.Bitmap

data class Proc(val agencyId: Int, var agencyName: String?, var logoId: String?, var bitmap: Bitmap?,
                val id: Int, val name: String, val procedureLevelName: String,
                val sectorName: String)
