/*
 * Callback that delivers either an untyped result on success or the failure's throwable.
 */
package com.veldetix.interfaces;

public interface ICustomCallBack {
    void onSuccess(Object result);

    void onError(Throwable throwable);
}
