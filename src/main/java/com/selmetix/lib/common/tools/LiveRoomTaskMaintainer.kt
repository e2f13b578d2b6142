/*
 * Watches lifecycle events to steer the user back into the live-room flow. On resume, if the room
 * service reports no active room, it opens the live list from the top activity. If a restore is
 * pending, it instead returns to the room, but only when the room's id still names an activity on
 * the stack. On pause, if a task is scheduled, the handler's message 1 is removed and the pause is
 * recorded as a pending restore, which changes what the next resume does.
 */
package com.selmetix.lib.common.tools

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.blankj.utilcode.util.ActivityUtils

import app.navigation.page.util.JumpUtils
import app.platform.lib.common.task.TaskHandlerCallback
import app.platform.lib.common.live.LiveRoomHelper
import app.platform.lib.logging.core.AppLog

object LiveRoomTaskMaintainer {
    /**
     * Main-thread handler whose messages go to TaskHandlerCallback.callback; message what 1 is the
     * one cancelled on pause.
     */
    private val mainHandler = Handler(Looper.getMainLooper(), TaskHandlerCallback.callback)
    private var lastEventTime = 0L
    private var isTaskScheduled = false
    private var isPendingRestore = false

    object Observer: LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            AppLog.d("LiveRoomTaskMaintainer", "Process onStateChanged: ${event.name}")
            if(event == Lifecycle.Event.ON_RESUME){
                val helper = LiveRoomHelper.holder.helper
                if(!helper.roomService().isInRoom()){
                    ActivityUtils.getTopActivity()?.let {
                        if(!isPendingRestore){
                            try {
                                JumpUtils.toLiveList(it)
                            }catch (e: Exception){
                                AppLog.e(e.message)
                            }
                        }else{
                            if(ActivityUtils.isActivityExistsInStack(helper.roomService().roomId())){
                                helper.roomService().returnToRoom(it)
                            }
                        }
                    }
                }
            } else if(event == Lifecycle.Event.ON_PAUSE){
                val duration = System.currentTimeMillis() - lastEventTime
                AppLog.d("LiveRoomTaskMaintainer", "LifecycleEventObserver ON_STOP after: $duration");
                if(isTaskScheduled){
                    mainHandler.removeMessages(1)
                    isTaskScheduled = false
                    isPendingRestore = true
                }
            }
        }

    }
}
