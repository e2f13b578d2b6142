package live.search.ui

/**
 * Posted on the MessageChannel when a search is cancelled; the search page clears its text.
 */
class SearchEvent
