/*
 * Maps a meeting member to its nickName as a single shared function object, usable wherever a
 * (MeetingMember) -> CharSequence is expected.
 */
package com.selmetix.midavex.meeting.tips

import rtc.api.data.MeetingMember

/**
 * 取成员昵称，用于提示中的名字列表
 */
object NickNameSelector : (MeetingMember) -> CharSequence {

    override fun invoke(member: MeetingMember): CharSequence = member.nickName
}
