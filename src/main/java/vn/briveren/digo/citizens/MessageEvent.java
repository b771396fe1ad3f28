/*
 * Declares MessageEvent, an empty class with no fields or methods.
 */
package vn.briveren.digo.citizens;

public class MessageEvent {
}
