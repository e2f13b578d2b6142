package app.common.ext

import app.text.TextFormatUtils

/** A join code as the screens show it, its digits grouped as the keypad sheet groups a meeting number. */
fun String.getJoinCode(): String = TextFormatUtils.formatMeetingNumber(this)
