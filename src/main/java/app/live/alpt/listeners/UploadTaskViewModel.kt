/*
 * Holds the upload task list and its size as LiveData. Tasks are found by guid, and md5 blocks a
 * second upload of the same file unless the earlier one failed. Each change edits the same list in
 * place, then assigns it back to tasks so observers are notified.
 */
package app.live.alpt.listeners

import androidx.lifecycle.MutableLiveData
import app.live.nav.StringResources
import app.paging.LoadingViewModel
import com.selmetix.lib.pui.toast.PUIToast
import com.selmetix.midavex.live.alpt.api.data.ALPTFileUploadInfo

class UploadTaskViewModel : LoadingViewModel() {

    val tasks = MutableLiveData<MutableList<ALPTFileUploadInfo>>()

    val taskCount = MutableLiveData<Int>()

    init {
        // Starts non-null, so the null guard in addTask normally returns nothing.
        tasks.value = ArrayList()
        taskCount.value = 0
    }

    fun addTask(task: ALPTFileUploadInfo): Boolean {
        val buffer = tasks.value ?: return false
        val conflict = buffer.find { it.md5 == task.md5 }
        if (conflict != null) {
            // A failed upload of the same file is replaced by the new task
            if (conflict.status == 3) {
                // The new task takes the failed task's position instead of being appended.
                replaceTask(conflict.guid, task)
                return true
            }
            PUIToast.showShortToast(StringResources.lib_live_alpt_conflict_file_upload)
            return false
        }
        buffer.add(task)
        // Reassigning the same list is what triggers observers; LiveData.setValue must run on the
        // main thread.
        tasks.value = buffer
        taskCount.value = buffer.size
        return true
    }

    fun updateTaskStatus(guid: String, status: Int) {
        val buffer = tasks.value
        val task = buffer?.find { it.guid == guid } ?: return
        task.updateStatus(status)
        // taskCount is left alone because the size cannot change here.
        tasks.value = buffer
    }

    fun replaceTask(guid: String, task: ALPTFileUploadInfo) {
        val buffer = tasks.value
        var replaced = false
        buffer?.apply {
            for (i in indices) {
                if (this[i].guid == guid) {
                    this[i] = task
                    replaced = true
                    break
                }
            }
            if (!replaced) {
                // An unknown guid appends the task, with no md5 check.
                add(task)
            }
            tasks.value = buffer
            taskCount.value = size
        }
    }
}
