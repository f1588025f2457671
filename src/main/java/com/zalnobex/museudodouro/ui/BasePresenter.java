package com.zalnobex.museudodouro.ui;

/**
 * Every presenter follows the life cycle of the activity or fragment that owns it: the view calls
 * each method from the matching life-cycle callback.
 */
public interface BasePresenter {

    void create();

    void start();

    void resume();

    void pause();

    void stop();

    void destroy();
}
