// Stand-in for the Lynx engine's template (the Lynx engine is not in this build): a template a Lynx view loads.
package X;

public class LynxTemplate {
}
