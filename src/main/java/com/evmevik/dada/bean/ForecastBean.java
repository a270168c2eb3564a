/*
 * Models the mileage price bands of a fare estimate: the list holds one ListBean per band, and
 * each band exposes its start and end kilometre, its kilometre count and its price through getters
 * only.
 */
package com.evmevik.dada.bean;

import java.util.List;

/**
 * 预估费用的里程计价 (service_charge_detail_html.mileage_list)
 */
public class ForecastBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private double start_km;
        private double end_km;
        /**
         * Boxed, so km and price stay null when never set, while the primitive start_km and end_km
         * default to 0.0.
         */
        private Double km;
        private Double price;

        public double getStart_km() {
            return start_km;
        }

        public double getEnd_km() {
            return end_km;
        }

        public Double getKm() {
            return km;
        }

        public Double getPrice() {
            return price;
        }
    }
}
