/*
 * Mutable record of an Int id, a form name and a list of FormFile entries.
 */
package vn.briveren.digo.citizens.model.publicservices

import java.util.ArrayList

class Form(var id: Int, var formName: String, var formFiles: ArrayList<FormFile>)
