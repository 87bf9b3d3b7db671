package com.brivatia.industry.bean;

/**
 * 专家资料视频；只有嵌套类 DataBean.VideoBean 被列表适配器用到
 */
public class ExpertDataBean {
    /**
     * Holds the expert's videos.
     */
    public static class DataBean {
        /**
         * One video of the expert.
         */
        public static class VideoBean {
            private String video_img;
            private String video_title;

            public String getVideo_img() {
                return video_img;
            }

            public String getVideo_title() {
                return video_title;
            }
        }
    }
}
