/*
 * Wraps a Kotlin Ref.ObjectRef of any element type in a holder object.
 */
package app.login.widget

import kotlin.jvm.internal.Ref

class ElementRefHolder(val elementRef: Ref.ObjectRef<*>)
