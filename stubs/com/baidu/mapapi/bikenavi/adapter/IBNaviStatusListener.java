// Stand-in for the Baidu bike/walk navigation SDK (not served): IBNaviStatusListener, told when guidance ends.
package com.baidu.mapapi.bikenavi.adapter;

public interface IBNaviStatusListener {
    void onNaviExit();
}
