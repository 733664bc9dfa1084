// Stand-in for ByteDance Forest (the hybrid pages' resource loader; not published): the loader a resource fetcher
// belongs to. No Forest loader runs in this build.
package com.bytedance.forest;

public class Forest {
}
