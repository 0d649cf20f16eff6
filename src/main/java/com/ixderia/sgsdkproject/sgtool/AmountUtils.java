package com.ixderia.sgsdkproject.sgtool;

import java.math.BigDecimal;

public class AmountUtils {

    /**
     * Fen to yuan, without trailing zeros: "600" gives "6", "650" gives "6.5".
     */
    public static String changeF2Y(String amount) {
        return new BigDecimal(amount).movePointLeft(2).stripTrailingZeros().toPlainString();
    }
}
