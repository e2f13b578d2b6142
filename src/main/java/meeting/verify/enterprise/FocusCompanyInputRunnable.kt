/*
 * Requests focus for the fragment's company input. It does nothing if the fragment has no view or
 * that view is not an EditText.
 */
package meeting.verify.enterprise

import android.view.View
import android.widget.EditText
import com.selmetix.midavex.meeting.verify.EnterpriseCustomerVerifyFragment
import meeting.R

internal class FocusCompanyInputRunnable(private val fragment: EnterpriseCustomerVerifyFragment) : Runnable {

    override fun run() {
        (fragment.view?.findViewById<View>(R.id.company_input) as? EditText)?.requestFocus()
    }

}
