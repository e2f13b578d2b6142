package app.kit.media.player.engine;

/** What the player view hands its player to play: the media URL. */
public class PlayerSource {
    public String url;
}
