// Stand-in for the IM SaaS SDK's settings type: the host hands the SDK a new one (IMHostService.createSettings); only the SDK reads it.
package app.layout;

public class ImSettings {
}
