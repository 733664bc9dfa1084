/*
 * An immutable name and version pair exposed through ListenerInfo as id and label, with value
 * equality against any ListenerInfo.
 */
package app.core;

// 版本号
public final class LibraryVersion extends ListenerInfo {
    public final String libraryName;
    public final String version;

    // 构造函数
    public LibraryVersion(String libraryName, String version) {
        // Both values are rejected when null, so equals, hashCode and toString can use them
        // without checks.
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        }
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    // 获取id
    @Override
    public final String getId() {
        return this.libraryName;
    }

    // 获取label
    @Override
    public final String getLabel() {
        return this.version;
    }

    // 判断是否相等
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Equality compares id and label with any ListenerInfo, not just LibraryVersion, so an
        // instance of another implementation can be equal to this one.
        if (!(obj instanceof ListenerInfo)) {
            return false;
        }
        ListenerInfo other = (ListenerInfo) obj;
        if (this.libraryName.equals(other.getId()) && this.version.equals(other.getLabel())) {
            return true;
        }
        return false;
    }

    // 获取hashCode
    // 乘素数
    @Override
    public final int hashCode() {
        // Mixes the name hash with the constant 1000003 by XOR and multiplication, then XORs in
        // the version hash, so equal names and versions always give the same value.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    // 获取toString
    @Override
    public final String toString() {
        return "LibraryVersion{libraryName=" + this.libraryName + ", version=" + this.version + "}";
    }
}
