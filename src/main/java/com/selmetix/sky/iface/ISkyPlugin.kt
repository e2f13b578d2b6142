/*
 * Marker base that the Sky plugin interfaces extend; it adds nothing to IData.
 */
package com.selmetix.sky.iface

import com.selmetix.midavex.network.IData

interface ISkyPlugin : IData {
}
