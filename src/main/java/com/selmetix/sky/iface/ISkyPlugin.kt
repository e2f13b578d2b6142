package com.selmetix.sky.iface

import com.selmetix.init.iface.IData

/**
 * Marker type with no members. It groups all sky plugins under IData.
 */
interface ISkyPlugin : IData {
}
