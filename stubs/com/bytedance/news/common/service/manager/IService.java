// Stand-in for ByteDance's service-manager SDK (not published): the marker type of a service that
// ProxyServiceLocator can hold.
package com.bytedance.news.common.service.manager;

public interface IService {
}
