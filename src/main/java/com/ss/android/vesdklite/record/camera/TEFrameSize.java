/*
 * Holds a width and height pair, 720x1280 by default, with value equality and a "WxH" string form.
 * Parcelable support writes width then height, and the Parcel constructor reads them back in that
 * same order; CREATOR builds instances when Android unparcels them.
 */
package com.ss.android.vesdklite.record.camera;

import internal.TEFrameSizeCreator;

import android.os.Parcel;
import android.os.Parcelable;

// 描述摄像头等支持的分辨率
public class TEFrameSize implements android.os.Parcelable {

	public int frameWidth;
	public int frameHeight;
	
	public TEFrameSize() {
		
		this.frameWidth = 720;
		this.frameHeight = 1280;
	}
	
	public TEFrameSize(int frameWidth, int frameHeight) {
		
		this.frameWidth = frameWidth;
		this.frameHeight = frameHeight;
	}
	
	public TEFrameSize(Parcel in) {
		
		frameWidth = in.readInt();
		frameHeight = in.readInt();
	}
	
	@Override 
	public final int describeContents() {
		
		return 0;
	}
	
	@Override 
	public final boolean equals(Object object) {
		
		if (!(object instanceof TEFrameSize)) {
			return false;
		}
		TEFrameSize another = (TEFrameSize)object;
		return frameWidth == another.frameWidth && frameHeight == another.frameHeight;
	}
	
	@Override 
	public final int hashCode() {
		
		// Equal sizes give equal hashes; for 720x1280 this gives 720*65537+1+1280 = 47187921.
		return frameWidth * 65537 + 1 + frameHeight;
	}
	
	@Override 
	public final String toString() {
		
		return frameWidth + "x" + frameHeight;
	}
	
	@Override 
	public final void writeToParcel(Parcel dest, int flags) {
		
		dest.writeInt(frameWidth);
		dest.writeInt(frameHeight);
	}
	
	static public final Parcelable.Creator<TEFrameSize> CREATOR = new TEFrameSizeCreator();
}
