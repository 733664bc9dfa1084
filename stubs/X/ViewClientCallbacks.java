// Stand-in for the Lynx engine's view-client callbacks (the Lynx engine is not in this build), under the engine's
// obfuscated names the first commit's LynxViewClient overrides (no engine calls them here).
package X;

import android.content.Context;

import com.zenlafen.tasm.LynxError;

import javax.xml.transform.Transformer;

public interface ViewClientCallbacks {
    String L(String str);

    void LB(Context context, String str, String str2, float f, float f2, Transformer transformer, ResultHandler resultHandler);

    void LC(String str, String str2, int i);

    void LCC(LynxError lynxError);
}
