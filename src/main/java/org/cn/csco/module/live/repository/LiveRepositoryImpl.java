package org.cn.csco.module.live.repository;

import d.a.r;

import java.util.List;

import org.cn.csco.module.base.Result;
import org.cn.csco.module.live.repository.model.Live;
import org.cn.csco.module.meeting.api.MeetingApi;

public class LiveRepositoryImpl implements MeetingLiveApi {

    private MeetingApi source;

    public LiveRepositoryImpl(MeetingApi source) {
        this.source = source;
    }

    @Override
    public r<Result<List<Live>>> getLives(String authorization, String meetingId, int page, int limit) {
        // Passes every argument through unchanged; page and limit are not checked or adjusted
        // here.
        return source.getLives(authorization, meetingId, page, limit);
    }
}
