// Stand-in for the Lynx engine's service-provider interface (the Lynx engine is not in this build): a service says
// which service interface it provides.
package com.zenlafen.tasm.service;

public interface IServiceProvider {
    Class<? extends IServiceProvider> getServiceClass();
}
