package com.app.model;

/**
 * A category in the all-services list: its name and id.
 */
public class ServiceAllListModule {
    /**
     * Both values are stored as passed, null included; the id stays a string and is never parsed.
     */
    String serviceName;
    String serviceId;

    public ServiceAllListModule(String serviceName, String serviceId) {
        this.serviceName = serviceName;
        this.serviceId = serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceId() {
        return serviceId;
    }
}
