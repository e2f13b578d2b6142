/*
 * Declares the abstract base for follow-tab fragments, combining loading-fragment behaviour with
 * the RoadshowPage contract.
 */
package app.home.follow

import app.home.RoadshowPage
import app.paging.LoadingFragment

abstract class FollowBaseFragment : LoadingFragment(), RoadshowPage
