package com.solririo.feicui.base;

import com.solririo.feicui.http.ExceptionHandler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one request: onNext gets the unwrapped data, every failure reaches
 * onError(ResponeThrowable).
 */
public abstract class BaseObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        onError(ExceptionHandler.handleException(e));
    }

    public abstract void onError(ExceptionHandler.ResponeThrowable e);

    @Override
    public void onComplete() {
    }
}
