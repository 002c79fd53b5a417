// Stand-in for SmartRefreshLayout 1.1.x (not served): a vertical layout around one content view,
// with a header shown while refreshing and a footer shown while loading more. Pulling down at the
// top refreshes, pulling up at the bottom loads more; autoRefresh/autoLoadMore start them in code.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final int triggerDistance;

    private View header;
    private View footer;
    private View content;
    private boolean setUp;
    private int[] primaryColors;

    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private boolean manualLoadMore = false;
    private boolean enableAutoLoadMore = true;
    private boolean enableLoadMoreWhenContentNotFull = true;
    private boolean enableFooterFollowWhenNoMoreData = false;

    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private OnRefreshLoadMoreListener listener;

    private float downY;
    private int dragDirection; // 1 = pulling down (refresh), -1 = pulling up (load more)

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setUp();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setUp();
    }

    /** Finds the header/footer/content among the children and creates the missing header/footer. */
    private void setUp() {
        if (setUp) {
            return;
        }
        setUp = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && header == null) {
                header = child;
            } else if (child instanceof RefreshFooter && footer == null) {
                footer = child;
            } else if (content == null) {
                content = child;
            }
        }
        if (header == null) {
            RefreshHeader created = sHeaderCreator != null
                    ? sHeaderCreator.createRefreshHeader(getContext(), this)
                    : new ClassicsHeader(getContext());
            header = (View) created;
        }
        if (footer == null) {
            RefreshFooter created = sFooterCreator != null
                    ? sFooterCreator.createRefreshFooter(getContext(), this)
                    : new ClassicsFooter(getContext());
            footer = (View) created;
        }
        if (header.getParent() == null) {
            addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (footer.getParent() == null) {
            addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (content != null) {
            content.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
            if (Build.VERSION.SDK_INT >= 23) {
                content.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
                    if (enableAutoLoadMore && !content.canScrollVertically(1)
                            && content.canScrollVertically(-1)) {
                        autoLoadMore();
                    }
                });
            }
        }
        applyPrimaryColors();
        updateViews();
    }

    private void updateViews() {
        if (header != null) {
            // Only a visibility switch. The library slides the header and content with the finger
            // while pulling, and keeps the header showing the finished or failed text for a moment
            // after finishRefresh before it closes. Here nothing moves during a pull, and the
            // header is hidden as soon as refreshing ends, so that text is never seen.
            header.setVisibility(refreshing ? VISIBLE : GONE);
        }
        if (footer != null) {
            boolean followNoMore = noMoreData && enableFooterFollowWhenNoMoreData && enableLoadMore;
            footer.setVisibility(loading || followNoMore ? VISIBLE : GONE);
            if (footer instanceof ClassicsFooter) {
                ((ClassicsFooter) footer).setNoMoreData(noMoreData && !loading);
            }
        }
    }

    private void applyPrimaryColors() {
        if (primaryColors == null || primaryColors.length == 0) {
            return;
        }
        for (View v : new View[]{header, footer}) {
            if (v == null) {
                continue;
            }
            v.setBackgroundColor(primaryColors[0]);
            if (primaryColors.length > 1 && v instanceof TextView) {
                ((TextView) v).setTextColor(primaryColors[1]);
            }
        }
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorIds) {
        int[] colors = new int[primaryColorIds.length];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), primaryColorIds[i]);
        }
        primaryColors = colors;
        applyPrimaryColors();
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        updateViews();
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        enableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableFooterFollowWhenNoMoreData(boolean enabled) {
        enableFooterFollowWhenNoMoreData = enabled;
        updateViews();
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
        // As in the library: giving a load-more listener turns load-more on unless it was set by hand.
        if (!manualLoadMore) {
            enableLoadMore = listener != null;
        }
        return this;
    }

    /**
     * Starts a refresh. As in the library (which first animates the header), the listener's
     * onRefresh runs a moment later on the main thread, so a listener set right after this call is
     * the one called.
     */
    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || refreshing || loading) {
            return false;
        }
        refreshing = true;
        if (header instanceof ClassicsHeader) {
            ((ClassicsHeader) header).onStateChanged(true, true);
        }
        updateViews();
        handler.post(() -> {
            if (refreshing && listener != null) {
                listener.onRefresh(this);
            }
        });
        return true;
    }

    /** Starts loading more while load-more is enabled and there is more data; onLoadMore runs posted. */
    @Override
    public boolean autoLoadMore() {
        if (!enableLoadMore || noMoreData || refreshing || loading) {
            return false;
        }
        loading = true;
        updateViews();
        handler.post(() -> {
            if (loading && listener != null) {
                listener.onLoadMore(this);
            }
        });
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    /** Ends the refresh; a new first page also clears the no-more-data state. */
    @Override
    public RefreshLayout finishRefresh(boolean success) {
        return endRefresh(success, false);
    }

    @Override
    public RefreshLayout finishRefreshWithNoMoreData() {
        return endRefresh(true, true);
    }

    private RefreshLayout endRefresh(boolean success, boolean noMore) {
        if (refreshing && header instanceof ClassicsHeader) {
            ((ClassicsHeader) header).onStateChanged(false, success);
        }
        refreshing = false;
        noMoreData = noMore;
        updateViews();
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        loading = false;
        updateViews();
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
        updateViews();
        return this;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isNoMoreData() {
        return noMoreData;
    }

    public boolean isEnableRefresh() {
        return enableRefresh;
    }

    public boolean isEnableLoadMore() {
        return enableLoadMore;
    }

    public boolean isEnableAutoLoadMore() {
        return enableAutoLoadMore;
    }

    public View getRefreshHeader() {
        return header;
    }

    public View getRefreshFooter() {
        return footer;
    }

    private boolean canPullUp() {
        if (content == null || content.canScrollVertically(1)) {
            return false;
        }
        return enableLoadMoreWhenContentNotFull || content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                return updateDrag(ev.getY());
            default:
                break;
        }
        return false;
    }

    /** Decides once the finger has moved past the slop whether this is a pull down or a pull up. */
    private boolean updateDrag(float y) {
        if (dragDirection == 0) {
            float dy = y - downY;
            if (dy > touchSlop && enableRefresh && !refreshing && !loading
                    && (content == null || !content.canScrollVertically(-1))) {
                dragDirection = 1;
            } else if (-dy > touchSlop && enableLoadMore && !noMoreData && !refreshing && !loading
                    && canPullUp()) {
                dragDirection = -1;
            }
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                updateDrag(ev.getY());
                return true;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                if (dragDirection == 1 && dy >= triggerDistance) {
                    autoRefresh();
                } else if (dragDirection == -1 && -dy >= triggerDistance) {
                    autoLoadMore();
                }
                dragDirection = 0;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragDirection = 0;
                return true;
            default:
                return true;
        }
    }
}
