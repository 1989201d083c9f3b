/*
 * One analytics event; HomeActivity.sendAnalytics logs it under the event name, with the screen
 * name as "screen_name".
 */
package com.syneza.topgamesmarket.models;

/**
 * One analytics event: its name and the screen that sends it.
 */
public class FireBaseAalyticsModel {

    private String eventName;
    private String screenName;

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }
}
