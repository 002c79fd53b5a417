// Stand-in for the Baidu bike/walk navigation SDK (not served): IWTTSPlayer, the app plays the prompts the guidance speaks.
package com.baidu.mapapi.walknavi.adapter;

public interface IWTTSPlayer {
    int playTTSText(String text, boolean preempt);
}
