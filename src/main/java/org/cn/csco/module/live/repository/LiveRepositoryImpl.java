package org.cn.csco.module.live.repository;

import io.reactivex.Observable;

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
    public Observable<Result<List<Live>>> getLivingList(String type, String token, int pageSize, int page) {
        // Passes every argument through unchanged; pageSize and page are not checked or adjusted
        // here.
        return source.getLives(type, token, pageSize, page);
    }
}
