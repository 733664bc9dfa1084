// Stand-in for one recorded event of a call step in TTNet's OkHttp fork (the fork is not published).
package app.core;

public class RequestDetail {
}
