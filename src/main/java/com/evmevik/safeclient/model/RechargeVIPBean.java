package com.evmevik.safeclient.model;

public class RechargeVIPBean {

    public static class DataBean {

        public static class ListBean {
            private String card_name;
            private String money;
            private String activity_money;

            public String getCard_name() {
                return card_name;
            }

            public void setCard_name(String card_name) {
                this.card_name = card_name;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getActivity_money() {
                return activity_money;
            }

            public void setActivity_money(String activity_money) {
                this.activity_money = activity_money;
            }
        }
    }
}
