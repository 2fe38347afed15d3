/*
 * Holds a location reply built in code through setters and turned into JSON by Gson, which reads
 * the private fields directly because there are no getters. Field names are the JSON keys, so
 * renaming one changes what a page receives. Strings left unset stay null and are omitted by
 * Gson's default settings, so a page must cope with missing keys.
 */
package com.dradedor.merchant.presenter.bean;

/**
 * The device location as handed to a page (serialized with Gson).
 */
public class LocationBean {
    /**
     * code and msg have no getters; they reach a page only as JSON keys in the serialized output.
     */
    private int code;
    private String msg;
    private Data data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Nested so the address and coordinates appear under a single data key in the JSON.
     */
    public static class Data {
        private String province;
        private String city;
        private String district;
        private String street;
        private String streetnumber;
        /**
         * latitude and longitude are primitive doubles, so when unset they serialize as 0.0
         * instead of being omitted.
         */
        private double latitude;
        private double longitude;
        private String adCode;
        private String cityCode;
        private String countryCode;

        public void setProvince(String province) {
            this.province = province;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public void setStreet(String street) {
            this.street = street;
        }

        public void setStreetnumber(String streetnumber) {
            this.streetnumber = streetnumber;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public void setAdCode(String adCode) {
            this.adCode = adCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }
    }
}
