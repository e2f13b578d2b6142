/*
 * Empty dialog class whose nested Builder only takes a Context.
 */
package com.selmetix.midavex.live.amtg.view

import android.content.Context

class AMTGMessageDialog {

    class Builder(context: Context)
}
