/*
 * RecyclerView adapter drawing one row per upload task from the public tasks list, with name,
 * progress bar, status text and retry button set by status. Nothing in this class calls notify
 * methods, so whoever changes tasks must notify the adapter. Each holder wires its retry button
 * once, and each bind stores the row's task in the button's tag.
 */
package app.upload.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.live.nav.IdRes2
import app.live.nav.LayoutRes2
import app.live.nav.StringResources
import app.log.LogFacade
import com.selmetix.midavex.live.alpt.api.data.ALPTFileUploadInfo

internal class UploadingTaskAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Read directly by getItemCount and onBindViewHolder, so its contents and the notifications sent
   * must match.
   */
  @JvmField val tasks: MutableList<ALPTFileUploadInfo> = ArrayList()

  /**
   * Retry callback; stays null until a caller assigns it.
   */
  @JvmField var listener: UploadTaskListener? = null

  override fun getItemCount(): Int = tasks.size

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val vh = holder as UploadViewHolder
    val task = tasks[position]
    vh.fileName.text = task.fileName
    // The button's click listener is created once per holder without a task, so this tag is what
    // ties a recycled button to the row currently bound.
    vh.retryButton.tag = task
    // 1: waiting, 2: uploading, 3: failed, 4: finished
    when (task.status) {
      1 -> {
        vh.progressBar.visibility = View.GONE
        // Reset while hidden so a recycled bar never shows stale progress.
        vh.progressBar.progress = 0
        vh.failText.visibility = View.VISIBLE
        vh.failText.setText(StringResources.lib_live_alpt_uploading_waiting)
        vh.retryButton.visibility = View.GONE
      }
      2 -> {
        vh.progressBar.visibility = View.VISIBLE
        // Finished rows show 100, so uploadProgress is on the same scale as the bar; for example
        // 45 fills a bit under half.
        vh.progressBar.progress = task.uploadProgress
        vh.failText.visibility = View.GONE
        vh.retryButton.visibility = View.GONE
        LogFacade.errorWithTag(
          "ALPTUploadingTaskListAdapter",
          "upload progress: " + task.fileName + " " + task.uploadProgress
        )
      }
      4 -> {
        vh.progressBar.visibility = View.VISIBLE
        // A finished task keeps the bar visible and full rather than hiding it.
        vh.progressBar.progress = 100
        vh.failText.visibility = View.GONE
        vh.retryButton.visibility = View.GONE
      }

      3 -> {
        vh.progressBar.visibility = View.GONE
        vh.progressBar.progress = 0
        vh.failText.visibility = View.VISIBLE
        vh.failText.setText(StringResources.lib_live_alpt_uploading_fail_tip)
        // Only failed rows offer retry.
        vh.retryButton.visibility = View.VISIBLE
      }

    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val v =
      LayoutInflater.from(parent.context).inflate(LayoutRes2.lib_live_item_alpt_upload, parent, false)
    return UploadViewHolder(v)
  }

  fun interface UploadTaskListener {

    fun onRetry(task: ALPTFileUploadInfo)
  }

  /**
   * Inner so the holder can hand its enclosing adapter to UploadItemClickListener.
   */
  inner class UploadViewHolder(
    v: View
  ) : RecyclerView.ViewHolder(v) {

    val view: View = v

    val fileName: TextView = itemView.findViewById(IdRes2.media_file_name)

    val progressBar: ProgressBar = itemView.findViewById(IdRes2.upload_progress)

    val failText: TextView = itemView.findViewById(IdRes2.media_upload_fail)

    val retryButton: View = itemView.findViewById(IdRes2.upload_try_again)

    init {
      retryButton.setOnClickListener(UploadItemClickListener(this@UploadingTaskAdapter))
    }
  }
}
