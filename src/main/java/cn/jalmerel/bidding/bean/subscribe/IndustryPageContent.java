/*
 * Holds one top-level industry with its nested sub-industries in sonList. Only the nested
 * SonListDTO is Parcelable, so selections travel between screens as lists of sub-industries, not
 * whole industries. SonListDTO writes id then name into a Parcel, and its Parcel constructor reads
 * them back in that same order.
 */
package cn.jalmerel.bidding.bean.subscribe;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 行业: one top-level industry with its sub-industries (sonList), as sent in the base data
 * (bidindustryList).
 */
public class IndustryPageContent {
    private String id;
    private String name;
    /**
     * Not initialized here, so it is null until a setter or deserializer fills it; callers must
     * check before iterating.
     */
    private List<SonListDTO> sonList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<SonListDTO> getSonList() {
        return sonList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSonList(List<SonListDTO> sonList) {
        this.sonList = sonList;
    }

    /**
     * A sub-industry. Parcelable because the selected ones go back to the caller as the
     * "selectData" intent extra.
     */
    public static class SonListDTO implements Parcelable {
        private String id;
        private String name;

        public SonListDTO() {
        }

        /**
         * Reads in the order writeToParcel writes, id then name; changing the order on one side
         * only would swap the two strings.
         */
        protected SonListDTO(Parcel in) {
            id = in.readString();
            name = in.readString();
        }

        /**
         * Android rebuilds SonListDTO objects through this field when the "selectData" list is
         * unparcelled; newArray gives typed arrays of the requested size.
         */
        public static final Creator<SonListDTO> CREATOR = new Creator<SonListDTO>() {
            @Override
            public SonListDTO createFromParcel(Parcel in) {
                return new SonListDTO(in);
            }

            @Override
            public SonListDTO[] newArray(int size) {
                return new SonListDTO[size];
            }
        };

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Field order here is the Parcel format; it must match the Parcel constructor above.
            dest.writeString(id);
            dest.writeString(name);
        }
    }
}
