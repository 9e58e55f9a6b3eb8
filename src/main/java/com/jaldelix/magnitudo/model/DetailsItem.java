/*
 * Immutable detail row made of a type, text, whole number and decimal, which can travel between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must keep the same
 * field order, and CREATOR rebuilds instances through that constructor. equals and hashCode both
 * cover all four fields.
 */
package com.jaldelix.magnitudo.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class DetailsItem implements Parcelable {
    private final DetailsType type;
    private final String text;
    private final int number;
    private final double decimal;

    /**
     * Android looks this field up by the name CREATOR when unparcelling, so it must keep that name
     * and stay public static.
     */
    public static final DetailsItemCreator CREATOR = new DetailsItemCreator();

    public DetailsItem() {
        this(DetailsType.Tsunami, "", 0, 0.0);
    }

    public DetailsItem(DetailsType type, String text, int number, double decimal) {
        this.type = type;
        this.text = text;
        this.number = number;
        this.decimal = decimal;
    }

    public DetailsItem(Parcel parcel) {
        // String.valueOf turns a null string read from the parcel into the text "null", while an
        // unknown or null type name makes DetailsType.valueOf throw.
        this(DetailsType.valueOf(parcel.readString()), String.valueOf(parcel.readString()), parcel.readInt(), parcel.readDouble());
    }


    public final double getDecimal() {
        return this.decimal;
    }

    public final int getNumber() {
        return this.number;
    }

    public final String getText() {
        return this.text;
    }

    public final DetailsType getType() {
        return this.type;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DetailsItem) {
                DetailsItem item = (DetailsItem)other;
                // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0,
                // unlike ==.
                if (Objects.equals(this.type, item.type) && Objects.equals(this.text, item.text) && this.number == item.number && Double.compare(this.decimal, item.decimal) == 0) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        int typeHash = this.type != null ? this.type.hashCode() : 0;
        String text = this.text;
        int textHash = (text != null ? text.hashCode() : 0);
        // Double.hashCode follows the same bit-level equality as Double.compare, so equal items
        // hash alike.
        return ((typeHash * 31 + textHash) * 31 + this.number) * 31 + Double.hashCode(this.decimal);
    }

    public String toString() {
        return "DetailsItemUIModel(type=" + this.type + ", text=" + this.text + ", number=" + this.number + ", decimal=" + this.decimal + ")";
    }

    /**
     * Requires a non-null type, since name() is called on it.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        // Written in the order the Parcel constructor reads the values back.
        parcel.writeString(this.type.name());
        parcel.writeString(this.text);
        parcel.writeInt(this.number);
        parcel.writeDouble(this.decimal);
    }

    public static final class DetailsItemCreator implements Creator<DetailsItem> {
        private DetailsItemCreator() {}

        @Override
        public DetailsItem createFromParcel(Parcel parcel) {
            return new DetailsItem(parcel);
        }

        @Override
        public DetailsItem[] newArray(int size) {
            return new DetailsItem[size];
        }
    }

    public enum DetailsType {
        Tsunami,
        Depth,
        Sig,
        ML,
        Azimut,
        Station
    }
}
