/*
 * One value with its symbol; positionDisplay picks which DetailStation getter shows it.
 */
package vn.briveren.digo.citizens.model.environment

data class Attribute(
	val attributeId : String,
	val attributeName : String,
	val attributeSymbol : String,
	val positionDisplay : Int,
	val source : Int,
	val value : String
)
