package app.http;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import app.callback.Reporter;

/**
 * A failed download reports status -1 through Reporter.onStatus; a callback that overrides only
 * error gets the message there (the Reporter default drops the code), and the other defaults
 * consume nothing.
 */
public class DownloadErrorTaskTest {

    @Test
    public void statusReachesErrorOfACallbackThatOnlyOverridesError() {
        List<String> errors = new ArrayList<>();
        Reporter<Object> callback = new Reporter<Object>() {
            @Override
            public void error(String message) {
                errors.add(message);
            }
        };

        new DownloadErrorTask(callback).run();

        assertEquals(List.of("Download error"), errors);
        assertEquals(false, callback.isValid("{}"));
        assertEquals(false, callback.matches("{}"));
        assertEquals(false, callback.handleCode(500, "{}"));
    }
}
