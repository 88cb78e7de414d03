/*
 * Read-only holder of one product comment: ids, text, title, rating, status, author details and
 * vote counts. No setters exist, so fields keep their defaults (null, or 0 for the rating) unless
 * set reflectively.
 */
package com.velvania.shopper.model.data;

import java.util.Date;

public final class CommentModel {

        private String CommentId;
        private String ProductId;
        /**
         * The date is held twice, as a Date object and as the DateTimeStamp string, and nothing
         * here keeps the two in step.
         */
        private Date Date;
        private String Comment;
        private int Rate;
        private String CustomerId;
        private String DateTimeStamp;
        private String Status;
        private String Title;
        private String CustomerName;
        /**
         * Vote counts and the name-display flag are text, not numbers or booleans.
         */
        private String NoVote;
        private String IsNameDisplayed;
        private String YesVote;

        public final String getCommentId() {
                return this.CommentId;
        }

        public final String getProductId() {
                return this.ProductId;
        }

        /**
         * Returns the stored Date itself, so a caller that mutates it also changes this model.
         */
        public final Date getDate() {
                return this.Date;
        }

        public final String getComment() {
                return this.Comment;
        }

        public final int getRate() {
                return this.Rate;
        }

        public final String getCustomerId() {
                return this.CustomerId;
        }

        public final String getDateTimeStamp() {
                return this.DateTimeStamp;
        }

        public final String getStatus() {
                return this.Status;
        }

        public final String getTitle() {
                return this.Title;
        }

        public final String getCustomerName() {
                return this.CustomerName;
        }

        public final String getNoVote() {
                return this.NoVote;
        }

        public final String getIsNameDisplayed() {
                return this.IsNameDisplayed;
        }

        public final String getYesVote() {
                return this.YesVote;
        }

}
