// Stand-in for the Baidu Trace SDK (not served): Trace, which service and entity (e.g. "order_<id>") to record.
package com.baidu.trace;

public class Trace {
    private long serviceId;
    private String entityName;
    private boolean needObjectStorage;

    public Trace() {
    }

    public Trace(long serviceId, String entityName) {
        this(serviceId, entityName, false);
    }

    public Trace(long serviceId, String entityName, boolean needObjectStorage) {
        this.serviceId = serviceId;
        this.entityName = entityName;
        this.needObjectStorage = needObjectStorage;
    }

    /**
     * The stub client never reads the service id; it keeps points by entity name alone.
     */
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

    public boolean isNeedObjectStorage() {
        return needObjectStorage;
    }
}
