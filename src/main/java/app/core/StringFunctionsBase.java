/*
 * Declares no members; it only sits between StringSlicing and its superclass.
 */
package app.core;

import kotlin.text.u;

public class StringFunctionsBase extends u {
}
