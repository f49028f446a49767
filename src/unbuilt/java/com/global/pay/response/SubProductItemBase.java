/*
 * Models the pricing of one product entry: an id, a fee in hundredths, an optional next fee, and a
 * period given as a count plus a unit string. getPrice formats the fee as a currency amount, and
 * getSubProductCycle turns the period into localized text, treating any unit other than WEEK, YEAR
 * or FOREVER as months. Only id can change after construction, through setId.
 */
package com.global.pay.response;

import android.content.Context;

import androidx.annotation.Keep;

import b8.e_2;
import b8.h_2;

import com.global.pay.common.R$string;

import java.util.Arrays;

import s6.b_2;

@Keep
public class SubProductItemBase {
    @b_2("duration")
    private final int duration;
    @b_2("durationUnit")
    private final String durationUnit;
    /**
     * The only non-final field, so setId can reassign it after construction.
     */
    @b_2("id")
    private int id;
    /**
     * Boxed so it can be null; SubProductItem treats null as no next-cycle fee.
     */
    @b_2("nextFee")
    private final Integer nextFee;
    @b_2("totalFee")
    private final int totalFee;

    public SubProductItemBase(int id, int totalFee, Integer nextFee, int duration, String durationUnit) {
        this.id = id;
        this.totalFee = totalFee;
        this.nextFee = nextFee;
        this.duration = duration;
        this.durationUnit = durationUnit;
    }

    public int getDuration() {
        return this.duration;
    }

    public String getDurationUnit() {
        return this.durationUnit;
    }

    public int getId() {
        return this.id;
    }

    public Integer getNextFee() {
        return this.nextFee;
    }

    public final String getPrice() {
        // totalFee is in hundredths: 1999 becomes 19.99f and formats as the fullwidth yen sign
        // followed by "19.99".
        float price = ((float) getTotalFee()) / 100.0f;
        String format = String.format("\uffe5%.2f", Arrays.copyOf(new Object[]{Float.valueOf(price)}, 1));
        h_2.e(format, "format(format, *args)");
        return format;
    }

    /**
     * Like SubProductItem.getPriceDescText, but durations of 1 or less use the plain unit strings
     * rather than the singular ones, and no free wrapper is applied; e.g. YEAR with duration 2
     * returns "2" plus the year string.
     */
    public final String getSubProductCycle(Context context) {
        h_2.f(context, "context");
        String cycle;
        String durationUnit = getDurationUnit();
        if (durationUnit != null) {
            // A string whose hashCode matches a case but fails equals leaves the switch and lands
            // on the month branch.
            switch (durationUnit.hashCode()) {
                case 2660340:
                    if (durationUnit.equals("WEEK")) {
                        if (getDuration() > 1) {
                            return getDuration() + context.getString(R$string.vip_sub_unit_week);
                        }
                        cycle = context.getString(R$string.vip_sub_unit_week);
                        h_2.e(cycle, "{\n                    co\u2026t_week)\n                }");
                        return cycle;
                    }
                    break;
                case 2719805:
                    if (durationUnit.equals("YEAR")) {
                        if (getDuration() > 1) {
                            return getDuration() + context.getString(R$string.vip_sub_unit_year);
                        }
                        cycle = context.getString(R$string.vip_sub_unit_year);
                        h_2.e(cycle, "{\n                contex\u2026_unit_year)\n            }");
                        return cycle;
                    }
                    break;
                case 40320327:
                    if (durationUnit.equals("FOREVER")) {
                        cycle = context.getString(R$string.vip_sub_unit_forever);
                        h_2.e(cycle, "context.getString(R.string.vip_sub_unit_forever)");
                        return cycle;
                    }
                    break;
                default:
                    break;
            }
        }
        // Any other or missing unit is treated as months
        if (getDuration() > 1) {
            // e.g. duration 6 is passed as the format argument "6"; a duration of 1 or less,
            // including 0, uses vip_sub_unit_month instead.
            return String.valueOf(context.getString(R$string.vip_sub_unit_months, new Object[]{String.valueOf(getDuration())}));
        }
        cycle = context.getString(R$string.vip_sub_unit_month);
        h_2.e(cycle, "{\n                    co\u2026_month)\n                }");
        return cycle;
    }

    public int getTotalFee() {
        return this.totalFee;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Mask-driven constructor: only bit 1 is read, forcing id to 0, so mask 1 discards the given
     * id.
     */
    public SubProductItemBase(int id, int totalFee, Integer nextFee, int duration, String durationUnit, int mask, e_2 marker) {
        this((mask & 1) != 0 ? 0 : id, totalFee, nextFee, duration, durationUnit);
    }
}
