// Stand-in for SmartRefreshLayout 1.1.x (not served): the classic text header, a plain TextView.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A single TextView; the library's classic header is a layout with an arrow, a progress image, a
 * title and a separate last-update line.
 */
public class ClassicsHeader extends AppCompatTextView implements RefreshHeader {
    public static String REFRESH_HEADER_REFRESHING = "正在刷新...";
    public static String REFRESH_HEADER_FINISH = "刷新完成";
    public static String REFRESH_HEADER_FAILED = "刷新失败";

    private boolean enableLastTime = true;
    private Date lastTime;

    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        setText(REFRESH_HEADER_REFRESHING);
    }

    public ClassicsHeader setEnableLastTime(boolean enable) {
        this.enableLastTime = enable;
        return this;
    }

    /** Called by SmartRefreshLayout when a refresh starts or ends. */
    public void onStateChanged(boolean refreshing, boolean success) {
        if (refreshing) {
            String text = REFRESH_HEADER_REFRESHING;
            if (enableLastTime && lastTime != null) {
                text += "\n上次更新 " + new SimpleDateFormat("M-d HH:mm", Locale.CHINA).format(lastTime);
            }
            setText(text);
        } else {
            if (success) {
                lastTime = new Date();
            }
            setText(success ? REFRESH_HEADER_FINISH : REFRESH_HEADER_FAILED);
        }
    }
}
