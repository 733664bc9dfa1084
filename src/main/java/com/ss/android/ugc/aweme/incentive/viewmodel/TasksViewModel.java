/*
 * Empty final subclass that keeps the inherited trigger-time and touch-point streams unchanged.
 */
package com.ss.android.ugc.aweme.incentive.viewmodel;

public final class TasksViewModel extends LiteBaseTouchPointDataVM {
}
