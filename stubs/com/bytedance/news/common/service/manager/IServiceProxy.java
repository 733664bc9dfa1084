// Stand-in for ByteDance's service-manager SDK (not published): a generated "<name>__ServiceProxy"
// class that ProxyServiceLocator loads by name and asks for the service instance.
package com.bytedance.news.common.service.manager;

public interface IServiceProxy {
    Object newInstance();
}
