/*
 * Callback receiving the tapped view, its adapter position and the item.
 */
package com.selmetix.lib.pui.list.adapter

import android.view.View

interface OnListItemClickListener<T>{
    fun onListItemClick(view:View,position:Int,item:T)
}
