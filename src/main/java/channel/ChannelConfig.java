package channel;

import midavex.api.RoomUtils;

/**
 * The app's distribution channel: the AI tips read it to tell the channel that opens the data
 * terminal from the one that applies for Alice. The name is RoomUtils' channel name.
 */
public class ChannelConfig {
    private static final ChannelConfig INSTANCE = new ChannelConfig();

    public static ChannelConfig getInstance() {
        return INSTANCE;
    }

    public String getChannel() {
        return RoomUtils.getChannelName();
    }
}
