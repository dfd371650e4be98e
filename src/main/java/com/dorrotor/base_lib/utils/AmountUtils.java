package com.dorrotor.base_lib.utils;

import java.math.BigDecimal;

public class AmountUtils {

    /** Fen to yuan, e.g. 1990 to "19.90". */
    public static String changeF2Y(long fen) {
        return BigDecimal.valueOf(fen).movePointLeft(2).setScale(2).toPlainString();
    }

    /** Fen to yuan with at most two decimals, trailing zeros dropped: 150 gives "1.5", 100 gives "1". */
    public static String changeF2YTwo(long fen) {
        return BigDecimal.valueOf(fen).movePointLeft(2).stripTrailingZeros().toPlainString();
    }
}
