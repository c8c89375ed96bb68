package com.fenvidor.core.net;

import androidx.annotation.Nullable;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An Observer that hands each stage of a request to overridable hooks: onStart on subscribe,
 * onSuccess and onResult for every item, the failure hooks on error, onEmpty when the request
 * completes without an item, and onFinish (then onRequestFinished) on completion.
 */
public abstract class ApiSubscriber<T> implements Observer<T> {

    private boolean received;
    private Disposable disposable;

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
        onStart();
    }

    /** Drops the running request: its answer no longer reaches this subscriber. */
    public void cancel() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onNext(@Nullable T t) {
        received = true;
        onSuccess(t);
        onResult(t);
    }

    @Override
    public void onError(Throwable e) {
        onError();
        onFailed();
    }

    @Override
    public void onComplete() {
        if (!received) {
            onEmpty();
        }
        onFinish();
    }

    public void onStart() {
    }

    public void onSuccess(T t) {
    }

    public void onResult(T t) {
    }

    public void onFinish() {
        onRequestFinished();
    }

    public void onRequestFinished() {
    }

    public void onEmpty() {
    }

    public void onError() {
    }

    public void onFailed() {
    }
}
