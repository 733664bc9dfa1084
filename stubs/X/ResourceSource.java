// Stand-in for ByteDance Forest's resource source (not published): where a fetched resource's content is read from.
package X;

public interface ResourceSource {
}
