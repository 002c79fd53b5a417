package com.jalravel.common.event;

/**
 * The single EventBus payload of the app: a numeric code naming the event, an optional data object
 * and an optional text extra (for example an order count sent along with its DateRangeType).
 */
public class EventMessage {
    private final int code;
    private Object data;
    private String extra;

    public EventMessage(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * Called by subscribers that only register to receive their own posts (SelectLocationActivity);
     * such a message needs no further handling there, so nothing is done.
     */
    public void dispatch() {
    }

    @Override
    public String toString() {
        return "EventMessage{code=" + code + ", data=" + data + ", extra=" + extra + "}";
    }
}
