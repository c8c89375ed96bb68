package org.cn.csco.util;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.cn.csco.error.ApiException;
import org.cn.csco.module.base.Result;

/**
 * Threading and unwrapping for the API calls. The other names are the ones some callers use.
 */
public final class RxUtil {

    /**
     * Requests run on the io scheduler; results arrive on the main thread.
     */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Hands on the data of a result. A failing err_code, or a result without data (RxJava cannot
     * carry null), becomes an ApiException with the server's code and message.
     */
    public static <T> Function<Result<T>, T> preHandleResult() {
        return result -> {
            if (result.err_code != 0 || result.data == null) {
                throw new ApiException(result.err_code, result.err_msg);
            }
            return result.data;
        };
    }

    public static <T> ObservableTransformer<T, T> transformer() {
        return applySchedulers();
    }

    public static <T> ObservableTransformer<T, T> applyScheduler() {
        return applySchedulers();
    }

    public static <T> ObservableTransformer<T, T> ioMain() {
        return applySchedulers();
    }

    public static <T> ObservableTransformer<T, T> ioToMain() {
        return applySchedulers();
    }

    public static <T> Function<Result<T>, T> unwrapResult() {
        return preHandleResult();
    }
}
