/*
 * init takes both configs, setHookConfig can swap the hook config later, and initJsbRasp and
 * initDetector switch on the two protections.
 */
package X;

/**
 * Lifecycle of the RASP (runtime self-protection) service: started with the host and hook
 * configs, then its JSB protection and detector are switched on.
 */
public interface RaspBaseService {
    void init(HostConfig hostConfig, HookConfig hookConfig);

    void setHookConfig(HookConfig hookConfig);

    void initJsbRasp();

    void initDetector();
}
