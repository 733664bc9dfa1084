// Stand-in for the preempted-stream IOException of TTNet's OkHttp fork (the fork is not published).
package app.core;

import java.io.IOException;

public class PreemptException extends IOException {
}
