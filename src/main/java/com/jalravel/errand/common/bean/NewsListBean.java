/*
 * Holds one page of news items with its pageSize. Each ListBean can be written to a Parcel and
 * rebuilt through CREATOR, so a single item can be handed to another screen. The parcel layout is
 * one int followed by four strings.
 */
package com.jalravel.errand.common.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/** One page of news items. */
public class NewsListBean {
    private List<ListBean> list;
    private int pageSize;

    public List<ListBean> getList() {
        return list;
    }

    public int getPageSize() {
        return pageSize;
    }

    /** A news item (content is HTML); travels as the "NewsBean" extra. */
    public static class ListBean implements Parcelable {
        private int id;
        private String imgUrl;
        private String title;
        private String content;
        private String releaseTime;

        public ListBean() {
        }

        /**
         * Reads id first with readInt, then the strings in writeToParcel's order: imgUrl, title,
         * content, releaseTime. Swapping any two strings would silently put, for example, the
         * title into imgUrl.
         */
        protected ListBean(Parcel in) {
            id = in.readInt();
            imgUrl = in.readString();
            title = in.readString();
            content = in.readString();
            releaseTime = in.readString();
        }

        public int getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        /**
         * The whole HTML content is copied into the parcel along with the other fields. This order
         * must stay in step with the Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(imgUrl);
            dest.writeString(title);
            dest.writeString(content);
            dest.writeString(releaseTime);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }
}
