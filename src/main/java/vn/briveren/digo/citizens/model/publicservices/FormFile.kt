/*
 * Wraps a single mutable Int file id; equality is by identity, not by value.
 */
package vn.briveren.digo.citizens.model.publicservices

class FormFile(var fileId: Int)
