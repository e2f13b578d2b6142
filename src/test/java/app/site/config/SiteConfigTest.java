package app.site.config;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendStandIn;

/** The site's addresses come from the midavex.server setting, whatever site is chosen. */
@RunWith(RobolectricTestRunner.class)
public class SiteConfigTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendStandIn.start();
    }

    @Test
    public void everySiteUsesTheServerSetting() {
        String server = System.getProperty("midavex.server");
        assertEquals(server + "/meeting/list", SiteConfig.getApiUrl("/meeting/list"));
        SiteConfig.saveSite("test");
        assertEquals("an icon id is where the stand-in serves its image", server + "/RTCSource/image/img7", SiteConfig.buildSourceUrl("img7"));
        assertEquals(server, SiteConfig.getFileBaseUrl());
        // Switches back to the main site so tests that run later in this JVM do not start on the
        // test site.
        SiteConfig.saveSite("main");
    }
}
