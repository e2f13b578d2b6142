/*
 * Shows a bottom sheet that tells the viewer why they may not watch a live room. The sheet picks
 * its text, buttons and click handlers from the code in the LiveNoPermissionMeta passed under the
 * "no_permission_data" argument. Button results go back to the room through
 * RoomManager.sendCustomParams as "REPEAT_ENTER_LIVE" or "LEAVE_LIVE" flags, or through
 * RoomViewModel.enterLive when a recommended room is tapped. For two of the codes, the sheet fills
 * a two-column list of at most four recommended rooms from RoomViewModel.recommendLives. That
 * happens at once if the list is already loaded, or later through an observer tied to the view
 * lifecycle.
 */
package com.selmetix.midavex.live.room.ui.permisson

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selmetix.account.AccountInfo
import app.log.LogFacade as Logger
import com.selmetix.common.image.ImageLoader
import com.selmetix.image.ImageUtils
import com.selmetix.lib.active.live.api.LiveDataBean
import com.selmetix.midavex.live.R
import com.selmetix.midavex.live.recommend.LiveRecommendGridAdapter
import com.selmetix.midavex.live.room.RoomManagerOwner
import com.selmetix.midavex.live.room.RoomViewModel
import com.selmetix.midavex.live.room.api.data.LiveNoPermissionMeta
import com.selmetix.midavex.live.room.api.data.RoomMeta
import com.selmetix.midavex.live.room.manager.CustomParams
import com.selmetix.midavex.live.room.manager.RoomManager

class NoViewPermissionFragment : BottomSheetDialogFragment() {

    /**
     * Null when the host activity is not a RoomManagerOwner. It is resolved on first use and then
     * kept for the life of the fragment.
     */
    val handle: RoomManager? by lazy { (activity as? RoomManagerOwner)?.roomManager }

    /**
     * Scoped to the activity, so this sheet shares the room's view model and its recommendLives
     * data with the rest of the room screen.
     */
    val roomViewModel: RoomViewModel by activityViewModels()

    /**
     * Built lazily on the first bind. A tap on any recommended card asks the shared view model to
     * enter that card's live room by its liveId.
     */
    private val recommendAdapter: LiveRecommendGridAdapter by lazy {
        LiveRecommendGridAdapter(requireActivity()).apply {
            onItemClickListener = object : LiveRecommendGridAdapter.OnItemClickListener {
                override fun onItemClick(item: LiveDataBean) {
                    roomViewModel.enterLive(item.liveId)
                }
            }
        }
    }

    /**
     * Runs after onViewCreated, so the inflated view is available for the padding below. The sheet
     * can't be dismissed by an outside touch or by back, opens fully expanded, and draws under a
     * translucent navigation bar.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        // FLAG_LAYOUT_NO_LIMITS lets the window extend behind the navigation bar. That is why the
        // content is padded by the bar height below.
        dialog?.window?.addFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                    or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        dialog?.window?.decorView?.apply {
            Logger.i(TAG, "onActivityCreated decorView: $this")
            // Registers a listener that receives later inset changes. The root insets read just
            // below cover only the insets present at this moment.
            ViewCompat.setOnApplyWindowInsetsListener(this, InsetsListener(this@NoViewPermissionFragment))
            ViewCompat.getRootWindowInsets(this)?.let { windowInsets ->
                val navigationinsets =
                    windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
                // For example, a bar reporting bottom 48 px and top 0 gives 48 px of bottom
                // padding. A zero or negative result leaves the padding untouched.
                val bottom = navigationinsets.bottom - navigationinsets.top

                if (bottom > 0) {
                    val contentView =
                        this@NoViewPermissionFragment.view?.findViewById<ConstraintLayout>(R.id.sheet_container)
                    // Any existing left, top and right padding of sheet_container is reset to 0
                    // here.
                    contentView?.setPadding(0, 0, 0, bottom)
                }
            }
        }
    }

    /**
     * Any result other than RESULT_OK is ignored. Both handled request codes do the same thing:
     * close the sheet and ask the room to enter the live again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK)
            return
        when (requestCode) {
            1001 -> {
                dismiss()
                handle!!.sendCustomParams(CustomParams().apply {
                    put("REPEAT_ENTER_LIVE", true)
                })
            }
            4352 -> {
                dismiss()
                handle!!.sendCustomParams(CustomParams().apply {
                    put("REPEAT_ENTER_LIVE", true)
                })
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate. The dialog is built after this call and takes its theme from the
        // style set here.
        setStyle(STYLE_NORMAL, R.style.W3CBottomSheetStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_no_permisson, container, false)
    }

    /**
     * Attaches the adapter, a two-column grid and the spacing decoration to recommend_list. If
     * recommendLives holds no items yet, it waits for them through an observer bound to
     * viewLifecycleOwner, so observation stops when this view is destroyed. Otherwise it binds the
     * current items straight away.
     */
    fun initRecommendList() {
        view?.findViewById<RecyclerView>(R.id.recommend_list)?.adapter = recommendAdapter
        view?.findViewById<RecyclerView>(R.id.recommend_list)?.layoutManager = GridLayoutManager(context, 2)
        view?.findViewById<RecyclerView>(R.id.recommend_list)?.addItemDecoration(ItemOffsetDecoration())
        // Both null and an empty list take the observer path. The adapter is only filled directly
        // when at least one item is already present.
        if (roomViewModel.recommendLives.value.isNullOrEmpty()) {
            roomViewModel.recommendLives.observe(
                viewLifecycleOwner,
                RecommendObserver(this)
            )
        } else {
            roomViewModel.recommendLives.value?.let {
                bindRecommendList(it)
            }
        }
    }

    /**
     * Reads the meta from the arguments and lays out the sheet for its code. With no meta, the let
     * block is skipped and the sheet closes itself.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val data = arguments?.getSerializable("no_permission_data") as? LiveNoPermissionMeta
        val result = data?.let {
            val hostAnchor: RoomMeta.Anchor? = it.hostAnchor
            // A missing host anchor leaves the avatar and name views as inflated. The rest of the
            // layout still depends on the code.
            hostAnchor?.let { anchor ->
                ImageLoader.load(
                    this.view?.findViewById<ImageView>(R.id.live_host_icon), ImageUtils.getUrl(anchor.iconId),
                    2.0f,
                    R.drawable.default_member_b, R.drawable.default_member_b
                )
                requireView().findViewById<TextView>(R.id.live_host_name).text = anchor.name
            }
            // Unknown codes match no branch, so the sheet stays open with only the anchor details
            // filled in.
            when (data.code) {
                // This is the only branch that shows the attention image and the back button, and
                // writes the account's cell phone into the content text.
                601110 -> {
                    requireView().findViewById<TextView>(R.id.live_host_hint).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.live_host_content).text =
                        "* ${getString(R.string.your_cell_hone)}${AccountInfo.getCellPhone()} \n* ${getString(R.string.name_title_more_info)}"
                    requireView().findViewById<ImageView>(R.id.live_attent_img).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.live_attent_img)
                        .setOnClickListener(AttentionClickListener(this))
                    requireView().findViewById<TextView>(R.id.live_host_left).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.live_host_left).setText(R.string.rtc_vote_refuse)
                    requireView().findViewById<TextView>(R.id.live_host_right).setText(R.string.rtc_vote_agree)
                    requireView().findViewById<TextView>(R.id.live_host_left)
                        .setOnClickListener(HostLeftClickListener(this))
                    requireView().findViewById<TextView>(R.id.live_host_right)
                        .setOnClickListener(HostRightClickListener(this))
                    requireView().findViewById<ImageView>(R.id.permission_tro_back)
                        .setOnClickListener(BackClickListener(this))
                    // The content is the permission tip followed by a colored feedback label. The
                    // color and the click listener both cover the whole label, from 0 to its
                    // length.
                    val builder = SpannableStringBuilder()
                    builder.append(getString(R.string.lib_live_personal_info_permission_tip))
                    val feedback = SpannableString(getString(R.string.click_feedback))
                    feedback.setSpan(ForegroundColorSpan(0xFF002222.toInt()), 0, feedback.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    feedback.setSpan(FeedbackSpanListener(this), 0, feedback.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    builder.append(feedback)
                    requireView().findViewById<TextView>(R.id.permission_tro_content).text = builder
                    // The movement method routes touches inside the text to the span listeners.
                    // Without it, the feedback label would not react to taps.
                    requireView().findViewById<TextView>(R.id.permission_tro_content).movementMethod =
                        LinkMovementMethod()
                }
                // A single close button plus the recommend list. bindRecommendList may later
                // replace this text with the variant that mentions recommendations.
                601114 -> {
                    requireView().findViewById<TextView>(R.id.live_host_content).setText(R.string.lib_live_no_permission)
                    requireView().findViewById<TextView>(R.id.live_host_left).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.live_host_right).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.live_host_right).setText(R.string.pstn_close)
                    requireView().findViewById<TextView>(R.id.live_host_right)
                        .setOnClickListener(CloseRightListener(this))
                    initRecommendList()
                }
                // Cancel and contact-host buttons. The contact listener receives the meta, and the
                // recommend list is loaded as for 601114.
                601115 -> {
                    requireView().findViewById<TextView>(R.id.live_host_content)
                        .setText(R.string.road_show_contact_show_click)
                    requireView().findViewById<TextView>(R.id.live_host_left).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.live_host_left).setText(R.string.rtc_cancel)
                    requireView().findViewById<TextView>(R.id.live_host_right).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.live_host_right).setText(R.string.contact_host)
                    requireView().findViewById<TextView>(R.id.live_host_left)
                        .setOnClickListener(ContactHostLeftListener(this))
                    requireView().findViewById<TextView>(R.id.live_host_right)
                        .setOnClickListener(ContactHostListener(data, this))
                    initRecommendList()
                }
                // 当前用户需要实名认证
                601133 -> {
                    // INVISIBLE rather than GONE, so the hint's space in the layout is kept while
                    // its text is hidden.
                    requireView().findViewById<TextView>(R.id.live_host_hint).visibility = View.INVISIBLE
                    requireView().findViewById<TextView>(R.id.live_host_content)
                        .setText(R.string.note_auth_permission)
                    requireView().findViewById<TextView>(R.id.live_host_left).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.live_host_left).setText(R.string.rtc_cancel)
                    requireView().findViewById<TextView>(R.id.live_host_left)
                        .setOnClickListener(AuthCancelListener(this))
                    requireView().findViewById<TextView>(R.id.live_host_right).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.live_host_right).setText(R.string.btn_certification_now)
                    requireView().findViewById<TextView>(R.id.live_host_right)
                        .setOnClickListener(CertifyNowListener(this))
                }
                // 信息收集
                601160 -> {
                    // These two branches use view?. instead of requireView(), so a missing view
                    // skips each call instead of throwing. Here the right button's visibility is
                    // left as inflated.
                    this.view?.findViewById<TextView>(R.id.live_host_content)?.setText(R.string.lib_live_no_permission_user_info_auth)
                    this.view?.findViewById<TextView>(R.id.live_host_left)?.visibility = View.VISIBLE
                    this.view?.findViewById<TextView>(R.id.live_host_left)?.setText(R.string.pstn_close)
                    this.view?.findViewById<TextView>(R.id.live_host_right)?.setText(R.string.lib_live_request_apply)
                    this.view?.findViewById<TextView>(R.id.live_host_left)?.setOnClickListener(ApplyLeftListener(this))
                    this.view?.findViewById<TextView>(R.id.live_host_right)
                        ?.setOnClickListener(ApplyRequestListener(data, this))
                }
                601164 -> {
                    // Shows the server-provided message verbatim instead of a string resource.
                    this.view?.findViewById<TextView>(R.id.live_host_content)?.text = data.message
                    this.view?.findViewById<TextView>(R.id.live_host_left)?.visibility = View.VISIBLE
                    this.view?.findViewById<TextView>(R.id.live_host_left)?.setText(R.string.pstn_close)
                    this.view?.findViewById<TextView>(R.id.live_host_left)?.setOnClickListener(DismissListener(this))
                    this.view?.findViewById<TextView>(R.id.live_host_right)?.visibility = View.VISIBLE
                    this.view?.findViewById<TextView>(R.id.live_host_right)?.setText(R.string.lib_live_no_permission_apply)
                    this.view?.findViewById<TextView>(R.id.live_host_right)
                        ?.setOnClickListener(ApplyPermissionListener(data, this))
                }
                /** 直播间正在审核中 */
                700230 -> {
                    requireView().findViewById<TextView>(R.id.live_host_content)
                        .setText(R.string.lib_live_no_permission_auditing)
                    requireView().findViewById<TextView>(R.id.live_host_left).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.live_host_right).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.live_host_right).setText(R.string.pstn_close)
                    requireView().findViewById<TextView>(R.id.live_host_right)
                        .setOnClickListener(ClosePermissionListener(this))
                }
            }
            // Gives the let block a non-null result for every code, so result is null only when no
            // meta was passed.
            Unit
        }

        // Without a meta there is nothing to show. The sheet closes and the room is told to leave
        // the live. Unlike the onActivityResult path, a missing handle is tolerated here.
        if (result == null) {
            this@NoViewPermissionFragment.dismiss()
            handle?.sendCustomParams(CustomParams().apply {
                put("LEAVE_LIVE", true)
            })
        }
    }

    /**
     * Any exception from the base show is swallowed, for example one raised when committing after
     * the host has saved its state. The call then returns without showing the sheet.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            // ignore
        }
    }

    /**
     * Called directly from initRecommendList or through the observer. It re-reads the code from
     * the arguments so it can switch the content text between the plain and the
     * with-recommendation variants. Only the two codes that load the list, 601114 and 601115,
     * change the text here.
     */
    fun bindRecommendList(items: List<LiveDataBean>) {
        val data = arguments?.getSerializable("no_permission_data") as? LiveNoPermissionMeta
        val code = data?.code
        if (items.isNotEmpty()) {
            if (code == 601115) {
                view?.findViewById<TextView>(R.id.live_host_content)?.setText(R.string.road_show_contact_show_click_with_recommend)
            } else if (code == 601114) {
                view?.findViewById<TextView>(R.id.live_host_content)?.setText(R.string.lib_live_no_permission_with_recommend)

            }

            view?.findViewById<RecyclerView>(R.id.recommend_list)?.visibility = View.VISIBLE

            // Caps the list at four items. For example, 7 items show the first 4, and 3 items show
            // all 3. Two columns of at most four items give at most two rows.
            val showList = mutableListOf<LiveDataBean>()
            if (items.size <= 4) {
                showList.addAll(items)
            } else {
                showList.addAll(items.subList(0, 4))
            }
            // Replaces the adapter contents and redraws every card, so calling this again does not
            // stack duplicates.
            recommendAdapter.dataList.clear()
            recommendAdapter.dataList.addAll(showList)
            recommendAdapter.notifyDataSetChanged()
        } else {
            if (code == 601115) {
                view?.findViewById<TextView>(R.id.live_host_content)
                    ?.setText(R.string.road_show_contact_show_click)
            } else if (code == 601114) {
                view?.findViewById<TextView>(R.id.live_host_content)
                    ?.setText(R.string.lib_live_no_permission)
            }
            // An empty result also restores the text without the recommendation wording, in case
            // an earlier non-empty bind changed it.
            view?.findViewById<RecyclerView>(R.id.recommend_list)?.visibility = View.GONE
        }

    }

    companion object {
        /**
         * Shared by the log calls in the fragment and in ItemOffsetDecoration.
         */
        internal const val TAG = "NoViewPermissionFragment"
    }

    /**
     * Spacing for the two-column recommend grid. Columns are separated by 4 dp on each side,
     * giving an 8 dp gap, and the first row is separated from the second by 20 dp.
     */
    class ItemOffsetDecoration : RecyclerView.ItemDecoration() {
        private val horizontalSpacing = SizeUtils.dp2px(4F)
        private val bottomSpacing = SizeUtils.dp2px(20F)
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // Uses the layout position, not the adapter position, so the column choice matches
            // where the card is actually placed.
            val position = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
            Logger.i(TAG, "ItemDecoration getItemOffsets: $position")
            outRect.top = 0
            // In a two-column grid, even positions sit in the left column and get spacing on their
            // right side. Odd positions get it on their left side. For example, position 3 gets
            // left 4 dp and right 0.
            if (position % 2 == 0) {
                outRect.left = 0
                outRect.right = horizontalSpacing
            } else {
                outRect.left = horizontalSpacing
                outRect.right = 0
            }
            // Positions 0 and 1 form the first row and get the 20 dp bottom gap. Later rows get
            // none, so nothing extra is added below the last row.
            if (position < 2) {
                outRect.bottom = bottomSpacing
            } else {
                outRect.bottom = 0
            }
        }
    }
}
