// Stand-in for the LinkedME deep-link SDK: what a deep link carried (not served by any registry).
package com.microquation.linkedme.android.util;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class LinkProperties implements Parcelable {
    private final String lmLink;
    private final HashMap<String, String> controlParams = new HashMap<>();

    /**
     * The link's query parameters are its control parameters; "channel" names its channel.
     */
    public LinkProperties(String lmLink) {
        this.lmLink = lmLink;
        Uri uri = Uri.parse(lmLink);
        for (String name : uri.getQueryParameterNames()) {
            controlParams.put(name, uri.getQueryParameter(name));
        }
    }

    public String getLMLink() {
        return lmLink;
    }

    public String getChannel() {
        return controlParams.get("channel");
    }

    public HashMap<String, String> getControlParams() {
        return controlParams;
    }

    /**
     * This stub always returns false, unlike the LinkedME SDK, which reports true for a user newly
     * brought in by the link.
     */
    public boolean isLMNewUser() {
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(lmLink);
    }

    public static final Creator<LinkProperties> CREATOR = new Creator<LinkProperties>() {
        @Override
        public LinkProperties createFromParcel(Parcel source) {
            return new LinkProperties(source.readString());
        }

        @Override
        public LinkProperties[] newArray(int size) {
            return new LinkProperties[size];
        }
    };
}
