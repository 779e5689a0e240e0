/*
 * Listener for radio stream start, stream end and error events, each passing a boolean state.
 */
package com.veldetix.interfaces;

public interface IRadioCallBack {

    void onStreamStared(boolean state);
    void onStreamEnded(boolean state);
    void onError(boolean state);

}
