/*
 * Maps a knowledge list response: a DataResponse subclass whose public data field holds the list
 * of articles, each a DataBean that a multi-type RecyclerView adapter can place in a row layout
 * through getItemType. Every DataBean field has both a getter and a setter, so an entry can come
 * from parsed JSON or be built by hand with setters.
 */
package com.brivatia.industry.bean;

import com.brivatia.industry.base.DataResponse;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 图文知识列表
 */
public class KnowledgeBean extends DataResponse {
    /**
     * Public field read directly, since this class has no getter for the list.
     */
    public List<DataBean> data;

    /**
     * One article; itemType picks the layout (1 one image, 3 three images). Also parsed with fastjson, hence the setters.
     */
    public static class DataBean implements MultiItemEntity {
        private int id;
        /**
         * Returned by getItemType; an int field defaults to 0, which is neither of the two
         * documented layout values, so it must come from the response or from setItemType.
         */
        private int itemType;
        private String title;
        /** comma-separated image urls */
        private String coverImg;
        private String createTime;
        private int comments;
        private int likeNum;
        /** 0 = not liked by me */
        private int status;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        /**
         * Required by MultiItemEntity; the adapter calls this for each row to choose which layout
         * to inflate.
         */
        @Override
        public int getItemType() {
            return itemType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getComments() {
            return comments;
        }

        public void setComments(int comments) {
            this.comments = comments;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
