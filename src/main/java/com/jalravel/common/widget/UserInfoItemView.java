/*
 * Builds the avatar row in code. init adds a weighted label that fills the free width and a fixed
 * 48 by 48 dp ImageView at the right, then copies android:text from the XML attributes into the
 * label. The image starts empty, and callers fill it through getHeaderImageView().
 */
package com.jalravel.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalravel.common.R;

/**
 * The avatar row of the edit-info screen: a label (android:text in layout XML) on the left and
 * the user's head image on the right, which callers load with Glide via getHeaderImageView().
 */
public class UserInfoItemView extends LinearLayout {

    private TextView contentView;
    private ImageView headerImageView;

    public UserInfoItemView(Context context) {
        this(context, null);
    }

    public UserInfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(dp(16), dp(10), dp(16), dp(10));
        setClickable(true);

        contentView = new TextView(context);
        contentView.setId(R.id.user_info_item_content);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Width 0 with weight 1 lets the label take the width the avatar leaves, which keeps the
        // image at the right edge.
        addView(contentView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        headerImageView = new ImageView(context);
        headerImageView.setId(R.id.user_info_item_header);
        // Center-crop fills the square and cuts off the overflow of a picture that is not square.
        headerImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(headerImageView, new LayoutParams(dp(48), dp(48)));

        if (attrs != null) {
            // Only android:text is read; a missing one yields null and an empty label.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            contentView.setText(a.getText(0));
            a.recycle();
        }
    }

    /**
     * Returns the same ImageView on each call, so each new load replaces the avatar shown.
     */
    public ImageView getHeaderImageView() {
        return headerImageView;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
