/*
 * Describes an expert. The nested DataBean holds an id, name, image, title, content and a list of
 * VideoBean entries, and each VideoBean gives a video's image, title and link. The outer class has
 * no fields of its own, so only the nested types carry data.
 */
package com.brivatia.industry.bean;

import java.util.List;

/**
 * 专家资料视频；只有嵌套类 DataBean.VideoBean 被列表适配器用到
 * DataBean is one expert or service institution of expertInfo/getExperInfoList and getExperInfoRow.
 */
public class ExpertDataBean {
    /**
     * Holds the expert's videos.
     */
    public static class DataBean {
        private int id;
        private String name;
        private String img;
        private String title;
        private String content;
        /**
         * The video list stays null until assigned, so check it for null before iterating.
         */
        private List<VideoBean> video;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public List<VideoBean> getVideo() {
            return video;
        }

        /**
         * One video of the expert.
         */
        public static class VideoBean {
            /**
             * The field names use underscores, and their getters keep them (for example
             * getVideo_img), so any reflective mapping by field name sees exactly these spellings.
             */
            private String video_img;
            private String video_title;
            private String video_url;

            public String getVideo_img() {
                return video_img;
            }

            public String getVideo_title() {
                return video_title;
            }

            public String getVideo_url() {
                return video_url;
            }
        }
    }
}
