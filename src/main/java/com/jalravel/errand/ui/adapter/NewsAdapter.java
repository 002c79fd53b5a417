/*
 * Binds news rows: a banner image loaded with Glide, the title, the HTML content rendered as
 * styled text, and the release date. A null title, content or date shows as empty text, so a
 * recycled row never keeps the previous item's values.
 */
package com.jalravel.errand.ui.adapter;

import android.os.Build;
import android.text.Html;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalravel.errand.R;
import com.jalravel.errand.common.bean.NewsListBean;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class NewsAdapter extends BaseQuickAdapter<NewsListBean.ListBean, BaseViewHolder> {

    public NewsAdapter(List<NewsListBean.ListBean> data) {
        super(R.layout.news_list_item, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, @NotNull NewsListBean.ListBean item) {

        AppCompatImageView view = holder.getView(R.id.news_list_item_banner_image_view);
        // Glide shows the icon_banner placeholder until the image loads, then applies corners
        // rounded by the dp_4 dimension with a margin of 0. getDimension returns pixels for the
        // current density, and the int cast drops any fraction.
        Glide.with(getContext())
                .load(item.getImgUrl())
                .apply(RequestOptions.placeholderOf(R.mipmap.icon_banner).transform(new RoundedCornersTransformation((int) getContext().getResources().getDimension(R.dimen.dp_4), 0)))
                .into(view);
        holder.setText(R.id.news_list_item_title_text_view, item.getTitle() != null ? item.getTitle() : "");

        // When content is null the content text is cleared.
        if (item.getContent() != null) {
            // The overload with FROM_HTML_MODE_LEGACY exists only from API 24 (N). Older devices
            // use the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.setText(R.id.news_list_item_content_text_view, Html.fromHtml(item.getContent(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                holder.setText(R.id.news_list_item_content_text_view, Html.fromHtml(item.getContent()));
            }
        } else {
            holder.setText(R.id.news_list_item_content_text_view, "");
        }
        // A null release time shows "" instead of the previous row's date.
        holder.setText(R.id.news_list_item_date_text_view, item.getReleaseTime() != null ? item.getReleaseTime() : "");
    }
}
