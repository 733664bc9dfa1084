/*
 * One shared instance; it declares no members, so the interface has nothing abstract left to
 * implement.
 */
package X;

import com.fackbook.drawee.IDraweeConfigOutService;

/**
 * The app's drawee config, registered under IDraweeConfigOutService at start.
 */
public final class DraweeConfigOutServiceImpl implements IDraweeConfigOutService {
    public static final DraweeConfigOutServiceImpl INSTANCE = new DraweeConfigOutServiceImpl();
}
