/*
 * Builds a two-column row in code, with no layout file. init adds a weighted label TextView that
 * takes the free width and a wrap-content value TextView at the right. It then copies android:text
 * and android:hint from the XML attributes into them, and the setters change the two texts
 * afterwards.
 */
package com.jalravel.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalravel.common.R;

/**
 * A settings / detail row: a label (the "content") on the left and a value on the right. The
 * label can be given in layout XML with android:text, and the value with android:hint.
 */
public class SettingItemView extends LinearLayout {

    private TextView contentView;
    private TextView valueView;

    public SettingItemView(Context context) {
        this(context, null);
    }

    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Spacing is given in dp and converted by dp(); for example, 16 dp is 32 px at density 2.
        int padding = dp(16);
        setPadding(padding, dp(12), padding, dp(12));
        setClickable(true);

        contentView = new TextView(context);
        contentView.setId(R.id.setting_item_content);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Width 0 with weight 1 gives the label all the width the value does not need, which
        // pushes the value to the right edge.
        addView(contentView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        valueView = new TextView(context);
        valueView.setId(R.id.setting_item_value);
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        valueView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        addView(valueView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        if (attrs != null) {
            // Indexes 0 and 1 follow this array's order, text then hint; a missing attribute reads
            // as null and leaves that TextView empty.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint});
            contentView.setText(a.getText(0));
            valueView.setText(a.getText(1));
            // The TypedArray goes back to the pool once read and must not be used after this.
            a.recycle();
        }
    }

    /** Sets the label on the left. */
    public void setContent(String content) {
        contentView.setText(content);
    }

    public void setContent(int resId) {
        contentView.setText(resId);
    }

    /** Sets the value on the right. */
    public void setValue(String value) {
        valueView.setText(value);
    }

    public void setValue(int resId) {
        valueView.setText(resId);
    }

    private int dp(int value) {
        // Truncates rather than rounds: 15 dp at density 1.5 is 22.5, which gives 22 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
