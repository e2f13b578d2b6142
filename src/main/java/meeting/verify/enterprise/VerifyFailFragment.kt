/*
 * Shows the enterprise verification failure layout. It inflates it without attaching it to the
 * container, which the fragment then adds itself.
 */
package meeting.verify.enterprise

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.paging.LoadingFragment
import meeting.R

class VerifyFailFragment : LoadingFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_enterprise_customer_verify_fail, container, false)
    }

}
