package app.sky.session.keepalive.listener;

/** The source of a finished connection that SessionListener.onResponse reports: the Sky client whose link closed. */
public interface SkyResponse {
}
