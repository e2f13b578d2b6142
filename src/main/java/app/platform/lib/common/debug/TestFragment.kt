package app.platform.lib.common.debug

import androidx.fragment.app.Fragment

/** The fragment that the debug page TestActivity adds and hides: its one caller gives it no content. */
class TestFragment : Fragment()
