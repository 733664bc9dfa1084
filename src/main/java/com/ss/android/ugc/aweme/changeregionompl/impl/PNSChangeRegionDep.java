package com.ss.android.ugc.aweme.changeregionompl.impl;

public final class PNSChangeRegionDep {
}
