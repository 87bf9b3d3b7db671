/*
 * Models one province of a nested region tree, in which each province lists its cities and each
 * city lists its areas, with only names at every level. All fields are private and have getters
 * only, with no setters or constructors, so they can only be filled reflectively by a parser and
 * then read by callers.
 */
package com.brivatia.industry.bean;

import java.util.List;

/**
 * 省市区三级地址（assets/address.json）
 */
public class AddressBean1 {
    private String name;
    private List<CityListBean> cityList;

    public String getName() {
        return name;
    }

    public List<CityListBean> getCityList() {
        return cityList;
    }

    /**
     * One city of a province.
     */
    public static class CityListBean {
        private String name;
        private List<AreaListBean> areaList;

        public String getName() {
            return name;
        }

        public List<AreaListBean> getAreaList() {
            return areaList;
        }

        /**
         * One area of a city.
         */
        public static class AreaListBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
