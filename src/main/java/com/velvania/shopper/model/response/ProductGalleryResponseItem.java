/*
 * Holds one page of a product gallery: a list of products, a list of filters and a summary, on top
 * of whatever BaseResponse carries. Each setter stores the list or object reference it is given,
 * and each getter returns that same reference, so every getter returns null until its setter has
 * run.
 */
package com.velvania.shopper.model.response;

import com.velvania.shopper.model.FilterItem;
import com.velvania.shopper.model.ProductItem;

import java.util.List;

public final class ProductGalleryResponseItem extends BaseResponse {
    private List<ProductItem> data;

    private List<FilterItem> extra;

    private SummaryBean summary;

    public final List<ProductItem> getData() {
        return data;
    }

    public final List<FilterItem> getExtra() {
        return extra;
    }

    public final SummaryBean getSummary() {
        return summary;
    }

    public final void setData(List<ProductItem> data) {
        this.data = data;
    }

    public final void setExtra(List<FilterItem> extra) {
        this.extra = extra;
    }

    public final void setSummary(SummaryBean summary) {
        this.summary = summary;
    }

    /**
     * Wraps only the total record count. It is a boxed Integer that stays null when never set, so
     * a caller must check it before unboxing.
     */
    public static final class SummaryBean {
        private Integer totalRecordCount;

        public final Integer getTotalRecordCount() {
            return totalRecordCount;
        }

        public final void setTotalRecordCount(Integer totalRecordCount) {
            this.totalRecordCount = totalRecordCount;
        }
    }
}
