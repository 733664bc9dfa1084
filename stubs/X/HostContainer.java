// Stand-in for the SAF framework's host container: a page (a fragment) that hosts scenes and is launched as a page of its own.
package X;

public interface HostContainer {
}
