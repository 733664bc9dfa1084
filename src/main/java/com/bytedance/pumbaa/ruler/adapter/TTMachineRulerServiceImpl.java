package com.bytedance.pumbaa.ruler.adapter;

public final class TTMachineRulerServiceImpl {
}
