/*
 * Holds, under data, a list of rechargeable card options, each with a card id, a name and two
 * amounts, money and activity_money, all as strings.
 */
package com.evmevik.safeclient.model;

import java.util.List;

public class RechargeVIPBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * getData may return null, so guard it before reading this list.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * The id stays a string, so compare it with equals, not ==.
             */
            private String vip_card_id;
            private String card_name;
            /**
             * Both amounts are text; parse each before comparing or subtracting, and expect either
             * to be null if absent.
             */
            private String money;
            private String activity_money;

            public String getVip_card_id() {
                return vip_card_id;
            }

            public void setVip_card_id(String vip_card_id) {
                this.vip_card_id = vip_card_id;
            }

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
