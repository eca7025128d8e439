/*
 * Base class for presenters that hold one view and collect the Rx subscriptions tied to it.
 * attachView must run before add, and detatchView unsubscribes them all and drops the view.
 */
package com.elterel.imagekeyboard.ui;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class BasePresenter<V>{
    CompositeSubscription subscriptions = new CompositeSubscription();

    protected V view;

    public void attachView(V view){
        this.view = view;
        // A fresh composite is needed on each attach: once a CompositeSubscription is
        // unsubscribed, it unsubscribes anything later added to it at once.
        subscriptions = new CompositeSubscription();
    }

    public void detatchView(){
        subscriptions.unsubscribe();
        view = null;
    }

    public void add(Subscription subscription) {
        subscriptions.add(subscription);
    }

    public void handleError(Throwable e) {
        e.printStackTrace();
    }
    public void failSilently(Throwable e){
    }
}
