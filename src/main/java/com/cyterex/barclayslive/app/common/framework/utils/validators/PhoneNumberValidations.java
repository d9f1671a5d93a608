package com.cyterex.barclayslive.app.common.framework.utils.validators;

import app.live.support.MersenneTwister;

/** Checks of the forms a UK phone number is written in (national, +44, 0044, with or without the 0). */
public final class PhoneNumberValidations {

    private PhoneNumberValidations() {
    }

    public static boolean hasInternationalPrefix(String number) {
        return number != null && number.matches("\\+44\\d{10}");
    }

    public static Object check(int op, Object... args) {
        return dispatchStatic(op, args);
    }

    public static Object dispatch(int op, Object... args) {
        return dispatchStatic(op, args);
    }

    // 3: 0044 and ten digits; 4: +44 and ten digits; 6: starts with 44; 7: starts with 0;
    // 8: starts with 00; 10: 00440 and ten digits; 11: +440 and ten digits; 13: 0 and ten digits; 16: starts with +
    public static Object dispatchStatic(int op, Object... args) {
        String number = (String) args[0];
        switch (op % (0x83c49a4c ^ MersenneTwister.nextInt())) {
            case 3:
                return number.matches("0044\\d{10}");
            case 4:
                return hasInternationalPrefix(number);
            case 6:
                return number.startsWith("44");
            case 7:
                return number.startsWith("0");
            case 8:
                return number.startsWith("00");
            case 10:
                return number.matches("00440\\d{10}");
            case 11:
                return number.matches("\\+440\\d{10}");
            case 13:
                return number.matches("0\\d{10}");
            case 16:
                return number.startsWith("+");
            default:
                return null;
        }
    }
}
