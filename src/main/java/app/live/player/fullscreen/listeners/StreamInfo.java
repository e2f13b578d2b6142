/*
 * A plain mutable holder for a stream's title, cover, url, size and status.
 */
package app.live.player.fullscreen.listeners;

public class StreamInfo{

    public String title;

    public String cover;

    public String url;
    public int width;
    public int height;
    public int status;
}
