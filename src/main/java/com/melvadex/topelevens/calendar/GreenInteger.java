/*
 * Mutable holder for a date as three Integers, which callers use as year, month and day. Because
 * it is passed by reference, nextMonth and prevMonth can replace its value in place. The int[]
 * accessors copy exactly three entries, while setValue(Integer[]) stores the caller's array
 * itself. writeToParcel writes the array through Parcel.writeArray.
 */
package com.melvadex.topelevens.calendar;

import android.os.Parcel;
import android.os.Parcelable;

public class GreenInteger implements Parcelable {
    public Integer[] value;

    public int[] getValue() {
        // Unboxes the first three entries; this throws if value is null, shorter than three, or
        // holds a null.
        int[] t = new int[3];
        for (int i=0; i<3; i++) {
            t[i] = value[i];
        }
        return t;
    }

    public void setValue(int[] v) {
        // Copies into the existing array, so value must already exist with at least three slots,
        // and v needs at least three entries.
        for (int i=0; i<3; i++) {
            value[i] = v[i];
        }
    }

    public void setValue(Integer[] v) {
        // Stores the given array itself, so later changes through either reference are visible to
        // both.
        this.value = v;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeArray(value);
    }
}
