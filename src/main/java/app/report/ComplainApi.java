package app.report;

import java.util.Map;

import l.a.l_2;

import rtc.api.netservice.SimpleResponse;

import s.e0.o_2;

/**
 * Live and meeting complaints post a parameter map to separate endpoints.
 */
public interface ComplainApi {
    @o_2("liveComplain/add")
    l_2<SimpleResponse> addLiveComplain(@s.e0.a Map<String, Object> params);

    @o_2("meetingComplain/add")
    l_2<SimpleResponse> addMeetingComplain(@s.e0.a Map<String, Object> params);
}
