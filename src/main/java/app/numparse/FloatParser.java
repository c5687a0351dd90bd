/*
 * Parses a decimal float with optional sign, fraction and exponent from a range of a string,
 * returning NaN rather than throwing on rejected text. Digits from the first to the last nonzero
 * one are folded into a long. The point position, trailing zeros and exponent become one power of
 * ten, which scales that long once it is a float. The position field is left where scanning
 * stopped, and calls on one instance share it.
 */
package app.numparse;

public final class FloatParser {
    /**
     * Entry n is 10^n as a float, for n from 0 to 38.
     */
    public static final float[] POWERS_OF_TEN = {
            1f, 1e1f, 1e2f, 1e3f, 1e4f, 1e5f, 1e6f, 1e7f, 1e8f, 1e9f,
            1e10f, 1e11f, 1e12f, 1e13f, 1e14f, 1e15f, 1e16f, 1e17f, 1e18f, 1e19f,
            1e20f, 1e21f, 1e22f, 1e23f, 1e24f, 1e25f, 1e26f, 1e27f, 1e28f, 1e29f,
            1e30f, 1e31f, 1e32f, 1e33f, 1e34f, 1e35f, 1e36f, 1e37f, 1e38f
    };

    /**
     * Entry n is 10^-n; scales below -38 are first reduced by the 1e-20 loop.
     */
    public static final float[] INVERSE_POWERS_OF_TEN = {
            1f, 1e-1f, 1e-2f, 1e-3f, 1e-4f, 1e-5f, 1e-6f, 1e-7f, 1e-8f, 1e-9f,
            1e-10f, 1e-11f, 1e-12f, 1e-13f, 1e-14f, 1e-15f, 1e-16f, 1e-17f, 1e-18f, 1e-19f,
            1e-20f, 1e-21f, 1e-22f, 1e-23f, 1e-24f, 1e-25f, 1e-26f, 1e-27f, 1e-28f, 1e-29f,
            1e-30f, 1e-31f, 1e-32f, 1e-33f, 1e-34f, 1e-35f, 1e-36f, 1e-37f, 1e-38f
    };

    /**
     * Index of the next unread character; after a successful parse it rests past the last
     * character used, or on an e whose exponent was not read.
     */
    public int position;

    /**
     * Reads cs from startPosition up to endPosition, exclusive. Trailing text such as a letter or
     * a second point ends the scan and is ignored, so "1.2.3" gives 1.2.
     */
    public final float parseFloat(int startPosition, int endPosition, String cs) {
        position = startPosition;
        if (position >= endPosition) {
            return Float.NaN;
        }
        boolean negative = false;

        switch (cs.charAt(startPosition)) {
            case '-': {
                negative = true;
                position++;
            }
            break;
            case '+': {
                position++;
            }
            break;
            default: {
                // nothing to do, just use the default value for the negative
                // statement
            }
        }

        final int startClearValuePoint = position;

        // integerPartPart holds the significant digits so far and integralPartSize counts them;
        // countOfDigits counts zeros since the last nonzero digit, and leadingZeros counts zeros
        // before the first nonzero digit.
        long integerPartPart = 0;
        int integralPartSize = 0;
        int countOfDigits = 0;
        int leadingZeros = 0;

        boolean hasPoint = false;
        int floatingPointPosition = 0;
        char c;
        decimalLoop:
        for (; position < endPosition; position++) {
            c = cs.charAt(position);
            switch (c) {
                case '0': {
                    if (integralPartSize == 0) {
                        leadingZeros++;
                    } else {
                        countOfDigits++;
                    }
                }
                break;
                case '1':
                case '2':
                case '3':
                case '4':
                case '5':
                case '6':
                case '7':
                case '8':
                case '9': {
                    // Pending zeros are multiplied in only when a nonzero digit follows, so "1200"
                    // keeps 12 with countOfDigits 2.
                    integralPartSize += countOfDigits + 1;
                    // 922337203685477580 is Long.MAX_VALUE / 10, so a further *10 would overflow
                    for (; countOfDigits > 0; countOfDigits--) {
                        if (integerPartPart > 922337203685477580L) {
                            return Float.NaN;
                        }
                        integerPartPart *= 10;
                    }
                    if (integerPartPart > 922337203685477580L) {
                        return Float.NaN;
                    }
                    integerPartPart *= 10;
                    integerPartPart += c - '0';
                    // The last digit can still wrap the long negative; too many significant digits
                    // give NaN, not rounding.
                    if (integerPartPart < 0) {
                        return Float.NaN;
                    }
                }
                break;
                case '.': {
                    if (hasPoint) {
                        // we just stop here, we allow something like :
                        // .12.12->.12
                        break decimalLoop;
                    }
                    hasPoint = true;
                    floatingPointPosition = position - startClearValuePoint;
                }
                break;
                default: {
                    // we stop here, as we found an invalid char
                    break decimalLoop;
                }
            }
        }
        if (hasPoint) {
            // "5." scans 2 characters with the point at offset 1, so it is rejected.
            if (position - startClearValuePoint == floatingPointPosition + 1) {
                // reject a trailing point
                return Float.NaN;
            }
        }
        if (integralPartSize == 0) {
            if (leadingZeros == 0) {
                // we do accept .0000
                // we don't accept ""
                return Float.NaN;
            }
            // All-zero text such as "0" or ".000" counts as one digit of value 0.
            integralPartSize = 1;
        }

        if (hasPoint) {
            // The scale comes from the point: "12.5" has offset 2, no leading zeros and 3 digits,
            // giving 125 times 10^-1, and "0.05" gives 5 times 10^-2. Trailing zeros after the
            // point drop out.
            countOfDigits = floatingPointPosition - leadingZeros - integralPartSize;
        }

        if (position < endPosition) {
            c = cs.charAt(position);
            if (c == 'E' || c == 'e') {
                position++;
                if (position == endPosition) {
                    // as we have a e, a number is mandantory
                    return Float.NaN;
                }
                c = cs.charAt(position);
                boolean exponentNegative = false;
                boolean wrongExpo = false;
                switch (c) {
                    case '-': {
                        exponentNegative = true;
                        position++;
                    }
                    break;
                    case '+': {
                        exponentNegative = false;
                        position++;
                    }
                    break;
                    case '0':
                    case '1':
                    case '2':
                    case '3':
                    case '4':
                    case '5':
                    case '6':
                    case '7':
                    case '8':
                    case '9': {
                        // do nothing;
                    }
                    break;
                    default: {
                        wrongExpo = true;
                        // Steps back so position rests on the e; "1ex" returns 1 without an
                        // exponent.
                        position--;
                    }
                    break;
                }
                if (!wrongExpo) {
                    int countOfPower = 0;
                    final int firstExponentDigit = position;
                    for (; position < endPosition; position++) {
                        c = cs.charAt(position);
                        if (c < '0' || c > '9') {
                            // we stop here, we found a not authorisated char
                            break;
                        }
                        if (countOfPower > Integer.MAX_VALUE / 10) {
                            return Float.NaN;
                        }
                        c -= '0';
                        countOfPower *= 10;
                        countOfPower += c;
                        if (countOfPower < 0) {
                            return Float.NaN;
                        }
                    }
                    // Reached by "1e+" or "1e-x".
                    if (position == firstExponentDigit) {
                        // there is not digit after the e, we do not accept it
                        return Float.NaN;
                    }
                    if (exponentNegative) {
                        countOfDigits -= countOfPower;
                    } else {
                        countOfDigits += countOfPower;
                    }
                }

            }
        }
        // precision counts digits left of the point: "1.5e3" is 15 times 10^2, so 2 + 2 = 4. As
        // integralPartSize is at least 1, values that pass keep countOfDigits at most 38, inside
        // POWERS_OF_TEN. Zero is checked too, so "0e50" gives NaN.
        int precision = countOfDigits + integralPartSize;
        if (precision > 39 || precision < -44) {
            return Float.NaN;
        }

        // The long is rounded to a float before any scaling.
        float floatValue = integerPartPart;

        if (integerPartPart != 0) {
            if (countOfDigits > 0) {
                floatValue *= POWERS_OF_TEN[countOfDigits];
            } else if (countOfDigits < 0) {
                while (countOfDigits < -38) {
                    // The table stops at 10^-38, so 10^-20 is applied until the count fits. A count of -40
                    // becomes 10^-20 here and 10^-20 from the table. 1.0e-20 is a double, so this
                    // step multiplies in double and narrows back to float.
                    floatValue *= 1.0e-20;
                    countOfDigits += 20;
                }
                floatValue *= INVERSE_POWERS_OF_TEN[-countOfDigits];
            }
        }

        // "-0" returns negative zero.
        return negative ? -floatValue : floatValue;
    }
}
