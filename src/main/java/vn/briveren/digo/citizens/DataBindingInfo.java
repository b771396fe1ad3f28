/*
 * Declares an empty class with no fields, methods or constructors of its own.
 */
package vn.briveren.digo.citizens;

public class DataBindingInfo {}
