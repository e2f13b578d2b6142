/*
 * Callback interface with one method, onUpdate, which takes no arguments.
 */
package app.analyst.speaker.top.listener

interface UpdateListener {

    fun onUpdate()

}
