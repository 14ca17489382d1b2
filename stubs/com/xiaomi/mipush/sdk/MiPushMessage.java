// Stand-in for Xiaomi push's MiPushMessage: one pushed message (content and the topic, alias or
// user account it was sent to).
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

/**
 * Holds only content and three targets; Xiaomi's message also carries a message id, title,
 * description and extras.
 */
public class MiPushMessage implements Serializable {
    private String content;
    private String topic;
    private String alias;
    private String userAccount;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    @Override
    public String toString() {
        return "content={" + content + "}, topic={" + topic + "}, alias={" + alias
                + "}, userAccount={" + userAccount + "}";
    }
}
