/*
 * Holds a status string and one merchant's details: picture, name, phone, price, address, feature
 * and introduction text, plus a list of extra image paths. ImgInfo is nested in MerchantBean
 * itself rather than inside MerchantInfo, and MerchantInfo.img refers to it through that outer
 * scope. All fields are strings or a list and start null.
 */
package com.evmevik.safeclient.model;

import java.util.ArrayList;

public class MerchantBean {
    private String status;
    /**
     * A single object, not a list; getInfo returns null until setInfo runs, so guard it before
     * reading its fields.
     */
    private MerchantInfo info;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public MerchantInfo getInfo() {
        return info;
    }

    public void setInfo(MerchantInfo info) {
        this.info = info;
    }

    public static class MerchantInfo {
        private String pic;
        private String shop_name;
        private String phone;
        /**
         * Price is text; parse it before any arithmetic.
         */
        private String price;
        private String shop_address;
        private String feature;
        private String introduce;
        /**
         * ArrayList of ImgInfo; it may be null or empty, so check both before indexing the first
         * image.
         */
        private ArrayList<ImgInfo> img;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getShop_address() {
            return shop_address;
        }

        public void setShop_address(String shop_address) {
            this.shop_address = shop_address;
        }

        public String getFeature() {
            return feature;
        }

        public void setFeature(String feature) {
            this.feature = feature;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public ArrayList<ImgInfo> getImg() {
            return img;
        }

        public void setImg(ArrayList<ImgInfo> img) {
            this.img = img;
        }
    }

    public static class ImgInfo {
        /**
         * One path string per image; nothing here checks its form.
         */
        private String pic_path;

        public String getPic_path() {
            return pic_path;
        }

        public void setPic_path(String pic_path) {
            this.pic_path = pic_path;
        }
    }
}
