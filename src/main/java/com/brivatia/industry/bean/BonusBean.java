/*
 * Holds one day of a sign-in reward table: the day number, its points and the report flag. Each of
 * the three fields has a getter and a setter.
 */
package com.brivatia.industry.bean;

/**
 * 签到奖励的一天（fastjson 解析 reports 数组）
 */
public class BonusBean {
    private int day;
    private int points;
    private boolean report;

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public boolean isReport() {
        return report;
    }

    public void setReport(boolean report) {
        this.report = report;
    }
}
