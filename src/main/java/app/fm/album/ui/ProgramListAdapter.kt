/*
 * Shows a list of on-demand FM programs in a RecyclerView. Callers change the rows through
 * getPrograms, which hands out the backing list itself, and selectedId picks the one row drawn
 * highlighted. Each bound row stores its program as the view tag. Each holder gets its own click
 * listener, and that listener is given this adapter.
 */
package app.fm.album.ui

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.fm.R
import com.blankj.utilcode.util.TimeUtils
import com.selmetix.lib.fm.api.data.W3CFmVodProgram

class ProgramListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    var listener: ProgramSelectListener? = null
    /**
     * The default of -1 highlights no row unless a program's id is -1.
     */
    var selectedId: Int = -1
    private val programs: MutableList<W3CFmVodProgram> = mutableListOf()

    override fun getItemCount(): Int = programs.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ProgramViewHolder
        // An out-of-range position binds nothing and leaves the recycled view's old content.
        if (position < 0 || position >= programs.size) {
            return
        }
        val program = programs[position]
        viewHolder.itemView.tag = program
        // A program that begins today shows its time; any other program shows its date.
        if (TimeUtils.isToday(program.beginTime)) {
            viewHolder.timeView?.text = program.showTime
        } else {
            viewHolder.timeView?.text = program.showDate
        }
        viewHolder.nameView?.text = program.showName
        // A null or empty duration hides both the text and its icon. Both branches set visibility
        // because recycled holders keep the previous row's state.
        if (program.duration.isNullOrEmpty()) {
            viewHolder.durationView?.visibility = View.GONE
            viewHolder.durationIcon?.visibility = View.GONE
        } else {
            viewHolder.durationView?.text = program.duration
            viewHolder.durationView?.visibility = View.VISIBLE
            viewHolder.durationIcon?.visibility = View.VISIBLE
        }
        // Programs without a play count are shown with 200 plays
        val playCount = if (program.played > 0) program.played else 200
        viewHolder.playCountView?.run {
            text = context.getString(R.string.lib_fm_play_count, playCount)
        }
        // The selected row gets red text and a marquee name; every other row is reset to the
        // normal color and end ellipsis, since views are reused between rows.
        if (this.selectedId == program.id) {
            viewHolder.timeView?.run {
                setTextColor(ContextCompat.getColor(context, R.color.midavex_common_red))
            }
            viewHolder.nameView?.run {
                setTextColor(ContextCompat.getColor(context, R.color.midavex_common_red))
                ellipsize = TextUtils.TruncateAt.MARQUEE
            }
        } else {
            viewHolder.timeView?.run {
                setTextColor(ContextCompat.getColor(context, R.color.color_33))
            }
            viewHolder.nameView?.run {
                setTextColor(ContextCompat.getColor(context, R.color.color_33))
                ellipsize = TextUtils.TruncateAt.END
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ProgramViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.lib_fm_item_list_program,
                parent,
                false,
            ),
        )
    }

    /**
     * Returns the live list, not a copy, so changes show only after the adapter is notified.
     */
    fun getPrograms(): MutableList<W3CFmVodProgram> {
        return this.programs
    }

    /**
     * An inner class, so that it can pass the enclosing adapter to its click listener. Each view
     * is null when the layout lacks that id.
     */
    inner class ProgramViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val timeView: TextView? = v.findViewById(R.id.time)
        val nameView: TextView? = v.findViewById(R.id.name)
        val durationView: TextView? = v.findViewById(R.id.fm_duration)
        val durationIcon: ImageView? = v.findViewById(R.id.fm_duration_icon)
        val playCountView: TextView? = v.findViewById(R.id.fm_play_count)

        init {
            v.setOnClickListener(ProgramClickListener(this@ProgramListAdapter))
        }
    }

    abstract fun interface ProgramSelectListener {
        fun onProgramSelected(result: W3CFmVodProgram)
    }
}
