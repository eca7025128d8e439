package com.quanotix.shelf.rx;

import com.quanotix.shelf.ShelfItem;

import rx.Subscriber;
import rx.subjects.BehaviorSubject;
import rx.subjects.Subject;

/**
 * A subject over a shelf item: each new subscriber gets the current value (null when none) and
 * then every change. onNext stores the value; null deletes it.
 */
public class CacheSubject<T> extends Subject<T, T> {
    private final ShelfItem item;
    private final BehaviorSubject<T> subject;

    public static <T> CacheSubject<T> create(ShelfItem item, T value) {
        return new CacheSubject<>(item, BehaviorSubject.create(value));
    }

    private CacheSubject(ShelfItem item, final BehaviorSubject<T> subject) {
        super(new OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                subject.unsafeSubscribe(subscriber);
            }
        });
        this.item = item;
        this.subject = subject;
    }

    public T getValue() {
        return subject.getValue();
    }

    @Override
    public void onNext(T value) {
        if (value == null) {
            item.delete();
        } else {
            item.put(value);
        }
        subject.onNext(value);
    }

    @Override
    public void onError(Throwable e) {
        subject.onError(e);
    }

    @Override
    public void onCompleted() {
        subject.onCompleted();
    }

    @Override
    public boolean hasObservers() {
        return subject.hasObservers();
    }
}
