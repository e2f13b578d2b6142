package rtc.meeting.ui.bulletscreen;

/**
 * Handle held by the input sheet; used to send the typed message.
 */
public interface BulletScreenInputHandle {}
