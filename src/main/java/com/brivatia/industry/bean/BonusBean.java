package com.brivatia.industry.bean;

/**
 * 签到奖励的一天（fastjson 解析 reports 数组）
 */
public class BonusBean {
}
