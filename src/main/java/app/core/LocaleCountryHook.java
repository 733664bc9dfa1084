package app.core;

import android.content.res.Resources;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;

import java.util.Locale;

final public class LocaleCountryHook {


  /**
   * Returns the country of the system locale, not the app's locale. It may be an empty string.
   */
  public static final String getCountryCode() {

    Locale systemConfiguration = Resources.getSystem().getConfiguration().locale;

    // Every argument passed to the hook describes the wrapped call, Locale.getCountry returning
    // String.
    HeliosApiHook heliosApiHook = new HeliosApiHook();
    Object obj = systemConfiguration;
    Object[] objArr = new Object[0];
    int i = 2885;
    String str = "java/util/Locale";
    String str2 = "getCountry";
    String str3 = "()Ljava/lang/String;";

    ExtraInfo extraInfo = new com.bytedance.helios.statichook.api.ExtraInfo(false, str3,
        "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOehbZbC1SbYcp+h4p3MSPdoOIah/cD0o42JkU+Uvw+tpJDr");
    Result invokePreInvoke = heliosApiHook.preInvoke(i, str, str2, obj,
        objArr, "java.lang.String", extraInfo);
    // When the call is intercepted, the hook's value is returned and the real getCountry never
    // runs. postInvoke then gets null and false.
    if (invokePreInvoke.intercept) {
      String str4 = (String) invokePreInvoke.returnValue;
      heliosApiHook.postInvoke(null, i, str, str2, obj, objArr,
          extraInfo, false);
      return str4;
    }
    String country = systemConfiguration.getCountry();
    // The real result is reported with true, so each path calls postInvoke exactly once.
    heliosApiHook.postInvoke(country, i, str, str2, obj, objArr,
        extraInfo, true);

    return country;
  }
}
