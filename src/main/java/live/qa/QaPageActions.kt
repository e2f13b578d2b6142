/*
 * Callbacks a Q&A page implements for the start and end of a refresh and for showing its empty
 * state.
 */
package live.qa

interface QaPageActions {
    
    fun onRefreshStart()
    fun onRefreshFinish()
    
    fun onShowEmpty()
}
