package app.core.event;

/**
 * Posted on the MessageChannel just before a live's detail page is opened, so that pages
 * that must give way to the room hear of it first.
 */
public class LiveDetailOpenEvent {
}
