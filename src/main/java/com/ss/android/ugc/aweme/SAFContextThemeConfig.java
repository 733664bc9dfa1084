/*
 * Immutable Parcelable holder for two settings: a flag for unifying fragment context and inflater,
 * and an int theme for the SAF theme wrapper. writeToParcel flattens both fields as two ints, and
 * the CREATOR must read them back in the same order.
 */
package com.ss.android.ugc.aweme;

import X.SAFContextThemeConfigCreator;

import android.os.Parcel;
import android.os.Parcelable;

public final class SAFContextThemeConfig implements Parcelable {
   public final boolean enableUnifyFragmentContextAndInflater;
   public final int themeForSAFThemeWrapper;

   public static final Parcelable.Creator<SAFContextThemeConfig> CREATOR = new SAFContextThemeConfigCreator();

   public final boolean getEnableUnifyFragmentContextAndInflater() {
      return this.enableUnifyFragmentContextAndInflater;
   }

   public final int getThemeForSAFThemeWrapper() {
      return this.themeForSAFThemeWrapper;
   }


   public SAFContextThemeConfig(boolean enableUnifyFragmentContextAndInflater, int themeForSAFThemeWrapper) {
      super();
      this.enableUnifyFragmentContextAndInflater = enableUnifyFragmentContextAndInflater;
      this.themeForSAFThemeWrapper = themeForSAFThemeWrapper;
   }

   public SAFContextThemeConfig() {
      // The defaults are the flag off and theme 0.
      this(false, 0);
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // Parcel has no boolean write here, so the flag goes out as 1 or 0 and then the theme
      // follows.
      parcel.writeInt((int)(this.enableUnifyFragmentContextAndInflater ? 1 : 0));
      parcel.writeInt(this.themeForSAFThemeWrapper);
   }
}
