/*
 * Empty type with no fields or behaviour beyond Object's.
 */
package j.k.h.e.box.state;

public class IdleState {
}
