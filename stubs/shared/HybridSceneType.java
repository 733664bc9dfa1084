// Stand-in for HybridKit's scene type: which kind of container a hybrid view was opened in.
package shared;

public enum HybridSceneType {
    DEFAULT
}
