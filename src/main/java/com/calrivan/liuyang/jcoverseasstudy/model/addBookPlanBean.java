package com.calrivan.liuyang.jcoverseasstudy.model;

import java.util.List;

/**
 * Word books that can be added to the plan, by category.
 */
public class addBookPlanBean {

    private List<RvBean> rv;

    public List<RvBean> getRv() {
        return rv;
    }

    /**
     * A category and its books.
     */
    public static class RvBean {

        private String category_name;
        private List<RowsBean> rows;

        public String getCategory_name() {
            return category_name;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        /**
         * One book, shown by AddBookAdapter.
         */
        public static class RowsBean {
        }
    }
}
