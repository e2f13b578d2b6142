package app.login.site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.blankj.utilcode.util.Utils;
import com.selmetix.init.config.SkyServerBlock;
import com.selmetix.sky.api.SkyInitApi;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.context.AppContextHolder;
import app.login.keepalive.LoginConfig;

/**
 * The Sky login servers come from the sky.server setting, IPv6 before IPv4, the first one current. The helper
 * alone, in a plain Application: the app's start would have built the list from its own setting already.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SkyServerHelperTest {

    @Test
    public void serverListComesFromTheSettingIpv6First() {
        Utils.init(RuntimeEnvironment.getApplication());
        // What CommonInitializer sets at start; the log writer that the helper's logging reaches needs it.
        AppContextHolder.application = RuntimeEnvironment.getApplication();
        SkyInitApi.config = new LoginConfig() {
            @Override
            public String getMajorVersion() {
                return "1";
            }

            @Override
            public String getVersionSuffix() {
                return "0";
            }
        };
        System.setProperty("sky.server", "127.0.0.1:7001,[::1]:7002");
        SkyServerHelper.INSTANCE.reset();
        // No recommended servers left by an earlier login, and IPv6 reachable (the probe runs only off the main thread).
        SkyServerHelper.INSTANCE.clear();
        SkyServerHelper.INSTANCE.getManager().setIpv6Available(true);

        List<SkyServerBlock> servers = SkyServerHelper.INSTANCE.getServerList();

        assertEquals(2, servers.size());
        assertEquals("::1", servers.get(0).getIp());
        assertEquals(7002, servers.get(0).getPort());
        assertEquals("127.0.0.1", servers.get(1).getIp());
        assertSame(servers.get(0), SkyServerHelper.INSTANCE.getCurrentServer());
    }
}
