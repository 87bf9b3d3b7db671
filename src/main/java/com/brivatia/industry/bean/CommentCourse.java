/*
 * Request body for rating a course. The caller sets the course id, category, text, star score and
 * image link through setters; there are no getters.
 */
package com.brivatia.industry.bean;

/**
 * 课程评价请求体
 */
public class CommentCourse {
    private int courseId;
    private int category;
    private String content;
    private int star;
    private String url;

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
