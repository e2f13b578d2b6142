/*
 * Binds ChatMessage entries to a single row layout that holds a question bubble and an answer
 * area. Each message's numeric status decides which of the answer bubble, sending spinner, cancel
 * button and animated progress bar are shown. onCreateViewHolder builds every row as a
 * QuestionViewHolder, which looks up its views once and caps the question width. Callers change
 * items directly and must notify the adapter themselves, because nothing here watches the list.
 */
package com.selmetix.midavex.live.alice.widget

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.Utils
import com.selmetix.lib.pui.utils.UITools
import com.selmetix.midavex.live.R
import live.alice.chat.model.ChatMessage
import live.alice.chat.ui.ResendClickListener

class LiveAliceChatAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read by position in onBindViewHolder, so each change needs a matching notify call to keep
     * RecyclerView's positions in range.
     */
    @JvmField
    val items = mutableListOf<ChatMessage>()

    /**
     * Uses the smaller screen side, so the cap is the same in portrait and landscape: a 1080 x
     * 2340 px screen at density 3 gives 1080 - 180 = 900 px. It is computed once, when the first
     * holder is created.
     */
    private val questionMaxWidth by lazy {
        UITools.getScreenSize(Utils.getApp()).run {
            width.coerceAtMost(height) - SizeUtils.dp2px(60f)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast holds because onCreateViewHolder creates only QuestionViewHolder and no other
        // view type is declared.
        holder as QuestionViewHolder
        val item = items[position]
        // Both tags are overwritten on every bind, so a recycled row always carries the data of
        // the message it currently shows.
        holder.root.tag = item.retryCount
        holder.cancelView.tag = item
        // Null or empty content hides the bubble, and the text is cleared as well so a recycled
        // row keeps no old question.
        if (TextUtils.isEmpty(item.content)) {
            holder.questionView.setText("")
            holder.questionContainer.visibility = View.GONE
        } else {
            holder.questionView.text = item.content
            holder.questionContainer.visibility = View.VISIBLE
        }
        // A status other than 0 to 4 or 999 matches no branch and leaves the recycled row's
        // visibility unchanged. Statuses 0 and 1 do not touch the cancel and answer views; they
        // rely on hiding answerLayout.
        when (item.status) {
            0 -> {
                holder.answerLayout.visibility = View.GONE
                holder.loadingView.visibility = View.GONE
                holder.progressView.visibility = View.GONE
            }
            1 -> {
                holder.answerLayout.visibility = View.GONE
                holder.loadingView.visibility = View.VISIBLE
                holder.progressView.visibility = View.GONE
            }
            2 -> {
                // 显示生成中提示与进度动画
                holder.answerLayout.visibility = View.VISIBLE
                holder.answerLayout.setBackgroundResource(R.drawable.lib_live_bg_alice_chat_middle)
                holder.loadingView.visibility = View.GONE
                holder.cancelView.visibility = View.VISIBLE
                holder.answerView.visibility = View.VISIBLE
                holder.answerView.setText(R.string.lib_live_alice_generating)
                // Showing the progress view fires its visibility callback, which starts the
                // gradient animation; the other statuses hide it, which cancels the animation.
                holder.progressView.visibility = View.VISIBLE
            }
            3 -> {
                holder.answerLayout.visibility = View.VISIBLE
                holder.answerLayout.setBackgroundResource(R.drawable.lib_live_bg_alice_chat_left)
                holder.loadingView.visibility = View.GONE
                holder.cancelView.visibility = View.GONE
                holder.answerView.visibility = View.VISIBLE
                // The answer text here is taken from the message's sender field.
                holder.answerView.text = item.sender
                holder.progressView.visibility = View.GONE
            }
            4 -> {
                // 展示取消提示
                holder.answerLayout.visibility = View.VISIBLE
                holder.answerLayout.setBackgroundResource(R.drawable.lib_live_bg_alice_chat_middle)
                holder.loadingView.visibility = View.GONE
                holder.cancelView.visibility = View.GONE
                holder.answerView.visibility = View.VISIBLE
                holder.answerView.setText(R.string.lib_live_alice_cancel_tip)
                holder.progressView.visibility = View.GONE
            }

            999 -> {
                // 展示查询失败提示
                holder.answerLayout.visibility = View.VISIBLE
                holder.answerLayout.setBackgroundResource(R.drawable.lib_live_bg_alice_chat_left)
                holder.loadingView.visibility = View.GONE
                holder.cancelView.visibility = View.GONE
                holder.answerView.visibility = View.VISIBLE
                holder.answerView.setText(R.string.lib_live_alice_query_fail_tip)
                holder.progressView.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.lib_live_item_list_alice_chat,
            parent,
            false
        )
        return QuestionViewHolder(view)
    }

    /**
     * An inner class, so that init can read the adapter's questionMaxWidth. The width cap and the
     * shared click listener are set once per holder rather than on each bind.
     */
    inner class QuestionViewHolder(
        val root: View
    ) : RecyclerView.ViewHolder(root) {
        val questionContainer: View = root.findViewById(R.id.alice_question_container)
        val questionView: TextView = root.findViewById(R.id.alice_question)
        val answerView: TextView = root.findViewById(R.id.alice_answer)
        val cancelView: View = root.findViewById(R.id.alice_query_cancel)
        val progressView: AliceChatQueryProcessView =
            root.findViewById(R.id.alice_query_progress)
        val answerLayout: View = root.findViewById(R.id.alice_answer_layout)
        val loadingView: ProgressBar = root.findViewById(R.id.alice_sending_loading)

        init {
            questionView.maxWidth = questionMaxWidth
            cancelView.setOnClickListener(ResendClickListener)
        }
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
