/*
 * Carries a result made of a success flag, a text summary, a list of MessageItem entries and a
 * list of DataBean records. The setters store the references they are given and the getters return
 * those same references without copying or checks. Every field except success stays null until its
 * setter runs.
 */
package com.velvania.shopper.model.response;

import com.velvania.shopper.model.MessageItem;

import java.util.List;

public final class ResponseItem {
    private List<DataBean> data;

    private List<MessageItem> message;

    /**
     * A primitive boolean defaults to false, so a success value that was never set cannot be told
     * apart from false.
     */
    private boolean success;

    private String summary;

    public final List<DataBean> getData() {
        return data;
    }

    public final List<MessageItem> getMessage() {
        return message;
    }

    public final boolean getSuccess() {
        return success;
    }

    public final String getSummary() {
        return summary;
    }

    public final void setData(List<DataBean> data) {
        this.data = data;
    }

    public final void setMessage(List<MessageItem> message) {
        this.message = message;
    }

    public final void setSuccess(boolean success) {
        this.success = success;
    }

    public final void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * Groups eight string fields, among them a token, a secret key, an expiration time and user
     * details. Each is kept as raw text with no parsing or validation, so a caller that compares
     * expirationTime or acts on limited must convert the value itself and handle null.
     */
    public static final class DataBean {
        private String expirationTime;

        private String limited;

        private String secretKey;

        private String tableId;

        private String token;

        private String type;

        private String userId;

        private String username;

        public final String getExpirationTime() {
            return expirationTime;
        }

        public final String getLimited() {
            return limited;
        }

        public final String getSecretKey() {
            return secretKey;
        }

        public final String getTableId() {
            return tableId;
        }

        public final String getToken() {
            return token;
        }

        public final String getType() {
            return type;
        }

        public final String getUserId() {
            return userId;
        }

        public final String getUsername() {
            return username;
        }

        public final void setExpirationTime(String expirationTime) {
            this.expirationTime = expirationTime;
        }

        public final void setLimited(String limited) {
            this.limited = limited;
        }

        public final void setSecretKey(String secretKey) {
            this.secretKey = secretKey;
        }

        public final void setTableId(String tableId) {
            this.tableId = tableId;
        }

        public final void setToken(String token) {
            this.token = token;
        }

        public final void setType(String type) {
            this.type = type;
        }

        public final void setUserId(String userId) {
            this.userId = userId;
        }

        public final void setUsername(String username) {
            this.username = username;
        }
    }
}
