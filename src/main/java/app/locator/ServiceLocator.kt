/*
 * Holds one AppService. Reading it before assignment throws UninitializedPropertyAccessException.
 */
package app.locator

object ServiceLocator {

    lateinit var instance: AppService

}
