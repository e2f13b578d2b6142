/*
 * A RecyclerView adapter over the plain ViewHolder type that overrides only the three required
 * methods and keeps no data or state.
 */
package j.k.h.e.speaker

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class PlaceholderSpeakerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        TODO()
    }

    override fun getItemCount(): Int {
        TODO()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        TODO()
    }
}
