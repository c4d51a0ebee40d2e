/*
 * Request for one city's pig prices over a range of days.
 */
package com.brireno.moneyfeed.entity.requestE;

/**
 * Pig prices of a city between two dates (yyyy-MM-dd).
 */
public class PigpricesReq {

    private String province;
    private String city;
    /**
     * Both dates are plain strings in yyyy-MM-dd form; nothing here parses or checks them.
     */
    private String beginDate;
    private String endDate;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
