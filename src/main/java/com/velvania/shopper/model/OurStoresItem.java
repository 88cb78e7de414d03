/*
 * Serializable model of a store-list response: a success flag, a list of DataBean entries and a
 * SummaryBean. Every nested type also implements Serializable, so the whole graph can be written
 * with Java serialization, provided the List instance placed in data is itself serializable.
 * DataBean entries sort by ascending Distance through compareTo, which reads only that one field.
 */
package com.velvania.shopper.model;

import java.io.Serializable;
import java.util.List;

public class OurStoresItem implements Serializable {

    /**
     * Null until setData is called; no getter substitutes an empty list.
     */
    private List<DataBean> data;
    private boolean success;
    private SummaryBean summary;

    public List<DataBean> getData() {
        return data;
    }

    public SummaryBean getSummary() {
        return summary;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setSummary(SummaryBean summary) {
        this.summary = summary;
    }

    /**
     * Implements the raw Comparable type, so compareTo receives an Object and must cast it.
     */
    public static class DataBean implements Comparable, Serializable {
        /**
         * String fields start as "", and the two coordinates and Distance start at 0. A bean built
         * without data therefore holds empty text and a 0,0 position rather than nulls. Renaming
         * any field changes the serialized form.
         */
        private String BranchOfficeId = "";
        private String BranchOfficeCode = "";
        private String BranchOfficeName = "";
        private String BranchOfficeGroupId = "";
        /**
         * Held as text, not a boolean; it keeps whatever string the setter receives.
         */
        private String IsActive = "";
        private String Address = "";
        private String CountryCode = "";
        private String CityCode = "";
        private String DistrictCode = "";
        private String Neighbourhood = "";
        private String Tel1 = "";
        private String Fax = "";
        private String Email = "";
        private String ListNo = "";
        /**
         * 0 is also a valid coordinate, so an unset position cannot be told apart by value from
         * one lying at latitude or longitude 0.
         */
        private double Latitude = 0;
        private double Longitude = 0;
        private String ImageUrl1 = "";
        private String ImageUrl2 = "";
        private String ImageUrl3 = "";
        private String ImageUrl4 = "";
        private String ImageUrl5 = "";
        private String Additional1 = "";
        private String Additional2 = "";
        private String Additional3 = "";
        private String BranchOfficeGroupCode = "";
        private String BranchOfficeGroupName = "";
        private String Country = "";
        private String City = "";
        private String District = "";
        /**
         * Sort key for compareTo. A bean whose distance was never set keeps 0 and so sorts ahead
         * of every positive distance.
         */
        private double Distance = 0;


        public String getAdditional1() {
            return Additional1;
        }

        public String getAdditional2() {
            return Additional2;
        }

        public String getAdditional3() {
            return Additional3;
        }

        /**
         * Setters accept null, so six display getters (address, office name, city, country,
         * district, neighbourhood) fall back to "". Every other getter returns whatever was
         * stored, null included.
         */
        public String getAddress() {
            return Address != null ? Address : "";
        }

        public String getBranchOfficeCode() {
            return BranchOfficeCode;
        }

        public String getBranchOfficeGroupCode() {
            return BranchOfficeGroupCode;
        }

        public String getBranchOfficeGroupId() {
            return BranchOfficeGroupId;
        }

        public String getBranchOfficeGroupName() {
            return BranchOfficeGroupName;
        }

        public String getBranchOfficeId() {
            return BranchOfficeId;
        }

        public String getBranchOfficeName() {
            return BranchOfficeName != null ? BranchOfficeName : "";
        }

        public String getCity() {
            return City != null ? City : "";
        }

        public String getCityCode() {
            return CityCode;
        }

        public String getCountry() {
            return Country != null ? Country : "";
        }

        public String getCountryCode() {
            return CountryCode;
        }

        public double getDistance() {
            return Distance;
        }

        public String getDistrict() {
            return District != null ? District : "";
        }

        public String getDistrictCode() {
            return DistrictCode;
        }

        public String getEmail() {
            return Email;
        }

        public String getFax() {
            return Fax;
        }

        public String getImageUrl1() {
            return ImageUrl1;
        }

        public String getImageUrl2() {
            return ImageUrl2;
        }

        public String getImageUrl3() {
            return ImageUrl3;
        }

        public String getImageUrl4() {
            return ImageUrl4;
        }

        public String getImageUrl5() {
            return ImageUrl5;
        }

        public String getIsActive() {
            return IsActive;
        }

        public double getLatitude() {
            return Latitude;
        }

        public String getListNo() {
            return ListNo;
        }

        public double getLongitude() {
            return Longitude;
        }

        public String getNeighbourhood() {
            return Neighbourhood != null ? Neighbourhood : "";
        }

        public String getTel1() {
            return Tel1;
        }

        public void setAdditional1(String additional1) {
            Additional1 = additional1;
        }

        public void setAdditional2(String additional2) {
            Additional2 = additional2;
        }

        public void setAdditional3(String additional3) {
            Additional3 = additional3;
        }

        public void setAddress(String address) {
            Address = address;
        }

        public void setBranchOfficeCode(String branchOfficeCode) {
            BranchOfficeCode = branchOfficeCode;
        }

        public void setBranchOfficeGroupCode(String branchOfficeGroupCode) {
            BranchOfficeGroupCode = branchOfficeGroupCode;
        }

        public void setBranchOfficeGroupId(String branchOfficeGroupId) {
            BranchOfficeGroupId = branchOfficeGroupId;
        }

        public void setBranchOfficeGroupName(String branchOfficeGroupName) {
            BranchOfficeGroupName = branchOfficeGroupName;
        }

        public void setBranchOfficeId(String branchOfficeId) {
            BranchOfficeId = branchOfficeId;
        }

        public void setBranchOfficeName(String branchOfficeName) {
            BranchOfficeName = branchOfficeName;
        }

        public void setCity(String city) {
            City = city;
        }

        public void setCityCode(String cityCode) {
            CityCode = cityCode;
        }

        public void setCountry(String country) {
            Country = country;
        }

        public void setCountryCode(String countryCode) {
            CountryCode = countryCode;
        }

        public void setDistance(double distance) {
            Distance = distance;
        }

        public void setDistrict(String district) {
            District = district;
        }

        public void setDistrictCode(String districtCode) {
            DistrictCode = districtCode;
        }

        public void setEmail(String email) {
            Email = email;
        }

        public void setFax(String fax) {
            Fax = fax;
        }

        public void setImageUrl1(String imageUrl1) {
            ImageUrl1 = imageUrl1;
        }

        public void setImageUrl2(String imageUrl2) {
            ImageUrl2 = imageUrl2;
        }

        public void setImageUrl3(String imageUrl3) {
            ImageUrl3 = imageUrl3;
        }

        public void setImageUrl4(String imageUrl4) {
            ImageUrl4 = imageUrl4;
        }

        public void setImageUrl5(String imageUrl5) {
            ImageUrl5 = imageUrl5;
        }

        public void setIsActive(String isActive) {
            IsActive = isActive;
        }

        public void setLatitude(double latitude) {
            Latitude = latitude;
        }

        public void setListNo(String listNo) {
            ListNo = listNo;
        }

        public void setLongitude(double longitude) {
            Longitude = longitude;
        }

        public void setNeighbourhood(String neighbourhood) {
            Neighbourhood = neighbourhood;
        }

        public void setTel1(String tel1) {
            Tel1 = tel1;
        }

        /**
         * Orders by Distance ascending with Double.compareTo semantics. For distances 2.5 and 1.0
         * the result is positive, so a sort puts 1.0 first; NaN sorts after every number, and -0.0
         * sorts before 0.0. A non-DataBean argument throws ClassCastException at the cast, and
         * null throws NullPointerException at getDistance.
         */
        @Override
        public int compareTo(Object o) {
            DataBean otherItem = (DataBean) o;
            // Boxing Distance lets the comparison reuse Double.compareTo. Equal distances return
            // 0, so a stable sort keeps their input order.
            return new Double(this.Distance).compareTo(otherItem.getDistance());
        }
    }

    /**
     * Both values are Strings and null until set, so a caller needing the record count as a number
     * must parse it and handle null or non-numeric text.
     */
    public static class SummaryBean implements Serializable {
        private String primaryKey;
        private String totalRecordCount;

        public String getPrimaryKey() {
            return primaryKey;
        }

        public String getTotalRecordCount() {
            return totalRecordCount;
        }

        public void setPrimaryKey(String primaryKey) {
            this.primaryKey = primaryKey;
        }

        public void setTotalRecordCount(String totalRecordCount) {
            this.totalRecordCount = totalRecordCount;
        }
    }
}
