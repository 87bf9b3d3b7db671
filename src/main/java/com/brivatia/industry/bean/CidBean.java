/*
 * Holds two ints, aimsId and category, through plain getters and setters;
 * IKnowledgeModel.approveComment takes it as its request, and unset fields stay zero.
 */
package com.brivatia.industry.bean;

public class CidBean {
    /**
     * aimsId : 1
     * category : 1
     */

    private int aimsId;
    private int category;

    public int getAimsId() {
        return aimsId;
    }

    public void setAimsId(int aimsId) {
        this.aimsId = aimsId;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }
}
