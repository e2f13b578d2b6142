package app.store

import com.blankj.utilcode.util.ThreadUtils

/** Runs a Runnable as a ThreadUtils task (for the delayed executeBy... calls). */
class DelayedTask(private val task: Runnable) : ThreadUtils.SimpleTask<Unit>() {
    override fun doInBackground() = task.run()

    override fun onSuccess(result: Unit?) {
    }
}
