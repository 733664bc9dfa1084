// Stand-in for ByteDance APM's IHttpService: the HTTP client the APM/monitor SDK sends with, registered by the host.
package com.bytedance.services.apm.api;

import com.bytedance.news.common.service.manager.IService;

public interface IHttpService extends IService {
}
