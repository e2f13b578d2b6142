/*
 * Abstract base class that adds no members to LoadingFragment.
 */
package j.k.h.e.anchor.viewmodel

import app.paging.LoadingFragment

abstract class AnchorBaseViewModel : LoadingFragment()
