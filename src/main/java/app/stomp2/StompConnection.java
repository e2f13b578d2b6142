/*
 * Empty interface declaring no methods; BaseStompClient implements it.
 */
package app.stomp2;

public interface StompConnection {
}
