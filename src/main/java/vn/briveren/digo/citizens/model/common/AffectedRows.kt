/*
 * Holds one integer row count in an immutable data class with value equality.
 */
package vn.briveren.digo.citizens.model.common

data class AffectedRows(val affectedRows: Int)
