// Stand-in for ByteDance's service-manager SDK (not published): the marker type of a service that
// ServiceLocator3 can hold.
package com.bytedance.news.common.service.manager;

public interface IService {
}
