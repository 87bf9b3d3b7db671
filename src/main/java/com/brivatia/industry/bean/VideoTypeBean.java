/*
 * Response body for a two-level video catalog: data lists categories, and each category lists its
 * course types with id, name, icon and lecturer details. Both levels carry a boolean selection
 * flag that screens flip through setSelection, which changes these response objects in place
 * rather than keeping separate state.
 */
package com.brivatia.industry.bean;

import com.brivatia.industry.base.DataResponse;

import java.util.List;

/**
 * 视频分类及其下的课程类型
 */
public class VideoTypeBean extends DataResponse {
    /**
     * Public with no getter; stays null until the response is filled.
     */
    public List<DataBean> data;

    /**
     * One category; selection is only UI state.
     */
    public static class DataBean {
        private String name;
        /** UI state: the selected category */
        private boolean selection;
        /**
         * Has no default list, so this stays null unless filled.
         */
        private List<VideoTypeVoListBean> videoTypeVoList;

        public String getName() {
            return name;
        }

        public boolean isSelection() {
            return selection;
        }

        /**
         * Changes only this category; nothing here clears the flag on the others, so a caller that
         * wants a single selected category must reset the rest itself.
         */
        public void setSelection(boolean selection) {
            this.selection = selection;
        }

        public List<VideoTypeVoListBean> getVideoTypeVoList() {
            return videoTypeVoList;
        }

        /**
         * One course type.
         */
        public static class VideoTypeVoListBean {
            /**
             * The numeric id of a course type, the only int identifier this bean carries.
             */
            private int id;
            private String name;
            private String icon;
            private String lecturerName;
            private int lecturerCount;
            /** UI state: the selected type */
            private boolean selection;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public String getLecturerName() {
                return lecturerName;
            }

            public int getLecturerCount() {
                return lecturerCount;
            }

            public void setSelection(boolean selection) {
                this.selection = selection;
            }
        }
    }
}
