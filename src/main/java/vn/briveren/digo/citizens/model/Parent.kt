/*
 * Holds a string id and a name together with a Type value.
 */
package vn.briveren.digo.citizens.model

data class Parent(
    val id: String,
    val name: String,
    val type: Type
)
