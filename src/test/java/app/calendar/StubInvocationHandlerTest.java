/*
 * Checks that the navigator a BaseCertificateFragment returns without a navigating host can serve
 * as a set element. Adding it to a HashSet and finding it again works only if its hashCode and
 * equals answer consistently.
 */
package app.calendar;

import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.anchor.certificate.BaseCertificateFragment;
import app.anchor.certificate.CertificateNavigator;

/** The do-nothing navigator that a certification page gets without a navigating host. */
@RunWith(RobolectricTestRunner.class)
public class StubInvocationHandlerTest {

    @Test
    public void theNavigatorOfAPageWithoutANavigatingHostCanBeKeptInASet() {
        // A newly built fragment that was never attached has no navigating host.
        CertificateNavigator navigator = new BaseCertificateFragment().getCertificateHost();
        Set<CertificateNavigator> navigators = new HashSet<>();
        navigators.add(navigator);
        assertTrue(navigators.contains(navigator));
    }
}
