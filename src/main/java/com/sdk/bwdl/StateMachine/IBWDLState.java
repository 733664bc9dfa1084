/*
 * Declares the enter, processMessage and exit hooks that each BWDL state implements.
 */
package com.sdk.bwdl.StateMachine;

import android.os.Message;

/**
 *
 * 定义了状态基础方法的接口
 *
 */
public interface IBWDLState {

    // 当进入、退出状态时的方法及其指定方法
    void enter();
    boolean processMessage(Message message);
    void exit();
}
