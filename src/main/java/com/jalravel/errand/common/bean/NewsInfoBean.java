/*
 * Wraps the single news item that the detail answer returns. InfoBean has the same fields as
 * NewsListBean.ListBean but is not Parcelable, so it cannot go into an intent extra as it is.
 */
package com.jalravel.errand.common.bean;

/** Answer of getNewsInfo: one news item in full. */
public class NewsInfoBean {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    /** The news item; content is HTML. */
    public static class InfoBean {
        private int id;
        private String title;
        private String content;
        private String releaseTime;
        private String imgUrl;

        public int getId() {
            return id;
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

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
