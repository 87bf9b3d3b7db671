/*
 * Request body for editing the personal profile, with setters and no getters. Its fields match
 * PInfoBean's profile fields minus id, phone, roomMoney, room and huanxin.
 */
package com.brivatia.industry.bean;

/**
 * 编辑个人信息请求体
 */
public class PInfoBean1 {
    /**
     * Any field whose setter is not called stays null.
     */
    private String name;
    private String imageUrl;
    private String sex;
    private String birthDate;
    private String province;
    private String city;
    private String area;
    private String company;
    private String mail;
    private String position;

    public void setName(String name) {
        this.name = name;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
