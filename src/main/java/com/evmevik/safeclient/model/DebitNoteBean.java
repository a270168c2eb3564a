/*
 * Holds code, message and status, plus max_money and an invoice_type string array, with a second
 * max_money and invoice_type pair inside DataBean.
 */
package com.evmevik.safeclient.model;

public class DebitNoteBean {
    private int code;
    private String message;
    private String status;
    private String max_money;
    /**
     * The array reference is stored and returned as is, so a caller that changes an element of the
     * returned array changes what this object holds.
     */
    private String[] invoice_type;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMax_money() {
        return max_money;
    }

    public void setMax_money(String max_money) {
        this.max_money = max_money;
    }

    public String[] getInvoice_type() {
        return invoice_type;
    }

    public void setInvoice_type(String[] invoice_type) {
        this.invoice_type = invoice_type;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean's max_money and invoice_type are separate from the outer pair; nothing copies
     * values between the two levels.
     */
    public static class DataBean {
        private String max_money;
        private String[] invoice_type;

        public String getMax_money() {
            return max_money;
        }

        public void setMax_money(String max_money) {
            this.max_money = max_money;
        }

        public String[] getInvoice_type() {
            return invoice_type;
        }

        public void setInvoice_type(String[] invoice_type) {
            this.invoice_type = invoice_type;
        }
    }
}
