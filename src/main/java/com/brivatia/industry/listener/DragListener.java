package com.brivatia.industry.listener;

/**
 * 描   述：列表拖动的监听
 */

public interface DragListener {
    /**
     * 拖动的状态
     *
     * @param isStart 是否开始拖动
     */
    void dragState(boolean isStart);

    /**
     * 删除区域是否包含被拖动Item,这块区域在列表下方
     *
     * @param isDelete 是否包含 true删除
     */
    void deleteState(boolean isDelete);
}
