// Stand-in for ByteDance Assem's reused-container base of the power list (the Assem framework is not in this build):
// the base a container of type C showing items of type I extends.
package com.bytedance.ext_power_list;

public abstract class AssemReusedContainer<C, I> {
}
