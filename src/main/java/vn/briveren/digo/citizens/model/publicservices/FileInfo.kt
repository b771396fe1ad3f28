/*
 * Mutable pair of file name and Int size; a plain class, so two instances compare by identity.
 */
package vn.briveren.digo.citizens.model.publicservices

class FileInfo(var filename: String, var filesize: Int)
