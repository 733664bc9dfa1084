/*
 * Generic contract for a monitor that accepts one configuration of type T.
 */
package com.bytedance.pumbaa.hybrid.monitor.api;

public interface IHybridMonitorService<T> {

  void configure(T config);

}
