/*
 * Generic view contract through which a presenter of type T is attached to its view.
 */
package com.zalnobex.museudodouro.ui;

public interface BaseView<T> {

    void setPresenter(T presenter);
}
