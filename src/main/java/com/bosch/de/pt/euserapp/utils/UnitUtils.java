package com.bosch.de.pt.euserapp.utils;

import com.bosch.de.pt.euserapp.manager.PlantManager;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Currency;
import java.util.List;

/**
 * <p>Utilities Class for formatting Values and Unit-Symbols.</p>
 */
public class UnitUtils {

    /**
     * Each list runs smallest to largest, with a factor of 1000 between neighbours. formatScaled
     * moves along these indices and matches the energy and power lists by equals.
     */
    public static final List<String> energyUnits = Arrays.asList(" Wh", " kWh", " MWh");

    public static final List<String> massUnits = Arrays.asList(" g", " kg", " t");

    public static final List<String> powerUnits = Arrays.asList(" W", " kW", " MW", " GW");

    /**
     * <p>Formats a given value followed by the given unit: [Value][Unit].</p>
     *
     * @param value Double
     * @param unit  String (Unit)
     * @return String (Formatted Value + Unit)
     */
    public static String formatValue(double value, String unit) {
        String valueWithUnit = "";

        DecimalFormat decimalFormat = new DecimalFormat("###,###.##");
        // Use default Locale instead of en

        String currency = getCurrencyForCurrentPlant();
        // Math.round rounds halves up, so a currency value of 12.5 shows as "13" followed by the
        // symbol.
        double currencyJustFormatDecimal = Math.round(value);
        String currencyJustDecimalString;

        // A null unit throws NullPointerException in this String switch.
        switch (unit) {
            case " kWh":
                // Index 1 is the position of the input unit in its list. For example, 1500 kWh
                // becomes "1.50 MWh" and 0.5 kWh becomes "500 Wh".
                valueWithUnit = formatScaled(value, 1, energyUnits, decimalFormat);
                break;

            case " kW":
                // 2,500,000 kW steps up twice to "2.50 GW".
                valueWithUnit = formatScaled(value, 1, powerUnits, decimalFormat);
                break;

            case " kg":
                // Mass uses the "###,###.##" pattern, so 1.5 kg shows as "1.5 kg" and not "1.50
                // kg".
                valueWithUnit = formatScaled(value, 1, massUnits, decimalFormat);
                break;

            default:
                // The unit must equal the leading-space form built by getCurrencyForCurrentPlant
                // to get currency formatting.
                if (unit.equals(currency)) {

                    if (Math.abs(value) >= 10) {
                        currencyJustDecimalString = new DecimalFormat("###,###")
                                .format(currencyJustFormatDecimal);

                        valueWithUnit = currencyJustDecimalString + unit;
                    } else {
                        currencyJustDecimalString = new DecimalFormat("###,##0.00")
                                .format(value);

                        valueWithUnit = currencyJustDecimalString + unit;
                    }
                } else {
                    valueWithUnit = decimalFormat.format(value) + unit;
                }
                break;
        }

        return valueWithUnit;
    }

    /**
     * <p>Sets nearest Unit from scaled list.</p>
     *
     * @param value          double
     * @param index          int
     * @param units          List<String>
     * @param decimalFormat  NumberFormat
     * @return String
     */
    public static String formatScaled(double value, int index, List<String> units,
                                      NumberFormat decimalFormat) {

        // Peek higher units.
        if (Math.abs(value) >= 1000 && (index + 1) < units.size()) {
            return formatScaled(value / 1000, ++index, units, decimalFormat);
        }

        // Peek lower units.
        if (Math.abs(value) < 1 && index > 0) {
            return formatScaled(value * 1000, --index, units, decimalFormat);
        }

        // If bigger than  10, just formatted as integer
        // Adds the current index as unit string.
        if (Math.abs(value) >= 10 && (energyUnits.equals(units) || powerUnits.equals(units))) {
            return new DecimalFormat("###,###.##").format(Math.round(value)) + units.get(index);
        }

        // If smaller than 10, decimals are shown up to 2 digits
        // Adds the current index as unit string.
        if (Math.abs(value) < 10 && (energyUnits.equals(units) || powerUnits.equals(units))) {
            return new DecimalFormat("###,##0.00").format(value) + units.get(index);
        }

        // Adds the current index as unit string.
        if (index < units.size()) {
            return decimalFormat.format(value) + units.get(index);
        }

        return "-";
    }

    /**
     * Currency.getInstance throws IllegalArgumentException when the plant's currency code is not a
     * valid ISO 4217 code. The leading space matches the style of the unit lists.
     */
    public static String getCurrencyForCurrentPlant() {

        String symbol = Currency.getInstance(PlantManager.getCurrentPlant().getPlantCurrency())
                .getSymbol();
        return " " + symbol;
    }

}
