package app.kit.base.text.time

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The date in the device's time zone, in the pattern (SimpleDateFormat's letters). */
fun formatWithPattern(pattern: String, date: Date): String = SimpleDateFormat(pattern, Locale.getDefault()).format(date)
