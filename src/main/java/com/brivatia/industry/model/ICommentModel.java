/*
 * Course comment contract: check by id whether one's own course is already commented, and submit a
 * CommentCourse.
 */
package com.brivatia.industry.model;

import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.base.OnBaseCallback;
import com.brivatia.industry.bean.CommentCourse;
import com.brivatia.industry.bean.CommentCourse1;

public interface ICommentModel {
    /**
     * 检查自己课程是否已经评论
     * @param onBaseCallback
     * @param id
     */
    void CheckMyComment(OnBaseCallback<CommentCourse1> onBaseCallback, int id);

    /**
     * Submission result comes back as a plain DataResponse.
     */
    void CommentMyCourse(OnBaseCallback<DataResponse> onBaseCallback, CommentCourse commentCourse);
    }
