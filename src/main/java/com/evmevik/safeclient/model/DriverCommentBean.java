/*
 * Holds a driver's comment summary: a status, four counts kept as strings, and comment entries in
 * two shapes, a flat top-level list of CommentContent or a list nested under data as ListEntity.
 * The two entry types carry the same three fields but are separate classes, so items of one shape
 * cannot be passed where the other is expected without copying each field. Nothing here fills or
 * checks the fields, and every reference starts null until its setter runs.
 */
package com.evmevik.safeclient.model;

import java.util.ArrayList;
import java.util.List;

public class DriverCommentBean {
    private String status;
    /**
     * The counts are strings, so summing or comparing them needs parsing first, and the caller
     * must handle a null or non-numeric value.
     */
    private String total_num;
    private String total_good_num;
    private String total_nomal_num;
    private String total_bad_num;
    /**
     * Declared as ArrayList rather than List, so a caller of setList must supply that concrete
     * type.
     */
    private ArrayList<CommentContent> list;
    private DataEntity data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTotal_num() {
        return total_num;
    }

    public void setTotal_num(String total_num) {
        this.total_num = total_num;
    }

    public String getTotal_good_num() {
        return total_good_num;
    }

    public void setTotal_good_num(String total_good_num) {
        this.total_good_num = total_good_num;
    }

    public String getTotal_nomal_num() {
        return total_nomal_num;
    }

    public void setTotal_nomal_num(String total_nomal_num) {
        this.total_nomal_num = total_nomal_num;
    }

    public String getTotal_bad_num() {
        return total_bad_num;
    }

    public void setTotal_bad_num(String total_bad_num) {
        this.total_bad_num = total_bad_num;
    }

    public ArrayList<CommentContent> getList() {
        return list;
    }

    /**
     * Stores the caller's list reference as is, with no copy, so later changes to that list, or to
     * the one returned by getList, show up in this bean.
     */
    public void setList(ArrayList<CommentContent> list) {
        this.list = list;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class CommentContent {
        private String comment_content;
        private String comment_time;
        private String star_rank;

        public String getComment_content() {
            return comment_content;
        }

        public void setComment_content(String comment_content) {
            this.comment_content = comment_content;
        }

        public String getComment_time() {
            return comment_time;
        }

        public void setComment_time(String comment_time) {
            this.comment_time = comment_time;
        }

        public String getStar_rank() {
            return star_rank;
        }

        public void setStar_rank(String star_rank) {
            this.star_rank = star_rank;
        }
    }

    public static class DataEntity {
        /**
         * Entries in the nested shape; getData may return null, so check data before reaching this
         * list.
         */
        private List<ListEntity> list;

        public List<ListEntity> getList() {
            return list;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public static class ListEntity {
            private String comment_content;
            private String comment_time;
            private String star_rank;

            public String getComment_content() {
                return comment_content;
            }

            public void setComment_content(String comment_content) {
                this.comment_content = comment_content;
            }

            public String getComment_time() {
                return comment_time;
            }

            public void setComment_time(String comment_time) {
                this.comment_time = comment_time;
            }

            public String getStar_rank() {
                return star_rank;
            }

            public void setStar_rank(String star_rank) {
                this.star_rank = star_rank;
            }
        }
    }
}
