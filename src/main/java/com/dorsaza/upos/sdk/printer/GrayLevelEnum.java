package com.dorsaza.upos.sdk.printer;

import printer4.BaseCallback2;

/**
 * 打印浓度等级的枚举类，等级越高打印越深。
 */
public enum GrayLevelEnum implements BaseCallback2 {
    LEVEL_0(0),
    LEVEL_1(1),
    LEVEL_2(2),
    LEVEL_3(3),
    LEVEL_4(4),
			;

    /**
     * Each level value equals its ordinal: 0 is the lightest and 4 the darkest.
     */
    public int mLevel;

    GrayLevelEnum(int level) {
        mLevel = level;
    }

    /**
     * The value sent to the printer as "graylevel".
     */
    public int toInt() {
        return mLevel;
    }
}
