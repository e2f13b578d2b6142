/*
 * Keeps the server map and the main address in memory. Both are loaded from LiteCache once, when
 * getInstance first builds the single instance, and only commit writes them back. putServerAddress
 * changes just the map, so callers must call commit for a change to survive a restart.
 */
package app.sky.session;

import com.alibaba.fastjson.JSON;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.store.LiteCache;

/**
 * The Sky server's named addresses (AuthData.ServerNodes: name to "host:port"), kept across
 * starts under "SERVERLIST" in LiteCache, and the address of the main server among them.
 */
public final class LocalStorage {
    public static final String mainServerName = "MainServer";
    public static final String ipv6ServerName = "MainServerIPv6";
    public static final String prefixUrlKey = "PrefixUrl";
    public static final String KEY_SERVER_URL = "ServerUrl";
    private static final String KEY = "SERVERLIST";
    private static final String KEY_MAIN = "SERVERLIST_MAIN";
    private static LocalStorage instance;

    public final Map<String, String> serverList = new ConcurrentHashMap<>();
    public String mainAddress;

    private LocalStorage() {
        // With no stored list (null), the map starts empty.
        String json = LiteCache.getString(KEY);
        if (json != null) {
            Map<String, String> saved = JSON.parseObject(json, Map.class);
            if (saved != null) {
                serverList.putAll(saved);
            }
        }
        // A null main address here means none was stored.
        mainAddress = LiteCache.getString(KEY_MAIN);
    }

    public static synchronized LocalStorage getInstance() {
        if (instance == null) {
            instance = new LocalStorage();
        }
        return instance;
    }

    /**
     * This changes only the in-memory map. ConcurrentHashMap throws a NullPointerException for a
     * null name or address.
     */
    public void putServerAddress(String name, String address) {
        serverList.put(name, address);
    }

    /** The address stored under a server name, or null. */
    public String getString(String name) {
        return serverList.get(name);
    }

    public void commit() {
        LiteCache.putString(KEY, JSON.toJSONString(serverList));
        // A null main address removes the stored key, so the next load reads null rather than an
        // old address.
        if (mainAddress == null) {
            LiteCache.remove(KEY_MAIN);
        } else {
            LiteCache.putString(KEY_MAIN, mainAddress);
        }
    }
}
