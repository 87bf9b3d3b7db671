/*
 * Maps the video list response: data lists videos, each a DataBean that can travel in a Parcel.
 * writeToParcel writes id, title, url, points and views in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. The public no-arg
 * constructor and the setters let an entry be built without a Parcel.
 */
package com.brivatia.industry.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivatia.industry.base.DataResponse;

import java.util.List;

/**
 * 视频列表
 */
public class VideoBean extends DataResponse {
    public List<DataBean> data;

    /**
     * One video; Parcelable for the playlist extra, and parsed with fastjson, hence the setters.
     */
    public static class DataBean implements Parcelable {
        private int id;
        private String title;
        private String url;
        /** 0 = free */
        private int points;
        private int viewsNumber;

        /**
         * Needed alongside the Parcel constructor, because declaring any constructor removes
         * Java's default one.
         */
        public DataBean() {
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getPoints() {
            return points;
        }

        public void setPoints(int points) {
            this.points = points;
        }

        public int getViewsNumber() {
            return viewsNumber;
        }

        public void setViewsNumber(int viewsNumber) {
            this.viewsNumber = viewsNumber;
        }

        /**
         * The read order must match writeToParcel exactly: int, String, String, int, int. Swapping
         * two reads would put values in the wrong fields or misread the rest of the Parcel.
         */
        protected DataBean(Parcel in) {
            id = in.readInt();
            title = in.readString();
            url = in.readString();
            points = in.readInt();
            viewsNumber = in.readInt();
        }

        /**
         * Writes the five fields in exactly the order the Parcel constructor reads them; add any
         * new field to both methods at the same position.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(title);
            dest.writeString(url);
            dest.writeInt(points);
            dest.writeInt(viewsNumber);
        }

        @Override
        public int describeContents() {
            // 0 means the contents hold no file descriptors.
            return 0;
        }

        /**
         * Android looks up this field by name when it rebuilds the object from a Parcel, so it
         * must stay public static final and named CREATOR.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Returns an array of nulls of the requested size for the framework to fill.
                return new DataBean[size];
            }
        };
    }
}
