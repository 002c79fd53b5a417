// Stand-in for the Baidu Trace SDK (not served): BaseRequest, tag, service id and entity of a query.
package com.baidu.trace.model;

public class BaseRequest {
    private int tag;
    private long serviceId;
    private String entityName;

    public BaseRequest() {
    }

    public BaseRequest(int tag, long serviceId, String entityName) {
        this.tag = tag;
        this.serviceId = serviceId;
        this.entityName = entityName;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public long getServiceId() {
        return serviceId;
    }

    public void setServiceId(long serviceId) {
        this.serviceId = serviceId;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }
}
