/*
 * Immutable value for a plugin's download state: a version, a status and a progress figure.
 * Equality, hashing and text output all go through getValues, so two snapshots are equal when all
 * three parts match. The flag-taking constructor and copyWith build modified values.
 */
package app.core;

import java.util.Objects;

public final class PluginProgressSnapshot {
	public final long version;
	public final DownloadStatus status;
	public final float progress;

	public PluginProgressSnapshot() {
		// The literal 7 selects the int-flags constructor: bits 1 and 2 give version 0 and status
		// IDLE, with progress 0.
		this(0L, null, 7);
	}

	public final boolean isActive() {
		DownloadStatus status = this.status;
		// Any other status, including null, counts as inactive.
		return status == DownloadStatus.REQUESTED || status == DownloadStatus.DOWNLOADING || status == DownloadStatus.INSTALLED
				|| status == DownloadStatus.READY;
	}

	public final Object[] getValues() {
		return new Object[]{
				Long.valueOf(this.version), status, Float.valueOf(this.progress)};
	}

	@Override
	public boolean equals(Object obj) {
		return this == obj || ((obj instanceof PluginProgressSnapshot) && ArrayFormatUtils
				.arrayEquals(((PluginProgressSnapshot) obj).getValues(), getValues()));
	}

	@Override
	public int hashCode() {
		// Objects.hash over the array hashes its three elements, which keeps it consistent with
		// the element-wise equals.
		return Objects.hash(getValues());
	}

	@Override
	public String toString() {
		return ArrayFormatUtils.format2("PluginProgressSnapshot:%s,%s,%s", getValues());
	}

	public PluginProgressSnapshot(long version, DownloadStatus status, float progress) {
		this.version = version;
		this.status = status;
		this.progress = progress;
	}

	/**
	 * Flag bit 1 resets the version to 0, bit 2 resets the status to IDLE.
	 */
	public PluginProgressSnapshot(long version, DownloadStatus status, int flags) {
		// Progress always starts at 0 here; bit 4 has no effect in this constructor.
		this((flags & 1) != 0 ? 0 : version,
				(flags & 2) != 0 ? DownloadStatus.IDLE : status, 0.0f);
	}

	/**
	 * Flag bits 1, 2 and 4 keep the instance's version, status and progress;
	 * an unkept version becomes 0.
	 */
	public static PluginProgressSnapshot copyWith(PluginProgressSnapshot instance,
												  DownloadStatus downloadStatus, float progress, int flags) {
		// For example, flags 5 keep the instance's version and progress and take the new status.
		long version = 0L;
		if ((flags & 1) != 0) {
			version = instance.version;
		}
		DownloadStatus status = downloadStatus;
		if ((flags & 2) != 0) {
			status = instance.status;
		}
		if ((flags & 4) != 0) {
			progress = instance.progress;
		}
		return new PluginProgressSnapshot(version, status, progress);
	}
}
