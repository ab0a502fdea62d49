package com.cyredex.retail.refreshlayout.layout.constant;

/**
 * States of the refresh layout, the same names as the refresh-layout kernel's states so each maps
 * to the other by name.
 */
public enum RefreshState {
    /**
     * Names must match the kernel's states exactly. Conversion uses valueOf on name(), so renaming
     * a constant makes it throw.
     */
    None,
    PullDownToRefresh,
    PullUpToLoad,
    PullDownCanceled,
    PullUpCanceled,
    ReleaseToRefresh,
    ReleaseToLoad,
    ReleaseToTwoLevel,
    TwoLevelReleased,
    RefreshReleased,
    LoadReleased,
    Refreshing,
    Loading,
    TwoLevel,
    RefreshFinish,
    LoadFinish,
    TwoLevelFinish
}
