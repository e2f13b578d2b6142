/*
 * Empty class with no members, state or behavior of its own.
 */
package meeting.setting.empty

class EmptyHolder
