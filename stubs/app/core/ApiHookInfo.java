// Stand-in for ByteDance Helios' hooked-API entry: the API's id and name, its resource id/name, permissions and
// data types, the keys of its action invokers (resolved into the invokers once) and its invoke type.
package app.core;

import com.bytedance.helios.statichook.api.ActionInvoker;

public final class ApiHookInfo {
    public final int id;
    public final String name;
    public final String resourceId;
    public final String resourceName;
    public final String[] permissions;
    public final String[] dataTypes;
    public String[] invokerIds;
    public ActionInvoker[] invokers;
    public final String invokeType;

    public ApiHookInfo(int id, String name, String resourceId, String resourceName, String[] permissions,
            String[] dataTypes, String[] invokerIds, String invokeType) {
        this.id = id;
        this.name = name;
        this.resourceId = resourceId;
        this.resourceName = resourceName;
        this.permissions = permissions;
        this.dataTypes = dataTypes;
        this.invokerIds = invokerIds;
        this.invokeType = invokeType;
    }
}
