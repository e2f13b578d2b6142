package app.sky.session.keepalive.packet;

import com.selmetix.sky.api.data.SkyHeader;

/** A packet of a Sky link that carries a header (command, serial number). */
public interface SkyHeaderHolder {
    SkyHeader getSkyHeader();
}
