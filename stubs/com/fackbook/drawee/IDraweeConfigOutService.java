// Stand-in for the drawee config SPI of ByteDance's Fresco fork ("com.fackbook"): the app registers
// its implementation under this interface; no caller reads a member.
package com.fackbook.drawee;

public interface IDraweeConfigOutService {
}
