/*
 * Empty abstract base that only extends LoadingFragment and adds no members.
 */
package app.fm.listeners

import app.paging.LoadingFragment

abstract class FmBaseViewModel: LoadingFragment() {

}
