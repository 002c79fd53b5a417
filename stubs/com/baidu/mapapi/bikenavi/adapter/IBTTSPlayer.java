// Stand-in for the Baidu bike/walk navigation SDK (not served): IBTTSPlayer, the app plays the prompts the guidance speaks.
package com.baidu.mapapi.bikenavi.adapter;

public interface IBTTSPlayer {
    int playTTSText(String text, boolean preempt);
}
