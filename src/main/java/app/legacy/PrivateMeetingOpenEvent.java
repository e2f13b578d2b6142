/*
 * Empty class with no members; an instance carries only its type.
 */
package app.legacy;

public class PrivateMeetingOpenEvent {
}
