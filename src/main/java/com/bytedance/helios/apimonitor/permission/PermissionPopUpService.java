/*
 * Empty final class: no fields or methods, and it cannot be subclassed.
 */
package com.bytedance.helios.apimonitor.permission;

public final class PermissionPopUpService {
}
