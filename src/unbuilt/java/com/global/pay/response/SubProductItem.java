/*
 * Describes a purchasable item with an item type, a subscription kind and optional next-cycle
 * pricing, on top of the fee, duration and unit kept by SubProductItemBase. getNextSubscribe
 * returns the stored next-cycle entry when it is complete, or builds a new one from this item's
 * own next fee and period. isExGratia decides from subscribeType and nextFee whether
 * getPriceDescText wraps its localized unit phrase in the free-description string.
 */
package com.global.pay.response;

import android.content.Context;

import androidx.annotation.Keep;

import b8.e_2;
import b8.h_2;

import com.global.pay.common.R$string;

import s6.b_2;

@Keep
public final class SubProductItem extends SubProductItemBase {
    @b_2("itemType")
    private final String itemType;
    @b_2("nextSubscribeInfo")
    private final SubProductItemBase nextSubscribeInfo;
    @b_2("subscribeType")
    private final int subscribeType;

    /**
     * Mask-driven constructor: bit 1 forces id to 0 and bit 64 forces subscribeType to 0, so mask
     * 65 zeroes both, while other bits leave the given values; every other argument passes through
     * unchanged.
     */
    public SubProductItem(int id, int totalFee, Integer nextFee, int duration, String durationUnit, String itemType, int subscribeType, SubProductItemBase nextSubscribeInfo, int mask, e_2 marker) {
        this((mask & 1) != 0 ? 0 : id, totalFee, nextFee, duration, durationUnit, itemType, (mask & 64) != 0 ? 0 : subscribeType, nextSubscribeInfo);
    }

    public final String getItemType() {
        return this.itemType;
    }

    public final SubProductItemBase getNextSubscribe() {
        SubProductItemBase next = this.nextSubscribeInfo;
        // getTotalFee returns an int, so nextTotalFee is null only when nextSubscribeInfo itself
        // is null.
        Integer nextTotalFee = next != null ? Integer.valueOf(next.getTotalFee()) : null;
        // Without complete next-cycle info, derive it from this item's own fees and duration
        if (nextTotalFee == null || (next != null ? next.getDurationUnit() : null) == null) {
            // The fallback is a fresh object on each call; e.g. totalFee 1800 with nextFee 2500
            // gives an entry whose totalFee is 2500, while nextFee null keeps totalFee 1800.
            return new SubProductItemBase(getId(), getNextFee() != null ? getNextFee().intValue() : getTotalFee(), getNextFee(), getDuration(), getDurationUnit());
        }
        return this.nextSubscribeInfo;
    }

    public final SubProductItemBase getNextSubscribeInfo() {
        return this.nextSubscribeInfo;
    }

    /**
     * Picks a unit phrase from durationUnit and duration, then wraps it for ex-gratia items; the
     * labeled block resolve lets each matched case jump past the month fallback with break
     * resolve.
     */
    public final String getPriceDescText(Context context) {
        h_2.f(context, "context");
        String unit;
        resolve: {
            String durationUnit = getDurationUnit();
            if (durationUnit != null) {
                // Cases switch on hashCode and then confirm with equals; a colliding string that
                // fails equals takes the plain break and falls into the month branch.
                switch (durationUnit.hashCode()) {
                    case 2660340:
                        if (durationUnit.equals("WEEK")) {
                            // Durations of 1 or less, including 0, use the singular string; e.g.
                            // WEEK with duration 3 gives "3" followed by the week string.
                            if (getDuration() > 1) {
                                unit = getDuration() + context.getString(R$string.vip_sub_unit_week);
                            } else {
                                unit = context.getString(R$string.vip_sub_unit_week_one);
                                h_2.e(unit, "{\n                    co\u2026ek_one)\n                }");
                            }
                            break resolve;
                        }
                        break;
                    case 2719805:
                        if (durationUnit.equals("YEAR")) {
                            if (getDuration() > 1) {
                                unit = getDuration() + context.getString(R$string.vip_sub_unit_year);
                            } else {
                                unit = context.getString(R$string.vip_sub_unit_year_one);
                                h_2.e(unit, "{\n                contex\u2026t_year_one)\n            }");
                            }
                            break resolve;
                        }
                        break;
                    case 40320327:
                        if (durationUnit.equals("FOREVER")) {
                            // FOREVER ignores duration entirely.
                            unit = context.getString(R$string.vip_sub_unit_forever);
                            break resolve;
                        }
                        break;
                    default:
                        break;
                }
            }
            // Any other or missing unit is treated as months
            if (getDuration() > 1) {
                // Here duration is passed as a format argument rather than prepended as in the
                // week and year cases.
                unit = String.valueOf(context.getString(R$string.vip_sub_unit_months, new Object[]{String.valueOf(getDuration())}));
            } else {
                unit = context.getString(R$string.vip_sub_unit_month_one);
                h_2.e(unit, "{\n                    co\u2026th_one)\n                }");
            }
        }
        h_2.e(unit, "when (durationUnit) {\n  \u2026}\n            }\n        }");
        // e.g. subscribeType 1 makes the result vip_sub_free_desc formatted with the unit phrase
        // built above.
        if (isExGratia()) {
            unit = context.getString(R$string.vip_sub_free_desc, new Object[]{unit});
            h_2.e(unit, "{\n            context.ge\u2026ree_desc, unit)\n        }");
        }
        return unit;
    }

    public final int getSubscribeType() {
        return this.subscribeType;
    }

    public final boolean isExGratia() {
        int type = this.subscribeType;
        // True for type 1, or type 0 with a nonzero nextFee where null counts as 0; e.g. type 0
        // with nextFee 2500 is true, type 0 with nextFee null or 0 is false, and type 2 is always
        // false.
        if (!(type == 1 || (type == 0 && (getNextFee() != null ? getNextFee().intValue() : 0) != 0))) {
            return false;
        }
        return true;
    }

    public final boolean isSubProduct() {
        return h_2.a("subscribe", this.itemType);
    }

    /**
     * Main constructor; the base fields go to SubProductItemBase, and nextSubscribeInfo may be
     * null, which getNextSubscribe covers with its fallback.
     */
    public SubProductItem(int id, int totalFee, Integer nextFee, int duration, String durationUnit, String itemType, int subscribeType, SubProductItemBase nextSubscribeInfo) {
        super(id, totalFee, nextFee, duration, durationUnit);
        this.itemType = itemType;
        this.subscribeType = subscribeType;
        this.nextSubscribeInfo = nextSubscribeInfo;
    }
}
