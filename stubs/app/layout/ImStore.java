// Stand-in for the IM SaaS SDK's store type: the host hands the SDK a new one (IMHostService.createStore); only the SDK reads it.
package app.layout;

public class ImStore {
}
