// Stand-in for the terminal-failure IOException of TTNet's OkHttp fork (the fork is not published).
package app.core;

import java.io.IOException;

public class TerminalIOException extends IOException {
}
