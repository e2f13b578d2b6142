/*
 * Turns a meeting record delivered through an RxJava Consumer into a calendar entry and passes it
 * to CommonUtils.addCalendarEvent. accept copies the title and start time, derives the end time
 * from the duration, rewrites the dial-in number into +86 form, and builds a multi-line localized
 * description. The calendar id and Context set at construction are the only state and are reused
 * for every meeting received.
 */
package app.weldatec.calendar;

import android.content.Context;
import android.os.Bundle;

import com.selmetix.lib.active.meeting.api.data.MeetingBasicInfo;

import app.res.common.ResourceIds;

import app.calendar.CalendarEvent;
import app.calendar.DateUtils;

import app.site.config.SiteConfig;

import app.util.AppUtils2;

import app.common.CommonUtils;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import io.reactivex.functions.Consumer;

public final class CalendarInviteConsumer implements Consumer
{
    public final int calendarId;
    public final Context context;

    public CalendarInviteConsumer(int calendarId, Context context)
    {
        this.calendarId = calendarId;
        this.context = context;
    }

    /**
     * Expects o to be a MeetingBasicInfo, and any other type fails the cast. A start time that
     * does not match yyyy-MM-dd HH:mm:ss makes parse throw ParseException out of accept, so no
     * event is added.
     */
    @Override
    public final void accept(Object o) throws ParseException
    {
        int calendarId = this.calendarId;
        {
            MeetingBasicInfo meeting = (MeetingBasicInfo) o;
            CalendarEvent calendarEvent = new CalendarEvent();
            calendarEvent.calendarId=calendarId;
            calendarEvent.title=meeting.title;
            calendarEvent.startTime=meeting.startTime;
            String startTime = meeting.startTime;
            int duration = meeting.duration;
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date temp = dateFormat.parse(startTime);
            if(temp!=null)
            {
                // The duration is added straight to epoch milliseconds, so it is read as
                // milliseconds: a start of 10:00:00 with duration 1800000 gives an end of 10:30:00
                // in the same pattern.
                long timeTemp = temp.getTime();
                startTime = dateFormat.format(new Date(timeTemp + duration));
            }
            calendarEvent.endTime=startTime;
            calendarEvent.reminderMinutes=5;
            String callNumber = meeting.callNumber;
            // Normalise the dial-in number to the +86 form
            if(!callNumber.startsWith("+86"))
            {
                // A leading 0 is swapped for the prefix and anything else gets it prepended, so
                // "0123" and "123" both become "+86123". The result goes into meeting.callNumber,
                // which the dial-in line further down reads, so this must stay before that line.
                if(meeting.callNumber.startsWith("0"))
                {
                    meeting.callNumber = "+86" + meeting.callNumber.substring(1);
                }

                else
                {
                    meeting.callNumber = "+86" + meeting.callNumber;
                }
            }

            // Each appendContextString call formats one resource string with its argument and
            // appends it, ending with a newline.
            StringBuilder description2 = new StringBuilder();
            description2.append(context.getString(ResourceIds.lib_active_schedule_calendar_label)).append("\n");
            AppUtils2.appendContextString(context,ResourceIds.lib_active_schedule_calendar_topic,new Object[]{meeting.title},description2,"\n");
            AppUtils2.appendContextString(context,ResourceIds.lib_active_schedule_calendar_join_code,new Object[]{RequestUtils.formatPhoneNumber(meeting.joinCode)},description2,"\n");
            AppUtils2.appendContextString(context,ResourceIds.lib_active_schedule_calendar_creator,new Object[]{meeting.creatorName},description2,"\n");

            AppUtils2.appendContextString(context,ResourceIds.lib_active_schedule_calendar_start_time,new Object[]{DateUtils.formatUtcPattern(meeting.startTime,"yyyy-MM-dd HH:mm")},description2,"\n");

            description2.append(context.getString(ResourceIds.lib_active_schedule_calendar_link)).append("\n");
            description2.append(SiteConfig.getEnvBaseUrl() + "/m/" + meeting.sign + "&id=" + meeting.joinCode).append("\n");
            description2.append("\n");
            description2.append(context.getString(ResourceIds.lib_active_schedule_calendar_poor_network_tip)).append("\n");

            AppUtils2.appendContextString(context,ResourceIds.lib_active_schedule_calendar_pstn,new Object[]{meeting.callNumber},description2,"\n");

            description2.append(context.getString(ResourceIds.lib_active_schedule_calendar_pstn_join_code,RequestUtils.formatPhoneNumber(meeting.joinCode))).append("\n");
            String description = description2.toString();
            calendarEvent.description = description;
            calendarEvent.type = "meeting";
            Bundle extras = calendarEvent.extras;
            // The raw join code goes into the extras, while the description shows it through
            // RequestUtils.formatPhoneNumber.
            extras.putString("meeting_code", meeting.joinCode);
            CommonUtils.addCalendarEvent(context, calendarEvent);
        }
    }
}
