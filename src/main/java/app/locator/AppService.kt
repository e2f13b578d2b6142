/*
 * A marker type for the single service object that ServiceLocator holds.
 */
package app.locator

interface AppService
