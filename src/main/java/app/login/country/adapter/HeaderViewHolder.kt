package app.login.country.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 分组头部的ViewHolder
 *
 */
class HeaderViewHolder(v: View) : RecyclerView.ViewHolder(v)
