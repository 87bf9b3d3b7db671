/*
 * Holds a two-level product category tree. data lists top-level DataBean entries by name, and each
 * one holds GoodsTypesVOSBean sub-categories with an id, name and image. Only the top level has a
 * mutable selection flag for the UI; everything else can only be read.
 */
package com.brivatia.industry.bean;

import com.brivatia.industry.base.DataResponse;

import java.util.List;

/**
 * 商品分类
 */
public class GoodsTypeBean extends DataResponse {
    public List<DataBean> data;

    /**
     * One top-level category; selection is only UI state.
     */
    public static class DataBean {
        private String name;
        /** UI state: the selected category */
        private boolean selection;
        /**
         * Sub-categories have ids but top-level entries do not, so only a sub-category entry can
         * supply an id to send.
         */
        private List<GoodsTypesVOSBean> goodsTypesVOS;

        public String getName() {
            return name;
        }

        public boolean isSelection() {
            return selection;
        }

        /**
         * Nothing here clears the flags on other entries, so to keep a single selection, reset the
         * rest when setting this one.
         */
        public void setSelection(boolean selection) {
            this.selection = selection;
        }

        public List<GoodsTypesVOSBean> getGoodsTypesVOS() {
            return goodsTypesVOS;
        }

        /**
         * One sub-category.
         */
        public static class GoodsTypesVOSBean {
            private int id;
            private String name;
            private String image;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }
        }
    }
}
