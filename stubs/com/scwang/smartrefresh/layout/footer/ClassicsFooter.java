// Stand-in for SmartRefreshLayout 1.1.x (not served): the classic text footer, a plain TextView.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends AppCompatTextView implements RefreshFooter {
    public static String REFRESH_FOOTER_LOADING = "正在加载...";
    public static String REFRESH_FOOTER_NOTHING = "没有更多数据了";

    private float drawableSizeDp = 20;

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        setText(REFRESH_FOOTER_LOADING);
    }

    /** Size in dp of the progress drawable; this stand-in draws none but keeps the value. */
    public ClassicsFooter setDrawableSize(float dp) {
        this.drawableSizeDp = dp;
        return this;
    }

    public float getDrawableSize() {
        return drawableSizeDp;
    }

    /** Called by SmartRefreshLayout: shows the loading text or the no-more-data text. */
    public void setNoMoreData(boolean noMoreData) {
        setText(noMoreData ? REFRESH_FOOTER_NOTHING : REFRESH_FOOTER_LOADING);
    }
}
