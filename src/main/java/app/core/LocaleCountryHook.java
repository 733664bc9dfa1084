/*
 * Returns the system locale's country code through HeliosApiHook. If preInvoke intercepts, its
 * returnValue is returned and getCountry is never called. Otherwise the real result is returned.
 * Either way, postInvoke receives the result and a flag saying whether the real call ran.
 */
package app.core;

import android.content.res.Resources;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.helios.statichook.api.Result;

import java.util.Locale;

final public class LocaleCountryHook {


  public static final String getCountryCode() {

    Locale systemLocale = Resources.getSystem().getConfiguration().locale;

    HeliosApiHook heliosApiHook = new HeliosApiHook();
    Object receiver = systemLocale;
    Object[] args = new Object[0];
    int apiId = 2885;
    String className = "java/util/Locale";
    String methodName = "getCountry";
    String methodDescriptor = "()Ljava/lang/String;";

    // The same apiId, class and method names, receiver, args and extraInfo go to preInvoke and to
    // postInvoke on both paths.
    ExtraInfo extraInfo = new com.bytedance.helios.statichook.api.ExtraInfo(false, methodDescriptor,
        "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOehbZbC1SbYcp+h4p3MSPdoOIah/cD0o42JkU+Uvw+tpJDr");
    Result preInvokeResult = heliosApiHook.preInvoke(apiId, className, methodName, receiver,
        args, "java.lang.String", extraInfo);
    if (preInvokeResult.intercept) {
      String hookedCountry = (String) preInvokeResult.returnValue;
      // On interception, postInvoke gets null and false because no real call produced a value.
      heliosApiHook.postInvoke(null, apiId, className, methodName, receiver, args,
          extraInfo, false);
      return hookedCountry;
    }
    String country = systemLocale.getCountry();
    heliosApiHook.postInvoke(country, apiId, className, methodName, receiver, args,
        extraInfo, true);

    return country;
  }
}
