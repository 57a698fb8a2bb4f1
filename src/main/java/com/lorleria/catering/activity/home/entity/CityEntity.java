/*
 * Mutable holder for one city: its id, name, full pinyin and pinyin first letter, each set and
 * read through plain accessors.
 */
package com.lorleria.catering.activity.home.entity;

/**
 * A city in the A-Z city list (built from CityBeanEntity, not parsed).
 */
public class CityEntity {
    private String cityId;
    private String cityName;
    /**
     * CityComparator calls equals and compareTo on this value, so it must be set before sorting. A
     * null here throws NullPointerException, and "#" sorts last.
     */
    private String firstPinYin;
    private String pinYin;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getFirstPinYin() {
        return firstPinYin;
    }

    public void setFirstPinYin(String firstPinYin) {
        this.firstPinYin = firstPinYin;
    }

    public String getPinYin() {
        return pinYin;
    }

    public void setPinYin(String pinYin) {
        this.pinYin = pinYin;
    }
}
