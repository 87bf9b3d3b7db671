/*
 * Comment text and id passed to IAdvisModel.addConsultation, fixed at construction.
 */
package com.brivatia.industry.bean;

public class ConsultationBean {
    String comment;
    int id;

    public ConsultationBean(String comment, int id) {
        this.comment = comment;
        this.id = id;
    }
}
