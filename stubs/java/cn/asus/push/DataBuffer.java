/*
 * Stand-in for the vendor push parcel cn.asus.push.DataBuffer, which no registry serves: the Parcelable
 * the app's push AIDL proxy (push/aidl) writes into a transaction, a target URI and a Bundle of data.
 */
package cn.asus.push;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class DataBuffer implements Parcelable {

    public String uri;
    public Bundle body;

    public DataBuffer(String uri, Bundle body) {
        this.uri = uri;
        this.body = body;
    }

    protected DataBuffer(Parcel in) {
        uri = in.readString();
        body = in.readBundle(DataBuffer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uri);
        dest.writeBundle(body);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DataBuffer> CREATOR = new Creator<DataBuffer>() {
        @Override
        public DataBuffer createFromParcel(Parcel in) {
            return new DataBuffer(in);
        }

        @Override
        public DataBuffer[] newArray(int size) {
            return new DataBuffer[size];
        }
    };
}
