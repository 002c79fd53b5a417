// Stand-in for the Baidu Map SDK (not served): TextureMapView behaves as the MapView stand-in does (a plain
// FrameLayout that owns a BaiduMap); it only differs in how the real SDK renders, which nothing here does.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;

public class TextureMapView extends MapView {
    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextureMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
