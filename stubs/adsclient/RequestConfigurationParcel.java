// Stand-in for the Mobile Ads SDK's parcel that carries a RequestConfiguration to the setting
// manager service.
package adsclient;

import admob.RequestConfiguration;

public final class RequestConfigurationParcel {

    public final int childDirectedTag;
    public final int underAgeTag;

    public RequestConfigurationParcel(RequestConfiguration configuration) {
        this.childDirectedTag = configuration.childDirectedTag;
        this.underAgeTag = configuration.underAgeTag;
    }
}
