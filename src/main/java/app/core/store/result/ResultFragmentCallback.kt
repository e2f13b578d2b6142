package app.core.store.result

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.launcher.FragmentResultListener

/** Gives a fragment's result to the action that ActivityResultRelay keeps for its request code. */
class ResultFragmentCallback : FragmentResultListener() {
    override fun handleFragmentResult(fm: FragmentManager?, frag: Fragment, requestCode: Int, resultCode: Int, data: Intent?): Boolean =
        ActivityResultRelay.instance?.dispatch(requestCode, resultCode, data) ?: false
}
